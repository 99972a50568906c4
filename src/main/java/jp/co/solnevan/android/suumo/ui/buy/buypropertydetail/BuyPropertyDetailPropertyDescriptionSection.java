/*
 * Shows a table of fourteen label/value rows that describe a property, filled from a plain data
 * holder. The constructor inflates a shared table-section layout into this vertical LinearLayout.
 * setUp then finds the InfoTable inside that layout and appends one plain row for each field of
 * PropertyDescriptionDetails, in field order. Each value goes through defaultIfEmpty with "-" as
 * the fallback, so an empty field still produces a row instead of being skipped.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import vb.StringUtils;

public class BuyPropertyDetailPropertyDescriptionSection extends LinearLayout {

	public BuyPropertyDetailPropertyDescriptionSection(Context context) {
		// Delegates with null attributes so that both constructors share the single inflation
		// step.
		this(context, null);
	}

	public BuyPropertyDetailPropertyDescriptionSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as the root attaches the table layout as its children, which is
		// what lets setUp find the InfoTable by id.
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
		setOrientation(VERTICAL);
	}

	/**
	 * Rows are only appended and the table is never cleared, so calling setUp twice on the same
	 * view gives 28 rows instead of 14. details must be non-null, because every field is read from
	 * it directly.
	 */
	public void setUp(PropertyDescriptionDetails details) {
		InfoTable infoTable = findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
		// The order of these calls is the on-screen row order, so moving a call moves its row.
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_most_price_range),
				StringUtils.defaultIfEmpty(details.mostPriceRange, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_management_expense),
				StringUtils.defaultIfEmpty(details.managementExpense, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_repair_reserve),
				StringUtils.defaultIfEmpty(details.repairReserve, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_repair_reserve_fund),
				StringUtils.defaultIfEmpty(details.repairReserveFund, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_expenses),
				StringUtils.defaultIfEmpty(details.expenses, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_sale_schedule),
				StringUtils.defaultIfEmpty(details.saleSchedule, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_sale_houses_number),
				StringUtils.defaultIfEmpty(details.saleHousesNumber, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_total_houses_number),
				StringUtils.defaultIfEmpty(details.totalHousesNumber, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_occupancy_date),
				StringUtils.defaultIfEmpty(details.occupancyDate, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_orientation),
				StringUtils.defaultIfEmpty(details.orientation, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_construction),
				StringUtils.defaultIfEmpty(details.construction, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_reform),
				StringUtils.defaultIfEmpty(details.reform, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_other_limitations),
				StringUtils.defaultIfEmpty(details.otherLimitations, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailpropertydescriptionsection_other_description),
				StringUtils.defaultIfEmpty(details.otherDescription, "-"));
	}

	/**
	 * Mutable carrier with public fields. The caller fills the fields it knows and may leave the
	 * rest null; setUp passes each one to defaultIfEmpty with "-" as the fallback.
	 */
	public static final class PropertyDescriptionDetails {

		public PropertyDescriptionDetails() {
		}

		public String mostPriceRange;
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
	}
}
