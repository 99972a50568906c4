/*
 * Opens a video in an external browser and closes itself at once, without a layout of its own.
 * onCreate first sends the view beacon, then reads the url from MovieBaseParamDto and starts the
 * web intent before calling finish().
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.MovieBaseParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/**
 * 動画再生画面
 */
public class BuyMovieActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ビーコン送信
        BeaconData beaconData = new BeaconData(getClass());
        // BeaconUtil normalizes the page type before it becomes the page-id segment. The krSnet
        // parameter is added unconditionally.
        beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(beaconFlowData.pageType));
        KrSnetParam krSnetParam = beaconFlowData.krSnetParam;
        beaconData.params.add(krSnetParam);
        BeaconTracker.trackView(this, beaconData, 0);

        // 動画再生(WEBブラウザで)
        MovieBaseParamDto param = getIntent().getParcelableExtra(MovieBaseParamDto.class.getCanonicalName());
        Intent intent = IntentUtil.createWebIntent(param.url);
        startActivity(intent);
        finish();
    }

}
