/*
 * Shows a static note screen under a header with text size 18, whose back icon closes it, and
 * sends one view beacon carrying the ROOM_MAP_NOTE intent extras when it is created.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.os.Bundle;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.ui.HeaderView;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import tracking.IntentExtras;

public class MsRoomMapNoteActivity extends BaseActivity implements HeaderView.OnBackClickListener {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_detail_msroommapnote);

        // ヘッダのセットアップ
        HeaderView headerView = (HeaderView)findViewById(R.id.buy_detail_msroommapnote_headerview);
        headerView.setTitle(R.string.label_buy_detail_msroommapnote_title);
        headerView.setTextSize(18.0F);
        headerView.setBackIcon(this);

        // トラッキング
        BeaconData beaconData = new BeaconData(this.getClass());
        // Unlike the other detail screens in this package, no NcParam project code is attached;
        // the beacon holds only these intent extras.
        IntentExtras intentExtras = IntentExtras.ROOM_MAP_NOTE.create();
        intentExtras.setActivity(this);
        beaconData.params.add(intentExtras);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onBackIconClick() {
        // The header's back icon closes the screen directly, with no confirmation.
        finish();
    }
}
