/*
 * Lets the user run a commute-time station search for a purchase listing and sends the resulting
 * station list on to the next screen. The search starts in onSearch or onAddCondition. Each builds
 * a CommutingTimeRequestDto from the main time, transfer and station conditions and launches the
 * commute-time API with a CommuteTimeCallback. Each successful response is stored in
 * commuteTimeResponses, and the callback may send up to two more requests for the extra stations,
 * with requestRound tracking how far the chain has gone. When the chain ends, the callback merges
 * every response into at most 50 station codes, writes them into buyListParam and starts
 * nextIntent.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ha.ApiClient;
import ha.ApiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.CommuteConditionsBaseActivity;
import jp.co.solnevan.android.suumo.dto.app.CommuteStationDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionValueDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.dto.param.CodeNameSetDto;
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.CommutingTimeRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CommutingTimeResponseDto;
import jp.co.solnevan.android.suumo.fragment.CommuteConditionsFragment;
import jp.co.solnevan.android.suumo.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import f7.ConditionsTouchListener;
import k7.ActionDialogHost;
import k7.ConfirmDialog;

import n9.DialogHelper;
import n9.RequestCanceller;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import vb.DimensionUtil;

import x6.AreaNameResolver;
import x6.StationMasterReader;

/**
 * 通勤時間画面Activity
 *
 */
