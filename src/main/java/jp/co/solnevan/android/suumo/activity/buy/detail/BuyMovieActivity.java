/*
 * Sends a view beacon, then reads the movie URL from MovieBaseParamDto, starts the Intent that
 * i_2.x returns for it, and finishes at once. It never sets a layout of its own.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.MovieBaseParamDto;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import tracking.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyMovieActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 動画再生のためブラウザをオープン
        BeaconData data = new BeaconData(getClass());
        // pageKey goes to createFlowCode with no empty check, unlike the inquiry finish screen.
        data.setPageName(BeaconParamFactory.createFlowCode(flowData.pageKey));
        data.params.add(flowData.krSnetParam);
        BeaconTracker.trackView(this, data,
                0);

        Intent activityIntent = getIntent();
        // A missing extra leaves param null, and reading param.url then throws.
        MovieBaseParamDto param = activityIntent.getParcelableExtra(MovieBaseParamDto.class.getCanonicalName());
        Intent intent = i_2.x(param.url);
        // 画面遷移
        startActivity(intent);

        // Finishing right after startActivity removes this activity from the back stack, so
        // returning skips it.
        finish();
    }

}
