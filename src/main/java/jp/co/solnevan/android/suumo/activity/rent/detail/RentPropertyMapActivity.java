/*
 * Shows a rental property's location on a DetailMapFragment, with a footer button that checks
 * vacancy. onCreate reads the map parameter, sets up the toolbar and the button, and logs a view.
 * onResume closes the screen if Google Play services are unavailable. When the fragment reports
 * ready, the property is pinned from the parameter's coordinates. Tapping the pin's info window
 * asks for confirmation, and confirming opens a Google Maps directions URL through an ACTION_VIEW
 * Intent. Bus stop and suggestion callbacks are required by the interfaces but do nothing.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.i_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.constants.rent.RentListPrType;
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentPropertyMapParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.log.beacon.param.SmapicParam;

import dialog.ActionDialogHost;
import dialog.AlertCallback;
import dialog.BusStopSelectListener;

import helper.DialogHelper;
import helper.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconFlowHelper;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.StringUtils;

/**
 * 賃貸_物件詳細画面
 * Google Map の Activity
 */
public class RentPropertyMapActivity extends BaseActivity
		implements
		DetailMapFragment.DetailMapListener,
		ActionDialogHost.ActionDialogListener,
		AlertCallback.ListSuggestListener,
		BusStopSelectListener.ConfirmDialogListener {

	public static final int DEFAULT_VALUE = 0;

	public RentPropertyMapParamDto rentPropertyMapParam;
	public DetailMapFragment detailMapFragment;

	/* Activityライフサイクル */

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_rentpropertymap);

		//Intentパラメタ取得
		Intent intent = getIntent();
		rentPropertyMapParam = intent.getParcelableExtra(RentPropertyMapParamDto.class.getCanonicalName());

		//ツールバーを設定する
		Toolbar toolbar = (Toolbar) findViewById(R.id.rent_rentpropertymap_toolbar);
		toolbar.setTitle(R.string.label_common_property_map_title);
		ToolbarHelper.setup(toolbar, this);

		//「空室を確認する」ボタン押下
		findViewById(R.id.rent_rentpropertymap_footer_inquiry_buttonview)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						// 冷やかしログを送信
						sendHankyoLog();

						// 問合せ入力画面に遷移する
						// 入力した内容を引き継ぐ値を設定
						RentInquiryInputParamDto rentInquiryInputParamDto = new RentInquiryInputParamDto();
						// hankyo_map is both the logged Hankyo type and the inquiry's hankyoType.
						// No content key or other request is set here.
						rentInquiryInputParamDto.propertyCds.add(rentPropertyMapParam.propertyCd);
						if (rentPropertyMapParam.fromJukoTop) {
							// When fromJukoTop is set, the same property code also goes into the
							// juko top list.
							rentInquiryInputParamDto.jukoTopPropertyCds.add(rentPropertyMapParam.propertyCd);
						}
						// 賃貸一覧表現区分
						rentInquiryInputParamDto.prTypeFrom = rentPropertyMapParam.prTypeFrom;

						//冷やかし
						rentInquiryInputParamDto.hankyoType = "hankyo_map";
						Intent intent = i_2.C(RentPropertyMapActivity.this, RentInquiryInputActivity.class, rentInquiryInputParamDto);

						// As on the photo screen, the inquiry receives new flow data holding only
						// a copied smapic parameter marked fromInquiry.
						SmapicParam smapicParam = beaconFlowData.smapicParam.copy();
						smapicParam.fromInquiry = true;
						BeaconFlowData afterFlowData = new BeaconFlowData();
						afterFlowData.smapicParam = smapicParam;
						BeaconFlowHelper.putFlowData(intent, afterFlowData);
						startActivity(intent);
					}
				});

		// createBeaconFlowData reads rentPropertyMapParam, so it must run after the parameter is
		// read above.
		BeaconData data = createBeaconFlowData();
		BeaconTracker.trackView(this, data, 1);
	}

	/**
	 * The base beacon parameters match the photo screen's version, except that referrerDetail is
	 * not copied.
	 */
	public final BeaconData createBeaconFlowData() {
		BeaconData data = new BeaconData(getClass());
		data.referrer = beaconFlowData.referrer;
		data.addParams(BeaconParamFactory.createParams(beaconFlowData.flowParams));
		data.addParam(beaconFlowData.kissParam);
		//SMAPICの時のみ
		if (rentPropertyMapParam.prTypeFrom == RentListPrType.SMAPIC) {
			data.addParam(beaconFlowData.smapicParam);
		}
		return data;
	}

	/**
	 * 冷やかしログを送る
	 */
	void sendHankyoLog() {
		// 冷やかしログ用情報更新
		BeaconData data = createBeaconFlowData();

		Param beaconParamWeb = new Param("hankyo_type", "hankyo_map");
		data.params.add(beaconParamWeb);
		BeaconTracker.trackEvent(this, "Hankyo", data, 0);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Checked on every resume, not only at creation, so returning to the screen after Play
		// services became unavailable also closes it.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())
			!= ConnectionResult.SUCCESS) {
			finish();
		}
	}


	@Override
	public final void onMapFragmentReady() {
		// The fragment is looked up only here, so detailMapFragment stays null until this
		// callback; dispatchTouchEvent checks for that.
		detailMapFragment =
				(DetailMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_detail_map);
		detailMapFragment.alertText = getString(R.string.msg_fragment_detailmapfragment_alert_property);
		// Scrolling is turned off only when the address has text and isValidAddress accepts it;
		// otherwise the map stays scrollable.
		if (StringUtils.hasText(rentPropertyMapParam.address)) {
			if (DetailMapFragment.isValidAddress(rentPropertyMapParam.address)) {
				detailMapFragment.setScrollEnabled(false);
			}
		}
		// Latitude and longitude are strings parsed with Double.valueOf, so each must be numeric
		// or a NumberFormatException is thrown here.
		detailMapFragment.showPinMarker(
				Double.valueOf(rentPropertyMapParam.latitude),
				Double.valueOf(rentPropertyMapParam.longitude),
				2,
				rentPropertyMapParam.propertyName,
				rentPropertyMapParam.address);
		detailMapFragment.enableMyLocation();
	}

	@Override
	public final void onMapCenterChanged(LatLng latLng) {
		// 何もしない
	}

	@Override
	public final void onPinInfoWindowClicked() {
		// The tag confirm ties this dialog to the route-search branch in onTelCalled.
		DialogHelper.showConfirm(this.getSupportFragmentManager(),null, "confirm","",
				"経路検索を実行しますか？");
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		//移動のタッチイベントを受け取ったら、吹き出しを隠す
		if (ev.getAction() == MotionEvent.ACTION_MOVE &&
			detailMapFragment != null){
			// Any drag anywhere in the activity hides the fragment's alert. The event still goes
			// on to super, so the map keeps receiving it.
			detailMapFragment.dismissAlert();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void onBusStopSelected(
		BusAroundResponseDto.StationItem stationItem,
		BusAroundResponseDto.GeoPointItem geoPointItem) {
		//ここでは使用しないので処理を行わない
	}

	@Override
	public final void onSuggestSelected(String value) {
		//ここでは使用しないので処理を行わない
	}

	// region ActionDialog

	@Override
	public final void onTelCalled(String tag) {
		if ("confirm".equals(tag)) {
			// i_2.u and i_2.v each take longitude then latitude, and their results fill the two
			// destination values.
			double destLongitude = i_2.u(Double.valueOf(rentPropertyMapParam.longitude), Double.valueOf(rentPropertyMapParam.latitude));
			double destLatitude = i_2.v(Double.valueOf(rentPropertyMapParam.longitude), Double.valueOf(rentPropertyMapParam.latitude));
			StringBuilder sbDaddrBuffer = new StringBuilder();
			// daddr is the encoded name, "@", the first value, ",", then the second value. For
			// example, the name "A B" gives "A%20B@" followed by the two numbers.
			sbDaddrBuffer.append(Uri.encode(rentPropertyMapParam.propertyName))
					.append("@").append(Double.toString(destLongitude))
					.append(",").append(Double.toString(destLatitude));

			// myl and dirflg are fixed, and only daddr varies between properties.
			String strUrl = "https://maps.google.com/maps?myl=saddr" +
					"&dirflg=d&daddr=" + sbDaddrBuffer.toString();
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(strUrl));
			startActivity(intent);
		}
	}

	/**
	 * Cancelling the confirm dialog just leaves the map open.
	 */
	@Override
	public final void onCallCancelled(String tag) {
	}

	// endregion

}
