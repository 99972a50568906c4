/*
 * Loads the page at the parameter DTO's styleportUrl into a SuumoWebView with DOM storage enabled.
 * onCreate reads MsStyleportParamDto and configures the toolbar and web view. When the network is
 * reachable, it appends the autostart and portal query parameters, loads the page and sends a view
 * beacon with the project code. When offline, it shows an alertBack alert and returns early, so
 * nothing is loaded and no beacon is sent.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsStyleportParamDto;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import dialog.ActionDialogHost;

import util.DialogHelper;
import util.ToolbarHelper;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import tracking.IntentExtras;

import network.NetworkChecker;

/**
 * スタイルポートアクティビティ
 *
 */
public class MsStyleportActivity extends BaseActivity implements ActionDialogHost.ActionDialogListener {

    public MsStyleportParamDto paramDto;

    public SuumoWebView webView;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.buy_detail_msstyleport);

        // パラメータ
        paramDto = getIntent().getParcelableExtra(MsStyleportParamDto.class.getCanonicalName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_detail_msstyleport_toolbar);
        toolbar.setTitle(R.string.label_buy_detail_msstyleport_title);
        ToolbarHelper.setupToolbar(toolbar, MsStyleportActivity.this);

        webView = (SuumoWebView) findViewById(R.id.buy_detail_msstyleport_suumowebview);

        // WebViewの設定
        webView.init();
        // The web view is configured before the offline check, so it is set up even when nothing
        // loads; onDestroy releases it in either case.
        webView.setDomStorageEnabled(true);

        if (!NetworkChecker.isConnected(getApplicationContext())) {
            // ネットワーク不通
            DialogHelper.showAlert(getSupportFragmentManager(),
                                    null,
                                    "alertBack",
                                    "",
                                    getString(R.string.msg_common_network_error_dialog_body));
            return;
        }

        // Both parameters are appended to whatever query styleportUrl already has; a URL with none
        // ends up with autostart=true followed by the fixed portal value.
        Uri.Builder urlBuilder = Uri.parse(paramDto.styleportUrl).buildUpon();
        urlBuilder.appendQueryParameter("autostart", "true");
        urlBuilder.appendQueryParameter("portal", "suumo");
        webView.loadUrl(urlBuilder.build().toString());

        // トラッキング
        BeaconData beaconData = new BeaconData(this.getClass());
        NcParam ncParam = new NcParam(paramDto.projectCd);
        beaconData.params.add(ncParam);

        IntentExtras extras = IntentExtras.STYLEPORT.create();
        extras.setActivity(this);
        beaconData.params.add(extras);

        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public final void onDialogCancel(final String tag) {
        // Cancelling the offline alert closes the screen just as confirming it does, so the user
        // never stays on a page that was never loaded.
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }

    // 警告ダイアログを閉じる時に実行する処理
    @Override
    public final void onDialogPositiveClick(final String tag) {
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }
}
