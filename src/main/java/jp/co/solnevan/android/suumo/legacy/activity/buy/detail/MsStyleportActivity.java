/*
 * Opens param.styleportUrl in a web view with DOM storage enabled, after adding fixed "autostart"
 * and "portal" query parameters. It then sends a view beacon carrying an NcParam for the project
 * and an MsParam with the kid set. Without a network connection it shows an alert tagged
 * "alertBack" and stops before loading or tracking. OK or cancel on that alert finishes the
 * activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsStyleportParamDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper;

import calvizo.core.util.ApplicationUtil;

/**
 * スタイルポート
 *
 */
public class MsStyleportActivity extends BaseActivity implements AlertDialogFragment.DialogListener {
    public MsStyleportParamDto param;
    public SuumoWebView webView;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_msstyleport);

        // Must be present, because the URL and beacon steps dereference it.
        param = getIntent().getParcelableExtra(MsStyleportParamDto.class
                .getCanonicalName());

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id
                .buy_detail_msstyleport_toolbar);
        toolbar.setTitle(R.string.label_buy_detail_msstyleport_title);
        ToolbarHelper.setUpNavigation(toolbar ,this);

        webView = (SuumoWebView) findViewById(R.id
                .buy_detail_msstyleport_suumowebview);
        // Setup and DOM storage come before loadPage so the first page already uses them.
        webView.setup();
        webView.setDomStorageEnabled(true);

        Context appContext = getApplicationContext();
        // ネットワークエラーの場合
        if (!ApplicationUtil.isNetworkConnected(appContext)) {
            DialogUtil.showAlertDialog(getSupportFragmentManager(), null,
                    "alertBack", "", getString(R.string
                    .msg_common_network_error_dialog_body));
            return;
        }

        // URLパラメータ設定
        Uri.Builder uriBuilder = Uri.parse(param.styleportUrl).buildUpon();
        uriBuilder.appendQueryParameter("autostart", "true");
        // ポータルサイトパラメータを付加
        uriBuilder.appendQueryParameter("portal", "suumo");
        String targetUrl = uriBuilder.build().toString();

        webView.loadPage(targetUrl);

        // ビーコン送信
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.params.add(new NcParam(param.projectCd));
        MsParam msParam = MsParam.Companion.getPARAM_15().copyParams();
        msParam.setKid(this);
        beaconData.params.add(msParam);

        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public void onPositiveClick(String tag) {

        // OK on the offline alert closes the screen.
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }

    @Override
    public void onCancelled2(String tag) {

        // Cancelling the offline alert also closes the screen, so it cannot be left showing a
        // blank page.
        if ("alertBack".equals(tag)) {
            this.finish();
        }
    }
}
