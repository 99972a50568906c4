/*
 * Loads the listing error report form into a web view by posting the property code and page URL
 * taken from the intent, then records a screen view beacon. The web view is initialized in
 * onCreate before the post and released in onDestroy. The header back button finishes the
 * activity.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.rent.RentShopMistakeReportParamDto;
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.ui.HeaderView;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import analytics.AnalyticsItem;

/**
 * 賃貸詳細 掲載誤報告Activity
 */
public class RentShopMistakeReportActivity extends BaseActivity implements HeaderView.OnBackClickListener {
    /***** メンバ変数 *****/
    /** WebView */
    public SuumoWebView webView;

    /*****************************************
     * Activity ライフサイクル
     ****************************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_detail_rentshopmistakereport);

        // インテントの取得
        Bundle extras = getIntent().getExtras();
        // The report DTO is read from the extras bundle under its canonical class name; both its
        // propertyCd and url go into the post body below.
        RentShopMistakeReportParamDto reportParamDto = extras.getParcelable(RentShopMistakeReportParamDto.class.getCanonicalName());

        // 描画処理
        HeaderView header = (HeaderView) findViewById(R.id.rent_detail_rentshopmistakereport_headerview);
        header.setTitle(R.string.label_rent_detail_rentshopmistakereport_title);
        header.setBackIcon(this);
        // WebView
        webView = (SuumoWebView) findViewById(R.id.rent_detail_rentshopmistakereport_webview);
        // Initialized before the post below is sent through its contentWebView.
        webView.initialize();

        // 報告フォームをPOSTで表示
        try {
            // Each value is URL-encoded as UTF-8 before formatting. A code such as A B is sent as
            // bc=A+B, and an & or = inside the page URL is escaped, so it cannot split the form
            // fields.
            String body = String.format("bc=%1$s&sUrl=%2$s", URLEncoder.encode(reportParamDto.propertyCd, "UTF-8"), (URLEncoder.encode(reportParamDto.url, "UTF-8")));
            String url = getString(R.string.shop_mistake_url);
            webView.loaded = false;
            // Both values are already URL-encoded, so the body is plain ASCII and getBytes with
            // the default charset yields the same bytes.
            webView.contentWebView.postUrl(url, body.getBytes());
        } catch (UnsupportedEncodingException e) {
        }

        // Beacon
        BeaconData p = new BeaconData(getClass());
        // サービス共通
        List<AnalyticsItem> items = BeaconParamFactory.createFlowSourceItems(beaconFlowData.flowSource);
        // The view beacon carries the flow source items followed by the kiss parameter from the
        // inherited flow data, and is sent with index 0.
        p.items.addAll(items);
        // kiss
        KissParam param = beaconFlowData.kissParam;
        p.items.add(param);
        BeaconTracker.trackView(this, p, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        // The web view is released before super.onDestroy() runs.
        webView.release();
        super.onDestroy();
    }

    /**
     * 戻るボタン押下時処理
     */
    @Override
    public final void onHeaderBackClicked() {
        finish();
    }
}
