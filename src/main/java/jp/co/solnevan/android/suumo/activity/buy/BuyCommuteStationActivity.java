/*
 * Shows the station list passed in by the commute-time screen and returns the station the user
 * taps. Before display, stations that share a name get their line-direction name added in
 * parentheses so the rows can be told apart. The back key is disabled, so the screen closes only
 * through onStationSelected, which returns RESULT_OK with the chosen station.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.fragment.CommuteStationFragment;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;

import g7.StationListAdapter;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

/**
 * 通勤時間画面Activity
 *
 */
public class BuyCommuteStationActivity extends BaseActivity implements
        CommuteStationFragment.OnStationClickListener {



    @SuppressWarnings("unchecked")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 画面をロード
        setContentView(R.layout.buy_buycommutestation);
        PullupHeaderView mHeaderView = findViewById(R.id.buy_bcommutestation_pullupheaderview);
        mHeaderView.setTitle(R.string.label_buy_buycommutestation_title);

        // 通勤時間画面より駅リストを取得
        List<CommuteStationDto> stationList = getIntent().getParcelableArrayListExtra(
                CommuteStationDto.class.getCanonicalName());

        // 駅名が重複して表示されるため、重複する駅名には路線方面名を連結したものを使う
        for (int i = 0; i < stationList.size(); i++) {
            // Each station is compared only with the ones after it. Every later match gets the
            // suffix right away, and station i gets it after the inner loop if it matched any.
            // Example: three entries named "Eki" with directions X, Y and Z become "Eki(Y)" and
            // "Eki(Z)" in the first pass and then "Eki(X)". The renamed entries no longer match
            // each other in later passes, and the contains checks stop a second suffix.
            boolean isDuplicate = false;

            for (int k = i + 1; k < stationList.size(); k++) {
                if (stationList.get(i).ekiNm.equals(stationList.get(k).ekiNm)) {
                    isDuplicate = true;
                    if (!stationList.get(k).ekiNm.contains("(" + stationList.get(k).ensenHomenNm + ")")) {
                        stationList.get(k).ekiNm = String.format("%s(%s)", stationList.get(k).ekiNm,
                                stationList.get(k).ensenHomenNm);
                    }
                }
            }

            if (isDuplicate && !stationList.get(i).ekiNm.contains("(" + stationList.get(i).ensenHomenNm + ")")) {
                stationList.get(i).ekiNm = String.format("%s(%s)", stationList.get(i).ekiNm, stationList.get(i).ensenHomenNm);
            }
        }

        // 駅をセット
        CommuteStationFragment commutStation = (CommuteStationFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_stationlist);
        // The adapter gets the list objects renamed in place above, so the rows show the
        // disambiguated names.
        commutStation.stationAdapter = new StationListAdapter(commutStation.getActivity(), stationList);
        commutStation.stationListView.setAdapter(commutStation.stationAdapter);

        // 測定
        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.setScreenName(AppConstants.screenName);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /**
     * The empty override keeps the back key from closing the screen without a station being
     * chosen.
     */
    @Override
    public final void onBackPressed() {
        // バックキーを無効化

    }

    @Override
    public final void onStationSelected(final CommuteStationDto station) {

        // 駅名、駅コードを引き継ぐ
        Intent result = new Intent();
        // The tapped station goes back under its class name, the key the caller reads, together
        // with RESULT_OK.
        result.putExtra(CommuteStationDto.class.getCanonicalName(), station);

        // 画面を閉じる
        setResult(Activity.RESULT_OK, result);
        finish();
    }

}
