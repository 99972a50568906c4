/*
 * A full-screen photo viewer for a rental property. A PhotoViewPager pages through photos held by
 * RentPhotoPagerAdapter, with a page counter header, previous and next arrows and, when a property
 * code is present, a footer with property info and inquiry buttons. The parameter DTO comes from
 * the Intent or from saved state, and its optional JSON string is parsed with Gson into the detail
 * DTO before init builds the views. updateArrowVisibility recomputes which controls show for a
 * position. Every inquiry tap, from the footer or from adapter pages, sends a Hankyo beacon and
 * then opens RentInquiryInputActivity.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.viewpager.widget.ViewPager;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentPhotoParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.log.beacon.param.SmapicParam;
import jp.co.solnevan.android.suumo.ui.PhotoViewPager;
import jp.co.solnevan.android.suumo.ui.rent.RentPhotoPropertyView;

import helper.MylistHelper;
import helper.PreferenceHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.StringUtils;

import adapter.RentPhotoPagerAdapter;

/**
 * 賃貸_物件詳細画面_写真画面
 */
public class RentPhotoActivity extends BaseActivity
		implements
		View.OnClickListener,
		Animation.AnimationListener,
		ViewPager.j_2,
		PhotoViewPager.SwipeCloseListener,
		RentPhotoPagerAdapter.InquiryListener {

	/**
	 * Pairs the content key with the other-request text that openInquiry copies into the inquiry
	 * parameter. VACANCY has no text, so otherRequest is null for it.
	 */
	public enum ContentKeyAndOther {
		/** 写真をもっと見たい */
		PHOTO("02", "写真をもっと見たい"),
		/** 空室を確認する */
		VACANCY("01", null),
		;
		ContentKeyAndOther(String contentKey, String otherRequest) {
			this.code = contentKey;
			this.label = otherRequest;
		}

		/** コンテンツキー */
		public final String code;

		/** その他要望 */
		public final String label;
	}

	public LinearLayout headerLayout;
	public TextView pageTextView;
	public ImageView previousArrow;
	public ImageView nextArrow;
	public LinearLayout footerLayout;

	public PhotoViewPager viewPager;
	public RentPhotoPagerAdapter adapter;
	public RentPhotoParamDto photoParam;
	public PropertyListDetailResponseDto propertyListDetail;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_detail_photo);
		PreferenceHelper.putBoolean(getApplicationContext(), "prefecture_photo_flg", true);

		//前回値取得
		if (savedInstanceState == null) {
			// A fresh launch reads the parameter from the Intent. After recreation it comes from
			// the bundle written in onSaveInstanceState, under the same canonical-name key.
			Intent intent = getIntent();
			photoParam = intent.getParcelableExtra(RentPhotoParamDto.class.getCanonicalName());
		} else {
			photoParam = savedInstanceState.getParcelable(RentPhotoParamDto.class.getCanonicalName());
		}

		//詳細の情報が入っている場合は、Dto化する。
		if (photoParam != null && StringUtils.isNotEmpty(photoParam.propertyListDetailResponseDtoString)) {
			// Parsed only when the string is non-empty. Otherwise propertyListDetail stays null,
			// and init then passes null to RentPhotoPropertyView.setup if a property code is
			// present.
			propertyListDetail = new com.google.gson.GsonBuilder().create().fromJson(photoParam.propertyListDetailResponseDtoString, PropertyListDetailResponseDto.class);
		}

		// init must come after photoParam and propertyListDetail are set, since it reads both to
		// build the footer and the adapter.
		init();

		// sendLog
		BeaconTracker.trackView(this, createBeaconFlowData(), 1);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// photoParam.position is never updated while paging, so a restored screen reopens on the
		// originally requested photo.
		outState.putParcelable(RentPhotoParamDto.class.getCanonicalName(), photoParam);
		super.onSaveInstanceState(outState);
	}

	public final void init() {
		headerLayout = (LinearLayout) findViewById(R.id.rent_detail_photo_header_linearLayout);

		pageTextView = (TextView) findViewById(R.id.rent_detail_photo_page_textview);
		// The dashes stay only until updateArrowVisibility fills in the real numbers at the end of
		// init.
		pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview,"-","-"));

		previousArrow = (ImageView) findViewById(R.id.rent_detail_photo_previous_arrow_imageview);
        previousArrow.setOnClickListener(this);
		nextArrow = (ImageView) findViewById(R.id.rent_detail_photo_next_arrow_imageview);
        nextArrow.setOnClickListener(this);

		// A non-empty property code is the one switch for the footer items, the property view
		// setup, the button listeners and the adapter's footer flag.
		boolean shouldShowFooterLayout = StringUtils.isNotEmpty(photoParam.propertyCd);
		footerLayout = (LinearLayout) findViewById(R.id.rent_detail_photo_footer_layout);
		LinearLayout footer = (LinearLayout) findViewById(R.id.rent_detail_photo_footer_items);
		footer.setVisibility(shouldShowFooterLayout ? View.VISIBLE : View.GONE);

		// Only CHANGING is animated, so footer children resize smoothly while children appearing
		// or disappearing switch instantly.
		LayoutTransition transition = new LayoutTransition();
		transition.enableTransitionType(LayoutTransition.CHANGING);
		transition.disableTransitionType(LayoutTransition.APPEARING);
		transition.disableTransitionType(LayoutTransition.DISAPPEARING);
		footer.setLayoutTransition(transition);

		// 物件エリア
		boolean shouldShowInquiryButton = false;
		if (shouldShowFooterLayout) {
			RentPhotoPropertyView propertyView = (RentPhotoPropertyView) findViewById(R.id.rent_detail_photo_property_view);
			propertyView.setup(propertyListDetail);

			String key = MylistHelper.find(this,1,photoParam.propertyCd);
			// A non-null key from MylistHelper.find is what lets the adapter show its inquiry
			// button.
			shouldShowInquiryButton = (key != null);
			findViewById(R.id.rent_detail_photo_footer_inquiry_photo_buttonview).setOnClickListener(this);
			findViewById(R.id.rent_detail_photo_footer_inquiry_buttonview).setOnClickListener(this);
		}

		// The adapter can hold pages besides photos (see hasInquiryPage and isInquiryPage), so a
		// pager position and a photo index may differ.
		adapter = new RentPhotoPagerAdapter(this, photoParam.photoList, shouldShowFooterLayout, shouldShowInquiryButton);
		adapter.listener = this;

		viewPager = (PhotoViewPager) findViewById(R.id.rent_detail_photo_viewpager);
		viewPager.setOnSwipeCloseListener(this);
		viewPager.b(this);
		viewPager.setAdapter(adapter);

		// 指定された写真のページ位置を探す
		int position = 0;
		RentPhotoPagerAdapter pagerAdapter = adapter;
		final int item = photoParam.position;
		int index = 0;
		// Scans the pages to turn the requested photo index into a pager position. The last match
		// wins, and with no match the pager starts at 0. Example: page photoIndex values 0, 1, 1,
		// 2 with 1 requested give position 2.
		for (RentPhotoPagerAdapter.Page p: pagerAdapter.pages) {
			if (p.photoIndex == item) {
				position = index;
			}
			index++;
		}
		viewPager.setCurrentItem(position);
		// Called once here so the arrows, header and counter match the starting page before any
		// paging happens.
		updateArrowVisibility(position);
	}

	/* UI イベント */

	@Override
	public final void onSwipeClose() {
		finish();
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Only the start of an animation reaches the adapter; the end and repeat events are
		// ignored.
		adapter.notifyAnimationStart();
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void i2(int arg0, float arg1) {
	}

	@Override
	public final void D1(int arg0) {
	}

	@Override
	public final void w(int position) {
		// w is the one j_2 method with a body here, and it reruns the visibility rules for the
		// given position.
		updateArrowVisibility(position);
	}

	public final void updateArrowVisibility(int position) {
		// The adapter's controlsVisible sets the base state of the arrows and header, and the
		// footer is forced visible when an inquiry page exists. The position rules below can then
		// only hide things.
		boolean modeLarge = adapter.controlsVisible;
		previousArrow.setVisibility(modeLarge ? View.VISIBLE : View.GONE);
		nextArrow.setVisibility(modeLarge ? View.VISIBLE : View.GONE);
		headerLayout.setVisibility(modeLarge ? View.VISIBLE : View.GONE);
		if (adapter.hasInquiryPage) {
			footerLayout.setVisibility(View.VISIBLE);
		}

		// With 5 pages: position 0 hides previous. Position 4 hides next, and also hides the
		// header and footer when an inquiry page exists. An inquiry page in the middle hides only
		// the footer. With a single page, both arrows hide.
		if (adapter.getCount() == 1) {
			previousArrow.setVisibility(View.GONE);
			nextArrow.setVisibility(View.GONE);
		} else if (position == 0) {
			previousArrow.setVisibility(View.GONE);
		} else if (position == adapter.getCount() - 1) {
			nextArrow.setVisibility(View.GONE);
			if (adapter.hasInquiryPage) {
				headerLayout.setVisibility(View.GONE);
				headerLayout.clearAnimation();
				footerLayout.setVisibility(View.GONE);
			}
		} else if (adapter.isInquiryPage(position) && position != adapter.getCount() - 1) {
			footerLayout.setVisibility(View.GONE);
		}

		// Inquiry pages leave the counter untouched, so it keeps the last photo's numbers. A photo
		// page shows photoIndex + 1 over the photo count, e.g. photoIndex 2 of 7 photos reads 3
		// and 7.
		if (!adapter.isInquiryPage(position)) {
			pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview,
					String.valueOf(adapter.pages.get(position).photoIndex + 1),
					String.valueOf(adapter.photos.size())));
		}
	}


	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		if (viewId == R.id.rent_detail_photo_footer_inquiry_photo_buttonview) {
			// 「写真を見たい」タップ時
			sendHankyoLog("hankyo_photo_big_photo");
			openInquiry("hankyo_photo_big_photo", ContentKeyAndOther.PHOTO);
		} else if (viewId == R.id.rent_detail_photo_footer_inquiry_buttonview) {
			// 「空室を確認する」タップ時
			sendHankyoLog("hankyo_photo_big_kushitsu");
			openInquiry("hankyo_photo_big_kushitsu", ContentKeyAndOther.VACANCY);
		} else if (viewId == R.id.rent_detail_photo_previous_arrow_imageview) {
			// 矢印の「◀」をタップした時
			int previous = viewPager.getCurrentItem() - 1;
			// The arrows are hidden at the first and last page by updateArrowVisibility, which
			// keeps these plus or minus one steps inside the page range.
			viewPager.setCurrentItem(previous, true);
		} else if (viewId == R.id.rent_detail_photo_next_arrow_imageview) {
			// 矢印の「▶」をタップした時
			int next = viewPager.getCurrentItem() + 1;
			viewPager.setCurrentItem(next, true);
		}
	}

	/**
	 * ページ内の「空室を確認する」タップ時
	 * @param isLast 最後のページからのタップか
	 */
	public final void onVacancyInquiryClick(boolean isLast) {
		String hankyoType;
		// isLast picks the last-page or between-pages log type, and the same string is both logged
		// and handed to the inquiry as hankyoType.
		if (isLast) {
			hankyoType = "hankyo_photo_big_last_kushitsu";
		} else {
			hankyoType = "hankyo_photo_big_between_kushitsu";
		}
		sendHankyoLog(hankyoType);
		openInquiry(hankyoType, ContentKeyAndOther.VACANCY);
	}

	/**
	 * ページ内の「写真を見たい」タップ時
	 * @param isLast 最後のページからのタップか
	 */
	public final void onPhotoInquiryClick(boolean isLast) {
		String hankyoType;
		// This follows the same split as onVacancyInquiryClick, but requests the PHOTO content
		// key.
		if (isLast) {
			hankyoType = "hankyo_photo_big_last_photo";
		} else {
			hankyoType = "hankyo_photo_big_between_photo";
		}
		sendHankyoLog(hankyoType);
		openInquiry(hankyoType, ContentKeyAndOther.PHOTO);
	}

	// region 冷やかしログ

	/**
	 * 冷やかしログを送る
	 * @param hankyoType 冷やかし種類
	 */
	public final void sendHankyoLog(String hankyoType) {
		// 冷やかしログ用情報更新
		BeaconData beaconData = createBeaconFlowData();
		// The event uses the same base parameters as the view beacon from createBeaconFlowData,
		// plus hankyo_type.
		Param param = new Param("hankyo_type", hankyoType);
		beaconData.params.add(param);
		BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
	}

	public final BeaconData createBeaconFlowData(){
		BeaconData data = new BeaconData(getClass());
		data.referrer = beaconFlowData.referrer;
		// Unlike the map screen's builder, this one also copies referrerDetail, so both the view
		// and Hankyo beacons here carry it.
		data.referrerDetail = beaconFlowData.referrerDetail;
		data.addParams(BeaconParamFactory.createParams(beaconFlowData.flowParams));
		data.addParam(beaconFlowData.kissParam);
		//SMAPICの時のみ
		if (photoParam.prTypeFrom == RentListPrType.SMAPIC) {
			// The smapic parameter is added only for photos reached from an SMAPIC listing.
			data.addParam(beaconFlowData.smapicParam);
		}
		return data;
	}

	// endregion

	/**
	 * 問合せ画面起動
	 * @param hankyoType 冷やかし種別
	 */
	public final void openInquiry(String hankyoType, ContentKeyAndOther keyAndOther) {
		// 問合せ入力画面に遷移する
		// 入力した内容を引き継ぐ値を設定
		RentInquiryInputParamDto rentInquiryInputParamDto = new RentInquiryInputParamDto();
		rentInquiryInputParamDto.propertyCds.add(photoParam.propertyCd);
		if (StringUtils.isNotEmpty(photoParam.jukoTopPropertyCd)) {
			// The top code is added only when non-empty, so jukoTopPropertyCds can stay empty.
			rentInquiryInputParamDto.jukoTopPropertyCds.add(photoParam.jukoTopPropertyCd);
		}
		// 賃貸一覧表現区分
		rentInquiryInputParamDto.prTypeFrom = photoParam.prTypeFrom;

		//冷やかし
		rentInquiryInputParamDto.hankyoType = hankyoType;
		//コンテンツキー
		rentInquiryInputParamDto.contentKey = keyAndOther.code;
		//その他要望
		rentInquiryInputParamDto.otherRequest = keyAndOther.label;

		Intent intent = i_2.C(this, RentInquiryInputActivity.class, rentInquiryInputParamDto);
		// Only a copied smapic parameter marked fromInquiry goes into the new flow data attached
		// to the Intent. No referrer or flow params are passed on from here.
		SmapicParam smapicParam = beaconFlowData.smapicParam.copy();
		smapicParam.fromInquiry = true;
		BeaconFlowData afterFlowData = new BeaconFlowData();
		afterFlowData.smapicParam = smapicParam;
		BeaconFlowHelper.putFlowData(intent, afterFlowData);
		startActivity(intent);
	}

}
