/*
 * Renders the selling shop's contact table and routes taps on it to the host activity. setUp fills
 * an InfoTable from ShopInfoData in a fixed row order, adds an optional review row and an optional
 * more-details button, and stores the host. Table rows tagged "tel" or "shopLocation" call back
 * into onTableRowAction, while the review link and the more button call onClick. Each handler
 * casts the host to BuyPropertyDetailActivity and reads the activity's propertyDetail, krDetail
 * and related fields to build parameters. It then starts another screen, with beacon flow data
 * attached to the intent where a screen is launched.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActivityIntents;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyServiceReviewActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyShopMapActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyShopMapParamDto;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.BuyShopDetailParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.KrReviewParam;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.InfoTable;
import jp.co.solnevan.android.suumo.ui.buy.BuyReviewStarView;

import n9.MapCameraHelper;

import s7.BeaconFlowHelper;

import vb.StringUtils;

public class BuyPropertyDetailShopInfoSection extends LinearLayout implements View.OnClickListener, InfoTable.OnTableRowActionListener {

	/**
	 * Assigned at the end of setUp. Every handler below casts it, so it must be a
	 * BuyPropertyDetailActivity.
	 */
	public ShopInfoHost host;

	public BuyPropertyDetailShopInfoSection(Context context) {
		this(context, null);
	}

	public BuyPropertyDetailShopInfoSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailshopinfosection, this);
	}

	@Override
	public final void onClick(View v) {
		// This id belongs to the review-count text inflated in setUp, which exists only when
		// reviewEnabled is "1".
		if (v.getId() == R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview) {
			BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
			BuyServiceReviewParamDto paramDto = new BuyServiceReviewParamDto();
			PropertyListDetailResponseDto propertyDetail = activity.propertyDetail;
			paramDto.projectCd = propertyDetail.projectCd;
			paramDto.type = propertyDetail.shubetsu;
			paramDto.companyCd = propertyDetail.kaishaCd;
			paramDto.contactCd = propertyDetail.madoCd;
			// Inquiry is allowed only when shiryoSeikyuFlg is exactly "1"; null or any other value
			// gives false.
			paramDto.canInquiry = "1".equals(activity.krDetail.shiryoSeikyuFlg);
			paramDto.phoneNumber = activity.krDetail.getToiawaseTelDispTrimed();
			// The phone is marked as free whenever toiawaseTelFreeBlock has content.
			paramDto.isFree = StringUtils.isNotEmpty(activity.krDetail.toiawaseTelFreeBlock);
			KrDetailResponseDto krDetail = activity.krDetail;
			paramDto.contactName = krDetail.tenpoNm;
			paramDto.hours = krDetail.tenpoEigyoJikan;
			paramDto.holiDay = krDetail.tenpoTeikyubi;
			paramDto.tenpoHosoku = krDetail.tenpoHosoku;
			paramDto.staffImageUrl = krDetail.tantoshaGazoUrl;
			paramDto.isFrk = activity.detailParam.isFrk;
			Intent intent = ActivityIntents.createIntent(activity, BuyServiceReviewActivity.class, paramDto);
			PropertyListDetailResponseDto snetSource = activity.propertyDetail;
			// All three launch paths build the same KrSnetParam from propertyDetail and set
			// isDetail on it.
			KrSnetParam snetParam = new KrSnetParam(snetSource.bukkenCd, snetSource.krSnetId, snetSource.projectCd);
			snetParam.isDetail = true;
			BeaconFlowData flowData = new BeaconFlowData();
			flowData.krSnetParam = snetParam;
			KrDetailResponseDto reviewSource = activity.krDetail;
			// Only this branch adds review parameters (kiss code, overall score and comment count)
			// and an action code to the flow data.
			flowData.krReviewParam = new KrReviewParam(activity.propertyDetail.getKissCd(), reviewSource.tempoSogoScore,
					reviewSource.tempoKuchikomiCnt);
			flowData.actionCode = "06-HON-XXX-DTLX-0012";
			// The flow data must be put on the intent before startActivity, so that the launched
			// screen receives it.
			BeaconFlowHelper.putFlowData(intent, flowData);
			activity.startActivity(intent);
		} else if (ButtonsView.ButtonTags.other1Tag.equals(v.getTag())) {
			BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
			BuyShopDetailParamDto paramDto = new BuyShopDetailParamDto();
			PropertyListDetailResponseDto propertyDetail = activity.propertyDetail;
			paramDto.companyCd = propertyDetail.kaishaCd;
			paramDto.contactCd = propertyDetail.madoCd;
			paramDto.propertyType = propertyDetail.shubetsu;
			paramDto.kissCd = propertyDetail.getKissCd();
			paramDto.isFrk = activity.detailParam.isFrk;
			// Passes the response objects already loaded by the activity straight to the shop
			// detail screen.
			paramDto.krDetailResponseDto = activity.krDetail;
			paramDto.companyReviewResponseDto = activity.companyReview;
			paramDto.buyEmbedActionDto = activity.embedAction;
			Intent intent = ActivityIntents.createIntent(activity, BuyShopDetailActivity.class, paramDto);
			PropertyListDetailResponseDto snetSource = activity.propertyDetail;
			KrSnetParam snetParam = new KrSnetParam(snetSource.bukkenCd, snetSource.krSnetId, snetSource.projectCd);
			snetParam.isDetail = true;
			BeaconFlowData flowData = new BeaconFlowData();
			flowData.krSnetParam = snetParam;
			BeaconFlowHelper.putFlowData(intent, flowData);
			activity.startActivity(intent);
		}
	}

	@Override
	public final void onTableRowAction(String tag) {
		BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) host;
		if ("tel".equals(tag)) {
			activity.showTelConfirm();
		} else if ("shopLocation".equals(tag) && !MapCameraHelper.showPlayServicesErrorIfNeeded(activity, "googlePlayServicesError")) {
			BuyShopMapParamDto paramDto = new BuyShopMapParamDto();
			KrDetailResponseDto krDetail = activity.krDetail;
			paramDto.projectCd = krDetail.projectCd;
			paramDto.shopLocation = krDetail.tenpoShozaichi;
			paramDto.shopName = krDetail.tenpoNm;
			// The coordinates sent come from krDetail, not from the ShopInfoData values that setUp
			// checked with isValidLocation.
			paramDto.latitude = krDetail.tenpoIdo;
			paramDto.longitude = krDetail.tenpoKeido;
			paramDto.embedActionDto = activity.embedAction;
			PropertyListDetailResponseDto propertyDetail = activity.propertyDetail;
			KrSnetParam snetParam = new KrSnetParam(propertyDetail.bukkenCd, propertyDetail.krSnetId, propertyDetail.projectCd);
			snetParam.isDetail = true;
			Intent intent = ActivityIntents.createIntent(activity, BuyShopMapActivity.class, paramDto);
			BeaconFlowData flowData = new BeaconFlowData();
			flowData.krSnetParam = snetParam;
			BeaconFlowHelper.putFlowData(intent, flowData);
			activity.startActivity(intent);
		}
	}

	/**
	 * Adds rows in this order: shop name, contact phone, optional review, hours, location, staff
	 * name, property info. Rows are only appended, so calling setUp again duplicates them. data
	 * must be non-null.
	 */
	public void setUp(ShopInfoData data, ShopInfoHost host) {
		InfoTable infoTable = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailshopinfosection_infotable);
		infoTable.setOnTableRowActionListener(this);
		infoTable.addPlainRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_name),
				StringUtils.defaultIfEmpty(data.shopName, "-"));

		// The number is followed directly by the two notes with no separator, and only when the
		// number itself is non-empty. For example, "12-34" with note1 "(x)" gives "12-34(x)". With
		// no number, the tel row still gets an empty string.
		StringBuilder sbContactTelWithNote = new StringBuilder();
		if (StringUtils.isNotEmpty(data.contactTel)) {
			sbContactTelWithNote.append(data.contactTel);
			sbContactTelWithNote.append(StringUtils.defaultIfEmpty(data.contactNote1, ""));
			sbContactTelWithNote.append(StringUtils.defaultIfEmpty(data.contactNote2, ""));
		}
		// The row's "tel" tag is what onTableRowAction matches to show the call confirmation.
		infoTable.addTelRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_contact),
				sbContactTelWithNote.toString(),
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_tel_row_note),
				false, "tel");

		View customView = null;
		// The review row is built only when reviewEnabled is exactly "1"; otherwise customView
		// stays null and no row is added.
		if ("1".equals(data.reviewEnabled)) {
			customView = LayoutInflater.from(getContext()).inflate(R.layout.ui_buy_buypropertydetail_review_row, null);

			BuyReviewStarView starView = customView.findViewById(R.id.ui_buy_buypropertydetailshopinfo_review_row_score_reviewstarview);
			starView.setScore(data.reviewScore, false);

			TextView countView = customView.findViewById(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview);
			// Falls back to "0" when the count is empty or contains any non-digit character: "12"
			// shows 12, while "12 " or "1.5" shows 0. Character.isDigit also accepts non-ASCII
			// digits, such as full-width ones.
			String reviewCommentCount = "0";
			if (StringUtils.isNotEmpty(data.reviewCommentCount)) {
				// Use the count only when it consists of digits alone
				boolean digitsOnly = data.reviewCommentCount != null;
				if (digitsOnly) {
					for (int i = 0; i < data.reviewCommentCount.length(); i++) {
						if (!Character.isDigit(data.reviewCommentCount.charAt(i))) {
							digitsOnly = false;
							break;
						}
					}
				}
				if (digitsOnly) {
					reviewCommentCount = data.reviewCommentCount;
				}
			}
			countView.setText(getContext().getString(
					R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_review_row_show_comment,
					reviewCommentCount));
		}

		if (null != customView) {
			infoTable.addCustomRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_review), customView, null);
			// The click listener is attached after the custom view has been added to the table, by
			// looking up the same text view by id again.
			View moreReview = customView.findViewById(R.id.ui_buy_buypropertydetailshopInfo_review_row_show_comment_textview);
			moreReview.setOnClickListener(this);
		}

		// The location text is computed here, before the hours row, but used after it, so hours
		// still appear above location on screen.
		String shopLocation = StringUtils.defaultIfEmpty(data.location, "-");
		infoTable.addPlainRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_business_hours_and_regular_holiday),
				StringUtils.defaultIfEmpty(data.hours, "-"));

		// Only coordinates accepted by isValidLocation get the map-button row tagged
		// "shopLocation". Otherwise the location is a plain row with no action.
		if (ActivityIntents.isValidLocation(data.latitude, data.longitude)) {
			infoTable.addTextAndButtonRow(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_location),
					shopLocation, "", R.drawable.selector_common_map_open_textview, "shopLocation", false);
		} else {
			infoTable.addPlainRow(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_location),
					shopLocation);
		}

		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_staff_name),
				StringUtils.defaultIfEmpty(data.staffName, "-"));
		infoTable.addPlainRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_about_property),
				StringUtils.defaultIfEmpty(data.propertyInfo, "-"));

		// The more button is added only when moreButtonEnabled is exactly "1". Its other1Tag tag
		// is what onClick checks.
		if ("1".equals(data.moreButtonEnabled)) {
			ButtonsView moreButtons = findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_more_buttonsview);
			moreButtons.addButtonWithDefaultWeight(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailshopinfosection_shop_more_button),
					6,
					ButtonsView.ButtonTags.other1Tag,
					this);
		}

		this.host = host;
	}

	/**
	 * Has no members. Every handler still requires the implementing object to be a
	 * BuyPropertyDetailActivity.
	 */
	public interface ShopInfoHost {
	}

	public static final class ShopInfoData {

		public ShopInfoData() {
		}

		/**
		 * Shown as a plain row, with "-" passed as the defaultIfEmpty fallback.
		 */
		public String shopName;
		/** 電話番号 */
		public String contactTel;
		/**
		 * Both notes are appended directly after contactTel, and only when contactTel is
		 * non-empty.
		 */
		public String contactNote1;
		public String contactNote2;
		/** 営業時間 */
		public String hours;
		/** 所在地 */
		public String location;
		/** 緯度 */
		public String latitude;
		/** 経度 */
		public String longitude;
		/** 担当者名 */
		public String staffName;
		/** 物件情報 */
		public String propertyInfo;
		/** サービス評価を表示する場合は "1" */
		public String reviewEnabled;
		/** サービス評価点数 */
		public String reviewScore;
		/**
		 * The review comment count as text. Only an all-digit value is shown; anything else is
		 * shown as "0".
		 */
		public String reviewCommentCount;
		/** より詳しくボタンを表示する場合は "1" */
		public String moreButtonEnabled;
	}
}
