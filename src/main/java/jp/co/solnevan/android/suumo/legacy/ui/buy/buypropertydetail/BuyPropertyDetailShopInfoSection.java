/*
 * Renders the shop's information as an InfoTable. The rows are the shop name, contact phone, an
 * optional review row, business hours, location, staff name and a staff comment on the property,
 * with an optional "more" button below. toViewData copies the shop fields from the detail
 * response. setUp builds the rows and wires clicks back to this section. The three handlers then
 * route location taps, the review label and the more button to the matching ActionListener method.
 * The listener is stored at the end of setUp, so taps assume setUp has completed.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;

import calvizo.core.util.StringUtil;

public class BuyPropertyDetailShopInfoSection extends LinearLayout implements View.OnClickListener, InfoTable.OnTableRowActionListner {
	
	
	public static interface ActionListener {
		
		public void onLocationClick(String tag);

        public void onReviewCommentClick();

		public void onMoreClick();
		
	}

	
	public static class ViewData {
		
		public String shopName;
		public String contactTel;
		public String contactDaihyoBlock;
		public String contactFreeBlock;
		public String businessHours;
		public String shopAddress;
		public String latitude;
		public String longitude;
		public String staffName;
		public String aboutProperty;
		/**
		 * The two flag fields are compared only against the string "1". Any other value, including
		 * null, hides the related element.
		 */
		public String tabDispFlg;

        public String kuchikomiDispFlg;
        public String sogoScore;
        public String kuchikomiCount;

    }

	public static class RowTag {
	}
	

	public ActionListener actionListener;

	public BuyPropertyDetailShopInfoSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailShopInfoSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailshopinfosection, this);
	}
	
	
	public static ViewData toViewData(final KrDetailResponseDto dto) {
		final ViewData viewData = new ViewData();
		viewData.shopName = dto.tenpoNm;
		viewData.contactTel = dto.getToiawaseTelDispTrimed();
		viewData.contactDaihyoBlock = dto.toiawaseTelDaihyoBlock;
		viewData.contactFreeBlock = dto.toiawaseTelFreeBlock;
		viewData.businessHours = dto.tenpoHosoku;
		viewData.shopAddress = dto.tenpoShozaichi;
		viewData.latitude = dto.tenpoIdo;
		viewData.longitude = dto.tenpoKeido;
		viewData.staffName = dto.tantoshaNm;
		viewData.aboutProperty = dto.tantoshaBukkenComment;
		viewData.tabDispFlg = dto.tenpoTabDispFlg;

        viewData.kuchikomiDispFlg = dto.tempoKuchikomiDispFlg;
        viewData.sogoScore = dto.tempoSogoScore;
        viewData.kuchikomiCount = dto.tempoKuchikomiCnt;

		return viewData;
	}
	
	
	/**
	 * The table rows are added in the order they appear. The row-action listener is attached
	 * before any rows are added.
	 */
	public void setUp(final ViewData viewData, final ActionListener actionListener) {
		
		final InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailshopinfosection_infotable);
		infoTable.setOnTableRowActionListener(this);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_name), StringUtil.defaultIfEmpty(viewData.shopName, "-"), false);
		// 連絡先
		{
			// When contactTel is blank, the builder stays empty. An empty string is then passed to
			// addTelRow, and the row is still added with its note. When contactTel is present, the
			// two block texts are concatenated directly after it. For example, "A" with blocks
			// null and "B" gives "AB".
			final StringBuilder text = new StringBuilder();
			if (StringUtil.isNotBlank(viewData.contactTel)) {
				text.append(viewData.contactTel)
				.append(StringUtil.defaultIfEmpty(viewData.contactDaihyoBlock, ""))
				.append(StringUtil.defaultIfEmpty(viewData.contactFreeBlock, ""));
			}
			final String note = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_tel_row_note);
			infoTable.addTelRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_contact), text.toString(), note, "tel");
		}


        // 口コミ件数
        if ("1".equals(viewData.kuchikomiDispFlg)) {
            // The row is inflated without a parent. It is then handed to addCustomRow, which
            // places it in the table under the review label.
            final View row = LayoutInflater.from(getContext()).inflate(R.layout.ui_buy_buypropertydetail_review_row, null);

            // 星評価
            final BuyReviewStarView bchReviewStarView = (BuyReviewStarView) row.findViewById(R.id.ui_buy_buypropertydetailshopinfo_review_row_score_reviewstarview);
            bchReviewStarView.setScore(viewData.sogoScore, false);

            // 口コミ表示ラベル（数字のみの件数以外は0件として表示）
            TextView customLabel = (TextView) row.findViewById(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview);
            // The count starts at "0" and is replaced only when every character passes
            // Character.isDigit. For example, "12" stays "12", but "1.5" shows as "0". isDigit
            // also accepts non-ASCII Unicode digits.
            String kuchikomiCount = "0";
            if (StringUtil.isNotBlank(viewData.kuchikomiCount) && viewData.kuchikomiCount != null) {
                boolean allDigits = true;
                for (int index = 0; index < viewData.kuchikomiCount.length(); index++) {
                    if (!Character.isDigit(viewData.kuchikomiCount.charAt(index))) {
                        allDigits = false;
                        break;
                    }
                }
                if (allDigits) {
                    kuchikomiCount = viewData.kuchikomiCount;
                }
            }
            customLabel.setText(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_review_row_show_comment, kuchikomiCount));

            infoTable.addCustomRow(row, getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_review));
            // The click listener goes on the label inside the inflated row. onClick recognizes it
            // by that id.
            row.findViewById(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview).setOnClickListener(this);
        }

		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_business_hours_and_regular_holiday), StringUtil.defaultIfEmpty(viewData.businessHours, "-"), false);
		{
			final String shopAddress = StringUtil.defaultIfEmpty(viewData.shopAddress, "-");
			// The location row becomes tappable only when both coordinate strings pass GeoUtil's
			// check. Otherwise the address is shown as a plain row under the same label.
			if (GeoUtil.isValidCoordinateString(viewData.latitude, viewData.longitude)) {
				final String tag = "shopLocation";
				final String locationLabel = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_location);
				// The tag "shopLocation" is what onRowAction later passes on to onLocationClick.
				infoTable.addTextAndButtonRow(R.drawable.selector_common_map_open_textview, locationLabel, shopAddress, "", tag, false);
			} else {
				infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_location), shopAddress, false);
			}
			
		}
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_staff_name), StringUtil.defaultIfEmpty(viewData.staffName, "-"), false);
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_about_property), StringUtil.defaultIfEmpty(viewData.aboutProperty, "-"), false);
		if ("1".equals(viewData.tabDispFlg)) {
			final ButtonsView buttonsView = (ButtonsView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_more_buttonsview);
			// The button is identified in onClick by ButtonsView.Tag.other1Tag, not by its id, so
			// the tag must stay in step with the check there.
			buttonsView.addWeightedButton(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_more_button), 6, ButtonsView.Tag.other1Tag, this);
		}
		this.actionListener = actionListener;
	}
	
	
	//	@Override メソッド・イベントハンドラ

	@Override
	public final void onRowAction(final String tag) {
		// Every row action is reported as a location click with the row's tag. The tag set on the
		// location row is "shopLocation".
		actionListener.onLocationClick(tag);
	}

	@Override
	public final void onClick(final View v) {

        // 口コミ表示ラベル
        if (v.getId() == R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview) {
            actionListener.onReviewCommentClick();
        }

        // 店舗情報をもっと見るボタン
		else if (ButtonsView.Tag.other1Tag.equals(v.getTag())) {
			actionListener.onMoreClick();
		}
	}

}
