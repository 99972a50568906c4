/*
 * Shows a panorama page in a web view limited to a whitelist of URLs, and closes through an alert
 * when the device is offline. onCreate loads the panorama URL with a site_type query built from
 * the parameters. When there is no connection, it shows "alertBack" and returns before tracking,
 * so a view is logged only when a load was attempted.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPanoramaParamDto;
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import dialog.ActionDialogHost;

import util.DialogHelper;
import util.ToolbarHelper;
import util.UrlBuilder;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import tracking.IntentExtras;

import common.NetworkChecker;

public class MsPanoramaActivity extends BaseActivity
            implements ActionDialogHost.ActionDialogListener{

    public MsPanoramaParamDto panoramaParam;
    public SuumoWebView webView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_mspanorama);

        // パノラマ情報取得
        panoramaParam = getIntent().getParcelableExtra(MsPanoramaParamDto.class.getCanonicalName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_detail_mspanorama_toolbar);
        toolbar.setTitle(R.string.label_buy_detail_mspanorama_title);
        ToolbarHelper.setupToolbar(toolbar, this);

        webView = (SuumoWebView) findViewById(R.id.buy_detail_mspanorama_suumowebview);
        webView.initialize();
        // The whitelist is taken from a resource array and set before any URL is loaded.
        webView.setWhiteLists(getResources().getStringArray(R.array.white_list_for_buy_panorama));

        if(NetworkChecker.isConnected(getApplicationContext())) {
            // isPremiumSheet true gives "site_type=1", false gives "site_type=2";
            // UrlBuilder.buildUrl joins it to the panorama URL.
            final String ssType = String.format("site_type=%d", panoramaParam.isPremiumSheet ? 1 : 2);
            webView.loadUrl(UrlBuilder.buildUrl(
                    panoramaParam.panoramaUrl,
                    ssType));
        } else {
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "",
                    getString(R.string.msg_common_network_error_dialog_body));
            // Returning here also skips the beacon view event below.
            return;
        }

        BeaconData data = new BeaconData(getClass());
        // The view event carries an nc parameter built from the project code, plus PANORAMA intent
        // extras with this activity set as both parent and activity.
        data.params.add(new NcParam(panoramaParam.projectCd));
        IntentExtras extras = IntentExtras.PANORAMA.build();
        extras.setParentActivity(this);
        extras.setActivity(this);
        data.params.add(extras);
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy, and only if onCreate reached the line
        // that finds it.
        if(webView != null) {
            webView.destroy();
        }
    }


	/* ダイアログ
	 * ======================================== */
    @Override
    public final void onDialogCancelled(String tag) {
        // Cancelling or pressing the "alertBack" alert closes the screen; other tags are ignored.
        if("alertBack".equals(tag)){
            finish();
        }
    }

    @Override
    public final void onDialogButton(String tag) {
        if("alertBack".equals(tag)){
            finish();
        }
    }

}
