/*
 * Shows a rental property's panorama page in a SuumoWebView under a titled toolbar. onCreate reads
 * the panorama parameter from the Intent and initialises the web view. When there is no network,
 * it shows an alert tagged alertBack and returns before loading or logging. Otherwise it loads the
 * panorama URL with two extra query items and records a view beacon. Both dialog callbacks close
 * the screen for that tag, and onDestroy releases the web view.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.rent.detail.RentPanoramaParamDto;
import jp.co.solnevan.android.suumo.ui.SuumoWebView;

import dialog.ActionDialogHost;

import helper.DialogHelper;
import helper.ToolbarHelper;
import helper.UrlBuilder;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.NetworkChecker;

/**
 * 賃貸_物件詳細画面
 * パノラマ の Activity
 */
public class RentPanoramaActivity extends BaseActivity implements ActionDialogHost.ActionDialogListener {

    public SuumoWebView mWebView;

    /* Activityライフサイクル */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_detail_rentpanorama);

        //Intentパラメタ取得
        Intent intent = getIntent();
        RentPanoramaParamDto paramDto = intent.getParcelableExtra(RentPanoramaParamDto.class.getCanonicalName());

        //ツールバーを設定する
        Toolbar toolbar = (Toolbar)findViewById(R.id.rent_detail_rentpanorama_toolbar);
        toolbar.setTitle(R.string.label_rent_detail_rentpanorama_title);
        ToolbarHelper.setup(toolbar, this);

        //SUUMOWebView 設定
        mWebView = (SuumoWebView)findViewById(R.id.rent_detail_rentpanorama_suumowebview);
        mWebView.initSettings();

        //ネットワーク未接続の場合はエラーダイアログを表示
        if (!NetworkChecker.isConnected(getApplicationContext())) {
            // Returning here skips both the page load and the view beacon, so an offline open is
            // never logged. The user leaves through the alertBack handling in onTelCalled or
            // onCallCancelled.
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alertBack", "", getString(R.string.msg_common_network_error_dialog_body));
            return;
        }
        //パノラマURLをWebViewで表示
        String url = UrlBuilder.appendQuery(paramDto.panoramaUrl, "ct=1");
        url = UrlBuilder.appendQuery(url, "site_type=2");
        mWebView.load(url);

        BeaconData data = new BeaconData(getClass());
        data.referrer = beaconFlowData.referrer;
        data.params.addAll(BeaconParamFactory.createParams(beaconFlowData.flowParams));
        BeaconTracker.trackView(this, data, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The release runs only when the field was assigned; onCreate assigns it before the
        // network check, so it is set on both the offline and the online path.
        if(mWebView != null) {
            mWebView.release();
        }
    }

    // region ダイアログ（ActionDialogHost）

    @Override
    public final void onTelCalled(String tag) {
        // Whichever way the offline alert is closed, confirm or cancel, the screen ends, because
        // nothing was loaded to show.
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onCallCancelled(String tag) {
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    // endregion

}
