/*
 * Reads a movie parameter from the launching Intent, logs a screen view built from the inherited
 * beacon flow data, then builds a playback URL from that parameter. The resulting string goes
 * through i_2.x into startActivity, and the activity finishes at once without setting any layout.
 */
package jp.co.solnevan.android.suumo.activity.rent.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.i_2;

import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.param.MovieBaseParamDto;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import beacon.ScreenNameTable;

/**
 * 賃貸_物件詳細画面
 * 全画面（動画再生） のActivity
 */
public class RentMovieActivity extends BaseActivity {

    public MovieBaseParamDto mMovieParam;

    /* Activityライフサイクル */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Intentパラメタ取得
        Intent intent = getIntent();
        mMovieParam = intent.getParcelableExtra(MovieBaseParamDto.class.getCanonicalName());

        BeaconData data = new BeaconData(getClass());
        data.referrer = beaconFlowData.referrer;
        data.params.addAll(BeaconParamFactory.createParams(beaconFlowData.flowParams));
        data.params.add(beaconFlowData.kissParam);
        // The smapic parameter joins the view beacon only when the movie parameter's fromSmapic
        // flag is set.
        if(mMovieParam.fromSmapic) {
            data.addParam(beaconFlowData.smapicParam);
        }
        BeaconTracker.trackView(this, data, 1);

        //動画再生URLを組み立てて開く
        ScreenNameTable.Entry screenName = (ScreenNameTable.Entry) ScreenNameTable.entries.get(getClass().getCanonicalName());
        StringBuilder sb = new StringBuilder();
        // Example: url "u?a=1", propertyType "R", screen name "S" and propertyCd "100" give
        // "u?a=1&ukey=R_SMPApp_S_100_Android&autostart=0&embedflag=1&volume=100". The first join
        // is "&", so url is expected to already hold a query. If the table has no entry for this
        // class, the literal text "null" is appended.
        sb.append(mMovieParam.url)
                .append("&ukey=")
                .append(mMovieParam.propertyType)
                .append("_SMPApp_")
                .append(screenName != null ? screenName.name : null)
                .append("_")
                .append(mMovieParam.propertyCd)
                .append("_Android&autostart=0&embedflag=1&volume=100");
        startActivity(i_2.x(sb.toString()));
        // Finishing right after the launch means going back from playback skips this empty
        // activity.
        finish();
    }

}
