/*
 * Renders the property outline as a vertical label/value table. toViewData copies display strings
 * out of the detail response into a flat ViewData. setUp then appends one InfoTable row per field
 * in a fixed order, with "-" passed as the fallback for each value. Three fields get a row only
 * when their value is non-null. Those rows sit between the orientation row and the construction
 * row rather than at the end. Nothing here clears the table before appending, so each call to
 * setUp adds its rows after whatever the table already holds.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;

import calvizo.core.util.StringUtil;

public class BuyPropertyDetailPropertyDescriptionSection extends LinearLayout {
	
	public static class ViewData {
		
		/**
		 * Every field is a display string taken as-is from the response; none is parsed or
		 * validated here.
		 */
		public String saitaKakakutai;
		public String managementExpense;
		public String repairReserve;
		public String repairReserveFund;
		public String expenses;
		public String saleSchedule;
		public String saleHousesNumber;
		public String totalHousesNumber;
		public String occupancyDate;
		public String orientation;
		public String construction;
		public String reform;
		public String otherLimitations;
		public String otherDescription;
		// 値がある場合のみ表示する項目
		public String energyCost;
		public String insulationSpec;
		public String utilityCosts;
		
	}
	

	public BuyPropertyDetailPropertyDescriptionSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailPropertyDescriptionSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
		// The orientation is forced to vertical after inflating. This does not depend on any
		// orientation attribute passed in through attrs.
		setOrientation(LinearLayout.VERTICAL);
	}
	
	
	/**
	 * Mostly copies the response's *Disp fields. orientation, construction, reform and the two
	 * "other" fields come from undecorated response fields instead. A null dto throws
	 * NullPointerException on the first read.
	 */
	public static ViewData toViewData(final KrDetailResponseDto dto) {
		
		final ViewData viewData = new ViewData();
		viewData.saitaKakakutai = dto.saitaKakakutaiDisp;
		viewData.managementExpense = dto.kanrihiDisp;
		viewData.repairReserve = dto.shuzenTsumitatekinDisp;
		viewData.repairReserveFund = dto.shuzenTsumitateKikinDisp;
		viewData.expenses = dto.shohiyoDisp;
		viewData.saleSchedule = dto.hanbaiScheduleDisp;
		viewData.saleHousesNumber = dto.hanbaiKosuDisp;
		viewData.totalHousesNumber = dto.soKosuDisp;
		viewData.occupancyDate = dto.nyukyoDateDisp;
		viewData.orientation = dto.muki;
		viewData.construction = dto.seko;
		viewData.reform = dto.reform;
		viewData.otherLimitations = dto.sonotaSeigenJiko;
		viewData.otherDescription = dto.sonotaGaiyoTokkiJiko;
		viewData.energyCost = dto.energyShohiSeinoDisp;
		viewData.insulationSpec = dto.dannetsuSeinoDisp;
		viewData.utilityCosts = dto.meyasuKonetsuhiDisp;
		return viewData;
	}
	
	
	/**
	 * The order of the addRow calls below is the order rows appear on screen. Adding, moving or
	 * removing a call changes the visible layout. Every row passes false as the last argument.
	 */
	public void setUp(final ViewData viewData) {
		final InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_most_price_range), StringUtil.defaultIfEmpty(viewData.saitaKakakutai, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_management_expense), StringUtil.defaultIfEmpty(viewData.managementExpense, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_repair_reserve), StringUtil.defaultIfEmpty(viewData.repairReserve, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_repair_reserve_fund), StringUtil.defaultIfEmpty(viewData.repairReserveFund, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_expenses), StringUtil.defaultIfEmpty(viewData.expenses, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_sale_schedule), StringUtil.defaultIfEmpty(viewData.saleSchedule, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_sale_houses_number), StringUtil.defaultIfEmpty(viewData.saleHousesNumber, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_total_houses_number), StringUtil.defaultIfEmpty(viewData.totalHousesNumber, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_occupancy_date), StringUtil.defaultIfEmpty(viewData.occupancyDate, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_orientation), StringUtil.defaultIfEmpty(viewData.orientation, "-"), false);
		// The null check comes before calling replace; without it, a null energyCost would throw
		// NullPointerException. A non-null but empty value still gets a row, and then its fallback
		// is "-".
		if (viewData.energyCost != null) {
			infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_energy_cost), StringUtil.defaultIfEmpty(viewData.energyCost.replace("\uff5e", "\uff5e\n"), "-"), false);
		}
		// Like energyCost, this row is gated on null only, not on emptiness.
		if (viewData.insulationSpec != null ) {
			infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_insulation_spec), StringUtil.defaultIfEmpty(viewData.insulationSpec, "-"), false);
		}
		if (viewData.utilityCosts != null) {
			infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_utility_costs), StringUtil.defaultIfEmpty(viewData.utilityCosts, "-"), false);
		}
		// The remaining four rows are added on every call, whatever the optional fields above
		// held.
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_construction), StringUtil.defaultIfEmpty(viewData.construction, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_reform), StringUtil.defaultIfEmpty(viewData.reform, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_other_limitations), StringUtil.defaultIfEmpty(viewData.otherLimitations, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_other_description), StringUtil.defaultIfEmpty(viewData.otherDescription, "-"), false);
	}

}
