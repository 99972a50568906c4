/*
 * Shows the shop mistake report form inside a SuumoWebView. onCreate reads a
 * RentShopMistakeReportParamDto from the launching intent's extras and sets up a header whose back
 * icon finishes the activity. It then POSTs the property code and the listing URL to the report
 * page and sends a view beacon built from the inherited beaconFlowData. The web view is released
 * in onDestroy before the base class tears down.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentShopMistakeReportParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;

/**
 * 賃貸店舗の誤り報告画面
 *
 */
public class RentShopMistakeReportActivity extends BaseActivity implements HeaderView.OnNavigationIconClickListener{

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rent_detail_rentshopmistakereport);

		// パラメータ復元
		final RentShopMistakeReportParamDto paramDto = getIntent().getExtras().getParcelable(RentShopMistakeReportParamDto.class.getCanonicalName());

		// ヘッダー部分
		final HeaderView headerView = findViewById(R.id.rent_detail_rentshopmistakereport_headerview);
		headerView.setTitle(R.string.label_rent_detail_rentshopmistakereport_title);
		headerView.setBackIcon(this);

		// webView作成・設定
		webView = findViewById(R.id.rent_detail_rentshopmistakereport_webview);
		webView.setup();
		try {
			// Both values are URL-encoded, so the form body "bc=...&sUrl=..." is plain ASCII.
			// getBytes therefore gives the same bytes under any default charset.
			final String postData =
			String.format(
					"bc=%1$s&sUrl=%2$s",
					new Object[]{
							URLEncoder.encode(paramDto.propertyCd, "UTF-8"),
							URLEncoder.encode(paramDto.url, "UTF-8")
							});
			webView.loadFinished = false;
			webView.webView.postUrl(getString(R.string.shop_mistake_url), postData.getBytes());
		} catch (final UnsupportedEncodingException e) {
			// このエラーは発生しない
		}
		//ビーコン通知
		final BeaconData beaconData = new BeaconData(this.getClass());
		// The beacon carries the prefecture params for the flow's search type, followed by the
		// flow's kiss parameter, and is sent as a view event.
		beaconData.params.addAll(BeaconUtil.prefectureParams(beaconFlowData.searchType));
		beaconData.params.add(beaconFlowData.kissParam);
		BeaconTracker.trackView(this, beaconData, 0);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onDestroy(){
		// WebView内部の処理を停止する。
		webView.release();
		super.onDestroy();
	}

	/** WebView */
	public SuumoWebView webView;

	/** The header's back icon closes the screen. */
	@Override
	public void onNavigationIconClick() {
		finish();
	}
}