public class BuyCommuteConditionsActivity extends CommuteConditionsBaseActivity implements
        ActionDialogHost.ActionDialogListener, ConfirmDialog.ConfirmDialogListener, Toolbar.OnMenuItemClickListener {

    /**
     * The commute-time request in flight. The callbacks set it to null when a request ends, and
     * onPause passes it to RequestCanceller so no callback lands on a paused screen.
     */
    public ApiRequest<CommutingTimeResponseDto> commuteTimeTask;

    /** 通勤時間API検索の検索条件 */
    public CommutingTimeRequestDto mCommuteTimeSearch;

    /** 通勤時間用のステーション */
    public String commuteStationName;

    /** 通勤時間用 */
    public final ArrayList<CommutingTimeResponseDto> commuteTimeResponses = new ArrayList<>();
    /**
     * Search parameters handed from screen to screen. They are read from the launching intent, or
     * from saved state after recreation, and the merged station list is written into them before
     * they are passed on.
     */
    public BuyListParamDto buyListParam;
    /**
     * The next screen, chosen when a search starts. The callback fills in its extras and starts it
     * only after the last response has been merged.
     */
    public Intent nextIntent;

    /**
     * Counts follow-up requests already sent in the current chain: 0 means none, 1 means the first
     * extra station was sent, 2 means the second was sent. It is reset to 0 when a search starts
     * and once the results are merged.
     */
    public int requestRound = 0;

    /**
     * Set by onAddCondition so that the merged result is opened with startActivityForResult,
     * request code 2. It is cleared in onActivityResult once that screen returns RESULT_OK.
     */
    public boolean resultExpected = false;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a first launch the parameters come from the intent extras, and otherwise from the
        // bundle written by onSaveInstanceState under the same key.
        if ((savedInstanceState == null)) {
            buyListParam = getIntent().getExtras().getParcelable(BuyListParamDto.class.getCanonicalName());
        } else {
            buyListParam = savedInstanceState.getParcelable(BuyListParamDto.class.getCanonicalName());
        }

        // The clear menu is only added when the type list has no "010" entry. The toolbar is then
        // stretched to full width with 12 dp of right padding so the menu item sits at the edge.
        if (buyListParam != null && !buyListParam.propertyListRequestDto.type.contains("010")) {
            Toolbar toolbar = findViewById(R.id.common_commuteconditions_toolbar);
            toolbar.inflateMenu(R.menu.menu_buy_common_clear);
            toolbar.setOnMenuItemClickListener(this);
            toolbar.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(),
                    DimensionUtil.dpToPx(this, 12), toolbar.getPaddingBottom());
        }

        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.setScreenName(AppConstants.screenName);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // The parameters are saved under the same key onCreate reads, so a recreated activity
        // keeps the search state.
        outState.putParcelable(BuyListParamDto.class.getCanonicalName(), buyListParam);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // 通信ダイアログが表示されていれば消す
        DialogHelper.dismiss(getSupportFragmentManager(), "progress");
    }

    @Override
    public final void onPause() {
        // 通信ダイアログが表示されていれば消す
        DialogHelper.dismiss(getSupportFragmentManager(),
                "progress");

        // 通勤時間API呼び出しをキャンセルする
        RequestCanceller.cancel(commuteTimeTask);

        super.onPause();
    }

    @Override
    public final void onSoftInputVisibilityChanged(final boolean visible) {

        super.onSoftInputVisibilityChanged(visible);

        CommuteConditionsFragment f = (CommuteConditionsFragment) getSupportFragmentManager().findFragmentById(
                R.id.common_commuteconditions);

        // While the keyboard is up, searching, leaving and touching the rest of the screen are all
        // blocked so a half-typed station can't be submitted. When it closes, each of these is
        // restored, and updateButtonState recomputes which buttons may be active.
        if (visible) {
            // キーボード表示(Input)

            // フォーカスの画面遷移抑止処理を行う
            f.updateFocus(f.getActivity().getCurrentFocus(), false);

            // 検索ボタンを非活性にする
            f.buttonsView.setButtonEnabled(ButtonsView.ButtonType.SEARCH, false);

            // 設定ボタンを非活性にする
            f.backDetectEnabled = true;
            f.buttonsView.setButtonEnabled(ButtonsView.ButtonType.CONDITION, false);

            // バックキー無効化
            f.callback.setEnabled(false);

            // ボタンエリアを隠す
            f.footerLayout.setVisibility(View.GONE);

            // 画面全体に布かれたViewでタッチイベントを横取りする
            f.filterView.setOnTouchListener(new ConditionsTouchListener(f, true));

        } else {
            // キーボード表示(非表示)

            // フォーカスの画面遷移抑止処理を解除する
            f.updateFocus(f.getActivity().getCurrentFocus(), true);

            // 設定ボタンの活性化処理を行う
            f.backDetectEnabled = false;
            f.updateButtonState();

            // バックキー有効化
            f.callback.setEnabled(true);

            //ボタンエリアを表示
            f.footerLayout.setVisibility(View.VISIBLE);

            //画面全体のタッチイベントを無効化する
            f.filterView.setOnTouchListener(new ConditionsTouchListener(f, false));
        }

    }

    @Override
    public final void onSearchCancelled() {

    }

    /**
     * Same request setup as onSearch, but the merged result opens a conditions screen for further
     * criteria instead of a property list, and the result of that screen comes back through
     * onActivityResult.
     */
    @Override
    public final void onAddCondition(final String keyword) {
        // 検索結果を一旦クリア
        commuteTimeResponses.clear();
        // Clears any earlier chain so the callback starts again at round 0 with no stale responses
        // merged in.
        requestRound = 0;

        // 駅名を更新
        commuteStationName = keyword;

        // 通勤時間検索条件を作成
        String areaCode = AppConstants.targetPrefecture;
        String areaName = new AreaNameResolver(getApplicationContext()).resolve(areaCode);

        // KrConditionsActivity is used only when the search is not a bulk search, the first type
        // is not "010" and the remote config value "KR_CONDITION_RENEWAL" is anything other than
        // "DEFAULT". Every other case goes to BuyConditionsActivity.
        if (!buyListParam.isBulkSearch && !"010".equals(buyListParam
                .propertyListRequestDto.type.get(0))
                && !"DEFAULT".equals(FirebaseRemoteConfig.getInstance().getString
                ("KR_CONDITION_RENEWAL"))) {
            // 遷移先クラスを作成
            nextIntent = new Intent(this, KrConditionsActivity.class);
        } else {
            // 遷移先クラスを作成
            nextIntent = new Intent(this, BuyConditionsActivity.class);
        }

        resultExpected = true;

        // 検索条件を設定
        mCommuteTimeSearch = new CommutingTimeRequestDto();
        mCommuteTimeSearch.areaCd = areaCode;
        mCommuteTimeSearch.areaNm = areaName;
        // With no time chosen, the main station is searched with a 30-minute limit.
        if (timeCondition != null && !TextUtils.isEmpty(timeCondition.values.get(0))) {
            mCommuteTimeSearch.time = timeCondition.values.get(0);
        } else {
            mCommuteTimeSearch.time = "30";
        }
        // A missing transfer count is left out of the first request. buyListParam records it as
        // "-1" instead, and the follow-up requests in the callback send "-1" explicitly.
        if (transferCondition != null && !TextUtils.isEmpty(transferCondition.values.get(0))) {
            mCommuteTimeSearch.transferNumber = transferCondition.values.get(0);
        }
        if (stationCondition != null && !TextUtils.isEmpty(stationCondition.ekiCd)) {
            mCommuteTimeSearch.stationCd = stationCondition.ekiCd;
        }

        buyListParam.commuteTime = mCommuteTimeSearch.time;
        if(mCommuteTimeSearch.transferNumber != null) {
            buyListParam.transferNumber = mCommuteTimeSearch.transferNumber;
        } else {
            buyListParam.transferNumber = "-1";
        }

        List<ApiRequest.Param2> paramList = mCommuteTimeSearch.toParam();

        // 通信ダイアログを表示する
        DialogHelper.show(getSupportFragmentManager(), null, "progress");

        // The first request goes out with both station flags false. The callback decides from the
        // extra station conditions whether more requests follow.
        commuteTimeTask = ApiClient.ApiRequestLauncher.launch(this, new CommuteTimeCallback(false, false), paramList);
    }

    @Override
    public final void onSearchStarted() {

    }

    @Override
    public final void onConditionsCleared() {

    }

    @Override
    public final void onKeywordChanged(final String keyword) {

    }

    @Override
    public final void onStationPicked(final String keyword) {

    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The clear item resets the form to one empty station part. Views from index 1 up are
        // removed, so only the first part stays, and its text is blanked.
        if (item.getItemId() == R.id.menu_buy_common_clear_clear) {
            CommuteConditionsFragment commuteConditionsFragment = (CommuteConditionsFragment) getSupportFragmentManager().findFragmentById(
                    R.id.common_commuteconditions);

            commuteConditionsFragment.partCount = 1;
            while (commuteConditionsFragment.partsArea.getChildCount() > 1) {
                commuteConditionsFragment.partsArea.removeViewAt(1);
            }

            //選択条件をもとにパーツを設定する
            commuteConditionsFragment.setupPartLayout(commuteConditionsFragment.defaultPartLayout);

            ((BackDetectableEditText)commuteConditionsFragment.defaultPartLayout.findViewById(R.id.commuting_input_eki_text)).setText("");

            //ステーション追加ボタンを有効にする
            commuteConditionsFragment.addStationArea.setVisibility(View.VISIBLE);

            //設定ボタン有効化
            commuteConditionsFragment.updateButtonState();

            // All nine condition fields are nulled so the next search falls back to the defaults:
            // a 30-minute limit and no transfer or station codes.
            stationCondition = null;
            timeCondition = null;
            transferCondition = null;
            station1Condition = null;
            time1Condition = null;
            transfer1Condition = null;
            station2Condition = null;
            time2Condition = null;
            transfer2Condition = null;
        }
        // Returns true for every item, so any menu click counts as handled.
        return true;
    }

    /**
     * Starts the chain whose merged result goes straight to a property list. Unlike
     * onAddCondition, it creates empty parameters when none were passed in, and it leaves
     * resultExpected as it is.
     */
    @Override
    public final void onSearch(String keyword) {
        // 検索結果を一旦クリア
        commuteTimeResponses.clear();
        requestRound = 0;

        // 駅名を更新
        commuteStationName = keyword;

        // 通勤時間検索条件を作成
        String areaCode = AppConstants.targetPrefecture;
        String areaName = new AreaNameResolver(getApplicationContext()).resolve(areaCode);

        // 遷移先クラスを初期化
        if (buyListParam == null) {
            buyListParam = new BuyListParamDto();
        }

        // 次画面へ遷移
        if (buyListParam.isBulkSearch || !"010".equals(buyListParam
                .propertyListRequestDto.type.get(0))) {
            nextIntent = new Intent(this, BuyPropertyListActivity.class);
        } else {
            nextIntent = new Intent(this, MsPropertyListActivity.class);
        }

        // 検索条件を設定
        mCommuteTimeSearch = new CommutingTimeRequestDto();
        mCommuteTimeSearch.areaCd = areaCode;
        mCommuteTimeSearch.areaNm = areaName;
        if (timeCondition != null && !TextUtils.isEmpty(timeCondition.values.get(0))) {
            mCommuteTimeSearch.time = timeCondition.values.get(0);
        } else {
            mCommuteTimeSearch.time = "30";
        }
        if (transferCondition != null && !TextUtils.isEmpty(transferCondition.values.get(0))) {
            mCommuteTimeSearch.transferNumber = transferCondition.values.get(0);
        }
        if (stationCondition != null && !TextUtils.isEmpty(stationCondition.ekiCd)) {
            mCommuteTimeSearch.stationCd = stationCondition.ekiCd;
        }

        buyListParam.commuteTime = mCommuteTimeSearch.time;
        if(mCommuteTimeSearch.transferNumber != null) {
            buyListParam.transferNumber = mCommuteTimeSearch.transferNumber;
        } else {
            buyListParam.transferNumber = "-1";
        }

        List<ApiRequest.Param2> paramList = mCommuteTimeSearch.toParam();

        // 通信ダイアログを表示する
        DialogHelper.show(getSupportFragmentManager(), null, "progress");

        commuteTimeTask = ApiClient.ApiRequestLauncher.launch(this, new CommuteTimeCallback(false, false), paramList);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed conditions screen leaves the current parameters untouched.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
        // Request code 2 is the conditions screen started from the callback when resultExpected is
        // true. Its returned request replaces the one built from the commute search, and the list
        // screen is then opened with it.
        case 2:
            buyListParam.propertyListRequestDto = (PropertyListRequestDto) data.getParcelableExtra(
                    PropertyListRequestDto.class.getCanonicalName());

            Intent intent;
            if (buyListParam.isBulkSearch || !"010".equals(buyListParam
                    .propertyListRequestDto.type.get(0))) {
                intent = new Intent(this, BuyPropertyListActivity.class);
            } else {
                intent = new Intent(this, MsPropertyListActivity.class);
            }
            intent.putExtra(BuyListParamDto.class.getCanonicalName(), buyListParam);
            startActivity(intent);
            resultExpected = false;
            break;
        default:
            break;
        }
    }

    /**
     * 通勤時間検索の時のAPICallback
     */
    public final class CommuteTimeCallback implements ApiRequest.ApiCallback {

        /**
         * Mark whether this callback belongs to the request for the first or second extra station.
         * onSuccess overwrites them from the current conditions before deciding on the next step.
         */
        public boolean station1Used;
        public boolean station2Used;

        public CommuteTimeCallback(boolean station1Used, boolean station2Used) {
            this.station1Used = station1Used;
            this.station2Used = station2Used;
        }


        /**
         * Stores each response, then picks one of three paths. It sends the first extra station if
         * one is set and nothing has been sent since the main request, sends the second extra
         * station if one is set and round 2 hasn't happened yet, or merges. Example with both
         * extras set: the main response sends extra 1 (round 1), the extra 1 response sends extra
         * 2 (round 2), and the third response merges all three.
         */
        @Override
        public final void onSuccess(final Object result) {
            CommutingTimeResponseDto response = (CommutingTimeResponseDto) result;
            // Cleared before any follow-up request so that commuteTimeTask always refers to the
            // newest request only.
            commuteTimeTask = null;
            commuteTimeResponses.add(response);

            // The shared request DTO is overwritten with the first extra station's settings. Unset
            // values fall back to 30 minutes and "-1" transfers.
            if (time1Condition != null && !TextUtils.isEmpty(time1Condition.values.get(0))) {
                mCommuteTimeSearch.time = time1Condition.values.get(0);
            } else {
                mCommuteTimeSearch.time = "30";
            }
            if (transfer1Condition != null && !TextUtils.isEmpty(transfer1Condition.values.get(0))) {
                mCommuteTimeSearch.transferNumber = transfer1Condition.values.get(0);
            } else {
                mCommuteTimeSearch.transferNumber = "-1";
            }
            if (station1Condition != null && !TextUtils.isEmpty(station1Condition.ekiCd)) {
                mCommuteTimeSearch.stationCd = station1Condition.ekiCd;
                station1Used = true;
            }

            // Example with only extra 2 set: the main response skips this branch, sends extra 2
            // and jumps straight to round 2. Its response then falls through to the merge.
            if (station1Used && requestRound == 0) {
                station1Used = true;
                List<ApiRequest.Param2> paramList = mCommuteTimeSearch.toParam();
                commuteTimeTask = ApiClient.ApiRequestLauncher.launch(BuyCommuteConditionsActivity.this, new CommuteTimeCallback(true, false), paramList);
                requestRound += 1;
            } else {

                // The second extra station's settings replace the first's. When no second station
                // is set, stationCd still holds the earlier code, but the request is not sent.
                if (time2Condition != null && !TextUtils.isEmpty(time2Condition.values.get(0))) {
                    mCommuteTimeSearch.time = time2Condition.values.get(0);
                } else {
                    mCommuteTimeSearch.time = "30";
                }
                if (transfer2Condition != null && !TextUtils.isEmpty(transfer2Condition.values.get(0))) {
                    mCommuteTimeSearch.transferNumber = transfer2Condition.values.get(0);
                } else {
                    mCommuteTimeSearch.transferNumber = "-1";
                }
                if (station2Condition != null && !TextUtils.isEmpty(station2Condition.ekiCd)) {
                    mCommuteTimeSearch.stationCd = station2Condition.ekiCd;
                    station2Used = true;
                }

                // The second extra station is sent only if it has not been sent yet (round below 2).
                // Otherwise the chain ends and all responses are merged.
                if (station2Used && requestRound < 2) {
                    station2Used = true;
                    List<ApiRequest.Param2> paramList = mCommuteTimeSearch.toParam();
                    commuteTimeTask = ApiClient.ApiRequestLauncher.launch(BuyCommuteConditionsActivity.this, new CommuteTimeCallback(false, true), paramList);
                    requestRound = 2;
                    station2Used = false;
                } else {

                    final BuyCommuteConditionsActivity activity = BuyCommuteConditionsActivity.this;
                    ArrayList<CommutingTimeResponseDto> responses = activity.commuteTimeResponses;

                    // 検索結果を受信した場合
                    activity.requestRound = 0;

                    // A fresh request keeps only the type, land and price-undecided settings from
                    // the previous one, so station and area criteria from earlier searches don't
                    // carry over.
                    if (activity.buyListParam.propertyListRequestDto == null) {
                        activity.buyListParam.propertyListRequestDto = new PropertyListRequestDto();
                    } else {
                        PropertyListRequestDto search = new PropertyListRequestDto();
                        search.type = activity.buyListParam.propertyListRequestDto.type;
                        search.includeLand = activity.buyListParam.propertyListRequestDto.includeLand;
                        search.hasPriceUndecided = activity.buyListParam.propertyListRequestDto.hasPriceUndecided;
                        search.priceUndecided = activity.buyListParam.propertyListRequestDto.priceUndecided;
                        activity.buyListParam.propertyListRequestDto = search;
                    }

                    // Maps each station code to the shortest commute minutes seen across all
                    // responses, stored as a decimal string. Responses with no condition or no
                    // station list are skipped.
                    HashMap<String, String> stationCount = new HashMap<>();
                    for (int i = 0; i < responses.size(); i++) {
                        if (responses.get(i).trainDoc.condition == null || responses.get(i).trainDoc.statonListItem == null) {
                            continue;
                        }

                        // The departure station itself is entered with 0 minutes. Because put
                        // replaces any earlier entry, a departure station always ends up at 0.
                        stationCount.put(responses.get(i).trainDoc.condition.stationFrom.attribute.code, "0");
                        CommutingTimeResponseDto response1 = responses.get(i);
                        for (int k1 = 0; k1 < response1.trainDoc.statonListItem.stationToList.size(); k1++) {
                            CommutingTimeResponseDto.StationTo tmpStation = response1.trainDoc.statonListItem.stationToList.get(k1);
                            // A destination can carry several codes separated by commas, and each
                            // code gets the same time. Example: "A,B" with costTime "12" records
                            // 12 for both A and B, unless either already has a smaller value.
                            String[] codes = tmpStation.attributeTo.code.split(",");
                            for (final String code : codes) {
                                if (stationCount.containsKey(code)) {
                                    // Both the stored and new times go through Integer.parseInt,
                                    // so costTime must be a plain integer string. Only a strictly
                                    // smaller time replaces the stored one.
                                    if (Integer.parseInt(stationCount.get(code)) > Integer.parseInt(tmpStation
                                            .costTime)) {
                                        stationCount.remove(code);
                                        stationCount.put(code, tmpStation.costTime);
                                    }
                                } else {
                                    stationCount.put(code, tmpStation.costTime);
                                }
                            }
                        }
                    }

                    StationMasterReader masterCodeReader = new StationMasterReader(activity.getApplicationContext());

                    // 取得した駅が50件未満ならそのまま検索に
                    if (stationCount.size() < 50) {
                        ArrayList<String> list = new ArrayList<>();
                        for (Map.Entry<String, String> entry : stationCount.entrySet()) {
                            if (!"-1".equals(entry.getKey())) {
                                list.add(entry.getKey());
                            }
                        }

                        List<EnsenEkiMasterDto> dtoListA = masterCodeReader.getStationsByArea(activity
                                .mCommuteTimeSearch.areaCd);

                        // 対象エリアの駅が一つも含まれていない場合はクリアする
                        boolean isEnableSearch = true;
                        // If no collected code lies in the target area, the list is emptied, so
                        // the search gets no station criteria rather than stations outside the
                        // area.
                        for (EnsenEkiMasterDto dto : dtoListA) {
                            if (list.contains(dto.ekiCd)) {
                                isEnableSearch = false;
                                break;
                            }
                        }

                        if (isEnableSearch) {
                            list.clear();
                        }

                        // The station master can return one code on several lines. Only the first
                        // line per station code is kept, formatted as "lineCode:stationCode".
                        List<EnsenEkiMasterDto> dtoList = masterCodeReader.getStationsByCodes(list);
                        ArrayList<String> stringList = new ArrayList<>();

                        List<String> codeList = new ArrayList<>();
                        for (EnsenEkiMasterDto dto : dtoList) {
                            if (!codeList.contains(dto.ekiCd)) {
                                codeList.add(dto.ekiCd);
                                stringList.add(dto.ensenCd + ":" + dto.ekiCd);
                            }
                        }
                        activity.buyListParam.propertyListRequestDto.station = stringList;
                    } else {
                        // With 50 or more codes, the set is first narrowed to stations in the
                        // target area, excluding "-1". Each entry keeps its time as the name field
                        // so it can be bucketed by minutes.
                        List<EnsenEkiMasterDto> dtoList = masterCodeReader.getStationsByArea(activity
                                .mCommuteTimeSearch.areaCd);
                        List<String> codeList = new ArrayList<>();
                        for (EnsenEkiMasterDto dto1 : dtoList) {
                            codeList.add(dto1.ekiCd);
                        }

                        List<CodeNameSetDto> list = new ArrayList<>();
                        for (Map.Entry<String, String> entry : stationCount.entrySet()) {
                            if (codeList.contains(entry.getKey()) && !"-1".equals(entry.getKey())) {
                                CodeNameSetDto corpDto = new CodeNameSetDto();
                                corpDto.code = entry.getKey();
                                corpDto.name = entry.getValue();
                                list.add(corpDto);
                            }
                        }

                        List<CodeNameSetDto> okList = new ArrayList<>();
                        String time = null;
                        // Adds stations minute by minute from 0 to 90 and stops at the first
                        // minute where the total reaches 50. Times above 90, or strings such as
                        // "05" that don't match Integer.toString, are never picked. If 50 is never
                        // reached, time stays null and okList holds every match.
                        for (int i = 0; i < 91; i++) {
                            for (CodeNameSetDto dtoT : list) {
                                if (TextUtils.equals(Integer.toString(i), dtoT.name)) {
                                    okList.add(dtoT);
                                }
                            }
                            if (okList.size() >= 50) {
                                time = Integer.toString(i);
                                break;
                            }
                        }
                        ArrayList<String> sendList = new ArrayList<>();

                        // Only the stations at the cut-off minute can push the total over 50.
                        // Those are sorted by code, and just enough are taken to fill up to
                        // exactly 50.
                        if (okList.size() > 50) {
                            List<String> sortList = new ArrayList<>();
                            for (CodeNameSetDto tmpT : okList) {
                                if (TextUtils.equals(tmpT.name, time)) {
                                    sortList.add(tmpT.code);
                                } else {
                                    sendList.add(tmpT.code);
                                }
                            }
                            Collections.sort(sortList);

                            // Example: 45 stations within 19 minutes and 8 at 20 minutes give
                            // okList 53 and time "20". sendList holds the 45, and the first 5 of
                            // the 8 sorted codes bring it to 50. The count is always positive,
                            // since the total before the cut-off minute was under 50.
                            int sortListNum = 50 - sendList.size();
                            for (int i = 0; i < sortListNum; i++) {
                                sendList.add(sortList.get(i));
                            }
                        } else {
                            for (CodeNameSetDto tmpT : okList) {
                                sendList.add(tmpT.code);
                            }
                        }

                        List<EnsenEkiMasterDto> tmpdtoList = masterCodeReader.getStationsByCodes(sendList);
                        ArrayList<String> stringList = new ArrayList<>();
                        List<String> codeList2 = new ArrayList<>();
                        for (EnsenEkiMasterDto dto : tmpdtoList) {
                            if (!codeList2.contains(dto.ekiCd)) {
                                codeList2.add(dto.ekiCd);
                                stringList.add(dto.ensenCd + ":" + dto.ekiCd);
                            }
                        }
                        DialogHelper.dismiss(activity.getSupportFragmentManager(), "progress");
                        activity.buyListParam.propertyListRequestDto.station = stringList;
                    }

                    // The station label and the search area are added to the parameters just
                    // before they are attached to nextIntent.
                    activity.buyListParam.commuteStationNm = activity.commuteStationName;

                    activity.buyListParam.propertyListRequestDto.prefectureCd = activity.mCommuteTimeSearch.areaCd;
                    activity.nextIntent.putExtra(BuyListParamDto.class.getCanonicalName(), activity.buyListParam);

                    // resultExpected is set only by onAddCondition, so onActivityResult gets
                    // request code 2 only when the next screen is the conditions screen.
                    if (resultExpected) {
                        startActivityForResult(activity.nextIntent, 2);
                    } else {
                        startActivity(activity.nextIntent);
                    }
                }
            }

        }

        @Override
        public final void onRequestFailed(final int errorType,
                final int errorCode) {
            // The chain stops here and the partial responses are dropped. requestRound stays as it
            // is, but onSearch and onAddCondition reset it before the next chain.
            BuyCommuteConditionsActivity.this.commuteTimeTask = null;
            station1Used = false;
            station2Used = false;
            DialogHelper.dismiss(getSupportFragmentManager(), "progress");

            // エラー時は処理を終了する
            commuteTimeResponses.clear();

            // 通信失敗ダイアログ表示
            DialogHelper.showAlert(getSupportFragmentManager(), null, "alert", "",
                    getString(R.string.msg_common_network_error_dialog_body));

        }

        @Override
        public final void onRequestCancelled() {
            // Unlike a failure, this path shows no alert and leaves the progress dialog alone.
            // onPause, which cancels the request, already dismisses the dialog.
            commuteTimeTask = null;
            station1Used = false;
            station2Used = false;

            // 通信をキャンセルしたので検索結果も一旦クリアしておく
            commuteTimeResponses.clear();
        }
    }
}
