/*
 * Lists three terms rows (rent, buy ms, buy kr) and opens the one tapped. Each row's URL comes
 * from a string resource and is passed to i_2.x, and the Intent returned is started. A view beacon
 * is sent on creation, and the header back button finishes the activity.
 */
package jp.co.solnevan.android.suumo.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 各種規約画面
 *
 */
public class SettingInfoActivity extends BaseActivity implements HeaderView.OnBackClickListener, View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_settinginfo);

        // ヘッダ
        HeaderView header = (HeaderView) findViewById(R.id.setting_settinginfo_headerview);
        header.setTitle(R.string.label_setting_settinginfo_title);
        header.setBackIcon(this);

        // All three rows share this activity as click listener; onClick tells them apart by view
        // id.
        findViewById(R.id.setting_settinginfo_rent_layout).setOnClickListener(this);
        findViewById(R.id.setting_settinginfo_buy_ms_layout).setOnClickListener(this);
        findViewById(R.id.setting_settinginfo_buy_kr_layout).setOnClickListener(this);

        BeaconTracker.trackView(this, new BeaconData(getClass()), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.setting_settinginfo_rent_layout:
            startActivity(i_2.x(getString(R.string.terms_info_rent_url)));
            break;
        case R.id.setting_settinginfo_buy_ms_layout:
            startActivity(i_2.x(getString(R.string.terms_info_ms_url)));
            break;
        case R.id.setting_settinginfo_buy_kr_layout:
            startActivity(i_2.x(getString(R.string.terms_info_kr_url)));
            break;
        // Clicks from any other view are ignored.
        default:
            break;
        }
    }

    @Override
    public final void onHeaderBackClicked() {
        finish();
    }
}
