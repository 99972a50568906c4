/*
 * Shows the commute stations passed in the intent and returns the chosen one to the caller as the
 * activity result. Before listing them, it appends the line direction name to stations that share
 * a name so they can be told apart. The list is shown through the fragment's adapter, and the
 * fragment reports taps through onStationSelected.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.legacy.fragment.CommuteStationFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.adapter.CommuteStationAdapter;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;

public class BuyCommuteStationActivity extends BaseActivity implements CommuteStationFragment.OnStationClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_buycommutestation);
        // タイトル
        PullupHeaderView pullupHeaderView = (PullupHeaderView) findViewById(R.id.buy_bcommutestation_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_buy_buycommutestation_title);
        // 駅リスト取得
        Intent intent = getIntent();

        // The stations arrive as a parcelable list under the CommuteStationDto canonical name; the
        // loop below edits their names in place.
        final ArrayList<CommuteStationDto> commuteStationList = intent.getParcelableArrayListExtra(CommuteStationDto.class.getCanonicalName());

        // 同名駅には駅名に路線方面名を付加します。
        for (int i = 0; i < commuteStationList.size(); i++) {
            boolean isAddName = false;

            // Each station is compared only with those after it. On a match, the later station
            // gets the suffix, and so does the current one after this loop; two stations named "A"
            // with direction names X and Y become "A(X)" and "A(Y)". The contains check keeps the
            // suffix from being added twice.
            for (int j = i + 1; j < commuteStationList.size(); j++) {
                if (commuteStationList.get(i).ekiNm.equals(commuteStationList.get(j).ekiNm)) {
                    isAddName = true;
                    if (!commuteStationList.get(j).ekiNm.contains("(" + commuteStationList.get(j).ensenHomenNm + ")")) {
                        commuteStationList.get(j).ekiNm = commuteStationList.get(j).ekiNm + "(" + commuteStationList.get(j).ensenHomenNm + ")";
                    }
                }
            }
            if (isAddName) {
                if (!commuteStationList.get(i).ekiNm.contains("(" + commuteStationList.get(i).ensenHomenNm + ")")) {
                    commuteStationList.get(i).ekiNm = commuteStationList.get(i).ekiNm + "(" + commuteStationList.get(i).ensenHomenNm + ")";
                }
            }
        }

        CommuteStationFragment mFragment = (CommuteStationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_stationlist);

        // 駅リスト生成
        CommuteStationAdapter adapter = mFragment.adapter = new CommuteStationAdapter(mFragment.getActivity(),
                R.layout.fragment_commute_station_listitem, commuteStationList);
        // The adapter is stored on the fragment as well as set on its list view.
        mFragment.listView.setAdapter(adapter);

        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onStationSelected(CommuteStationDto station) {
        // 選択された駅を親画面に返します。
        Intent intent = new Intent();
        // Returned under the same canonical-name key that the incoming list used.
        intent.putExtra(CommuteStationDto.class.getCanonicalName(), station);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Because super is never called, the back key neither closes the screen nor sets a result.
     */
    @Override
    public final void onBackPressed() {
        // 戻るボタンでは戻さない
    }
}
