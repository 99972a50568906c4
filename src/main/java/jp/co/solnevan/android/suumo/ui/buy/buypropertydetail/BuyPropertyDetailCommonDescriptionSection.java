/*
 * Shows six land and schedule rows in the shared table layout, in a fixed order: site area, site
 * right form, area use, parking, information date and next update date. Any empty value shows "-"
 * instead. setUp must run after construction, because construction inflates the table that setUp
 * looks up.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import util.StringUtils;

/**
 * 物件詳細の共通説明セクション
 */
public class BuyPropertyDetailCommonDescriptionSection extends LinearLayout {
	public BuyPropertyDetailCommonDescriptionSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailCommonDescriptionSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
		// Vertical orientation stacks the inflated children; the base info section uses the same
		// layout without setting this, so it keeps LinearLayout's default horizontal orientation.
		this.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * セットアップ
	 */
	public void setUp(final DescriptionData descr) {
		// Rows here go through addPlainRow and carry no trailing flag, unlike the base info
		// section's rows.
		final InfoTable table = (InfoTable)findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);

		// Values reach the table in the order of the fields in DescriptionData, so reordering
		// these calls changes the order shown on screen.
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_site_area),
			StringUtils.defaultIfEmpty(descr.siteArea, "-")
		);
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_site_right_form),
			StringUtils.defaultIfEmpty(descr.siteRightForm, "-")
		);
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_area_use),
			StringUtils.defaultIfEmpty(descr.areaUse, "-")
		);
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_parking),
			StringUtils.defaultIfEmpty(descr.parking, "-")
		);
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_information_day),
			StringUtils.defaultIfEmpty(descr.informationDay, "-")
		);
		table.addPlainRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcommondescriptionsection_next_update_day),
			StringUtils.defaultIfEmpty(descr.nextUpdateDay, "-")
		);
	}

	/**
	 * 説明データクラス
	 */
	public static final class DescriptionData {
		/** 敷地面積 */
		public String siteArea;
		/** 敷地権利 */
		public String siteRightForm;
		/** 用途地域 */
		public String areaUse;
		/** 駐車場 */
		public String parking;
		/** 情報日付 */
		public String informationDay;
		/** 次回更新予定日 */
		public String nextUpdateDay;
	}
}
