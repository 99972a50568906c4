/*
 * Collects up to three commute stations, each with a time limit and a transfer limit, and queries
 * the commuting-time API for each station in turn. It turns the answers into a station list for a
 * property search. onSearchStation and onAddCondition build the first request from condition one
 * and pick the next screen. CommutingTimeTaskCallback then chains the requests for stations two
 * and three, reusing the shared commuteRequest, adding each answer to responses and using
 * pendingCount to track how far the chain has gone. The last callback merges the answers, narrows
 * them to at most 50 stations, writes them into searchParam and opens the property list or a
 * condition screen, whose result returns through onActivityResult.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.CommuteConditionsBaseActivity;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CodeNameSetDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CommutingTimeRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CommutingTimeResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.CommuteConditionsFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;

import calvizo.core.util.DisplayUtil;

/**
 * Implements the two dialog listeners with empty bodies and the toolbar listener for the clear
 * item. The station, time and transfer fields for conditions one to three are inherited from the
 * base class; this class reads and clears them.
 */
public class BuyCommuteConditionsActivity extends CommuteConditionsBaseActivity implements
        AlertDialogFragment.DialogListener, ProgressDialogFragment.DialogListener,
        Toolbar.OnMenuItemClickListener {

    /**
     * Search conditions carried between screens. onCreate restores them from the intent or saved
     * state under the BuyListParamDto canonical name, onSaveInstanceState saves them back, and the
     * final callback fills them with commute results before the next screen opens.
     */
    public BuyListParamDto searchParam;
    /**
     * The commuting-time request in flight. It is set whenever a request starts and set to null on
     * every callback path, so a non-null value means a request is still outstanding.
     */
    public ApiTask commuteTask;
    /**
     * One request object shared by the whole chain. The callback overwrites its time, transfer and
     * station fields for each following station, and at the end its areaCd supplies the
     * heading-station lookup and the prefecture code.
     */
    public CommutingTimeRequestDto commuteRequest;
    /**
     * Raw list of CommutingTimeResponseDto answers, one per request in the chain. It is cleared at
     * the start of each search and on cancel or error, and merged once the chain ends.
     */
    public final ArrayList responses = new ArrayList();
    public String commuteStationName;
    /**
     * Screen to open after the chain ends. onSearchStation or onAddCondition chooses it up front,
     * and it receives searchParam only in the final callback.
     */
    public Intent nextIntent;
    public RemoteConfig mRemoteConfig;
    /**
     * Chain progress: 0 before any follow-up request, 1 after the second-station request and 2
     * after the third-station request. It goes back to 0 when the chain ends, is cancelled or
     * fails.
     */
    public int pendingCount = 0;
    /**
     * True after onAddCondition, which makes the final callback start the condition screen for a
     * result with request code 2. onActivityResult sets it back to false.
     */
    public boolean goForResult = false;

    @Override
    public final void onPositiveClick(String tag) {
    }

    @Override
    public final void onCancelled2(String tag) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch reads the conditions from the intent extras; a recreated activity takes
        // the copy saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            searchParam = getIntent().getExtras().getParcelable(
                    BuyListParamDto.class.getCanonicalName());
        } else {
            searchParam = savedInstanceState.getParcelable(BuyListParamDto.class
                    .getCanonicalName());
        }

        mRemoteConfig = new RemoteConfig(this);
        // The clear menu is added only when conditions exist and their property type list does not
        // contain code "010".
        if (searchParam != null && !searchParam.propertyListRequestDto.type.contains("010")) {
            // 選択条件をクリアするメニューを追加する。
            Toolbar toolbar = (Toolbar) findViewById(R.id.common_commuteconditions_toolbar);
            toolbar.inflateMenu(R.menu.menu_buy_common_clear);
            toolbar.setOnMenuItemClickListener(this);
            // Stretches the toolbar to full width and gives it a 12dp right padding, converted to
            // pixels by DisplayUtil.
            toolbar.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop(), DisplayUtil.dpToPx(12, this), toolbar.getPaddingBottom());
        }

        // Reports a page view whose page id segment is replaced by the flow's page type.
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.pageType);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_buy_common_clear_clear:
                // 選択条件クリア処理  開始
                //Viewのクリア
                CommuteConditionsFragment commuteFragment = (CommuteConditionsFragment) getSupportFragmentManager().findFragmentById(R.id.common_commuteconditions);
                // Resets the fragment's part counter to the single default part before the extra
                // part views are removed.
                commuteFragment.partCount = 1;
                // 0番目のlayoutはレイアウトファイルに記載してあるため除外します。
                while (commuteFragment.addPartArea.getChildCount() > 1) {
                    commuteFragment.addPartArea.removeViewAt(1);
                }
                // Rebuilds the default part, empties its station text, shows the add-station area
                // again and refreshes the buttons, so the screen matches the cleared fields below.
                commuteFragment.setupPartLayout(commuteFragment.defaultPartLayout);
                // 駅選択の文字列を空にします。
                BackDetectableEditText editText = (BackDetectableEditText) commuteFragment.defaultPartLayout.findViewById(R.id.commuting_input_eki_text);
                editText.setText("");
                commuteFragment.addStationArea.setVisibility(View.VISIBLE);
                commuteFragment.updateButtonState();
                //既存データクリア
                stationOne = null;
                // With stationOne just above, all three stations and their time and transfer
                // limits are dropped, so the next search falls back to the defaults in
                // onSearchStation.
                timeConditionOne = null;
                transferConditionOne = null;

                stationTwo = null;
                timeConditionTwo = null;
                transferConditionTwo = null;

                stationThree = null;
                timeConditionThree = null;
                transferConditionThree = null;
                // 選択条件クリア処理 終了
                return true;
            default:
                break;
        }

        // Any other menu item is also reported as handled.
        return true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Closes a progress dialog left over from before a pause, because onPause cancels the
        // request whose callback would otherwise close it.
        DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");
    }

    @Override
    public final void onPause() {
        DialogUtil.dismissDialog(getSupportFragmentManager(), "progress");
        // Cancels the outstanding commuting-time request when the screen leaves the foreground,
        // after its progress dialog has been closed.
        TaskUtil.cancel(commuteTask);
        super.onPause();
    }

    @Override
    public final void onSearchStation(String str) {
        // Clears answers from an earlier search so the merge in the callback sees only this
        // chain's responses.
        responses.clear();
        commuteStationName = str;

        // 鉄道路線検索APIを呼び出します。
        String areaCd = beaconFlowData.prefectureCode;
        // Area name for the flow's prefecture code, looked up in the address master; the request
        // carries both the code and the name.
        String areaNm =  new JushoMasterDao(getApplicationContext()).getKukuri1Name(areaCd);

        if(searchParam == null){
            searchParam = new BuyListParamDto();
        }

        // 物件種別に応じて遷移先の物件一覧を切り替えます。
        if (!searchParam.isBulkSearch && "010".equals(searchParam.propertyListRequestDto.type.get(0))) {
            // When the first property type is "010" and the search is not a bulk search,
            // MsPropertyListActivity opens; every other case opens BuyPropertyListActivity.
            nextIntent = new Intent(this, MsPropertyListActivity.class);
        } else {
            nextIntent = new Intent(this, BuyPropertyListActivity.class);
        }

        commuteRequest = new CommutingTimeRequestDto();
        commuteRequest.areaCd = areaCd;
        commuteRequest.areaNm = areaNm;

        // The time limit comes from condition one, or is "30" when that condition is missing or
        // empty; the callback applies the same default for conditions two and three.
        if(timeConditionOne != null && !TextUtils.isEmpty(timeConditionOne.values.get(0))) {
            commuteRequest.time = timeConditionOne.values.get(0);
        }else{
            commuteRequest.time = "30";
        }

        // The transfer count is sent only when condition one gives one; otherwise it stays unset
        // in this first request.
        if(transferConditionOne != null && !TextUtils.isEmpty(transferConditionOne.values.get(0))) {
            commuteRequest.transferNumber =  transferConditionOne.values.get(0);
        }

        // Only station one goes into this first request; CommutingTimeTaskCallback sends stations
        // two and three after each answer arrives.
        if(stationOne != null && !TextUtils.isEmpty(stationOne.ekiCd)) {
            commuteRequest.stationCd = stationOne.ekiCd;
        }

        // Records the condition-one time and transfer values in the search conditions, using "-1"
        // when no transfer count was given.
        searchParam.commuteTime = commuteRequest.time;
        searchParam.transferNumber = (commuteRequest.transferNumber != null)
                ? commuteRequest.transferNumber
                : "-1";

        List<ApiTask.Param> commuteParam = commuteRequest.toParam();

        // Shows the progress dialog tagged "progress". onError, onResume, onPause and the branch
        // for 50 or more stations close it.
        DialogUtil.showProgressDialog(getSupportFragmentManager(), null,
                "progress");

        // Starts the first request with both station flags false; its onSuccess decides whether
        // stations two and three follow.
        commuteTask = RentBuyApi.CommutingTime.createCommutingTimeTask(this,
                new CommutingTimeTaskCallback(false,false), commuteParam);
    }

    @Override
    public final void onAddCondition(String str) {
        // Runs the same first request as onSearchStation; the only differences are the next screen
        // and the request for a result.
        responses.clear();

        commuteStationName = str;

        // 鉄道路線検索APIを呼び出します。
        String areaCd = beaconFlowData.prefectureCode;
        String areaNm =  new JushoMasterDao(getApplicationContext()).getKukuri1Name(areaCd);

        // A non-bulk search whose first type is not "010" opens KrConditionsActivity unless the
        // remote config value KR_CONDITION_RENEWAL is "DEFAULT"; every other case opens
        // BuyConditionsActivity.
        if (!searchParam.isBulkSearch && !"010".equals(searchParam.propertyListRequestDto.type.get(0))
                && !"DEFAULT".equals(mRemoteConfig.getString("KR_CONDITION_RENEWAL"))) {
            nextIntent = new Intent(this, KrConditionsActivity.class);
        } else {
            nextIntent = new Intent(this, BuyConditionsActivity.class);
        }

        // Makes the final callback use startActivityForResult, so the chosen conditions return to
        // onActivityResult.
        goForResult = true;

        commuteRequest = new CommutingTimeRequestDto();
        commuteRequest.areaCd = areaCd;
        commuteRequest.areaNm = areaNm;

        if(timeConditionOne != null && !TextUtils.isEmpty(timeConditionOne.values.get(0))) {
            commuteRequest.time = timeConditionOne.values.get(0);
        }else{
            commuteRequest.time = "30";
        }

        if(transferConditionOne != null && !TextUtils.isEmpty(transferConditionOne.values.get(0))) {
            commuteRequest.transferNumber =  transferConditionOne.values.get(0);
        }

        if(stationOne != null && !TextUtils.isEmpty(stationOne.ekiCd)) {
            commuteRequest.stationCd = stationOne.ekiCd;
        }

        searchParam.commuteTime = commuteRequest.time;
        searchParam.transferNumber = (commuteRequest.transferNumber != null)
                ? commuteRequest.transferNumber
                : "-1";

        List<ApiTask.Param> commuteParam = commuteRequest.toParam();

        DialogUtil.showProgressDialog(getSupportFragmentManager(), null,
                "progress");

        commuteTask = RentBuyApi.CommutingTime.createCommutingTimeTask(this,
                new CommutingTimeTaskCallback(false,false), commuteParam);
    }

    /**
     * Handles each answer in the request chain. It records the answer, sends the next station's
     * request when that station is set, and after the last answer builds the station conditions
     * and opens nextIntent. A callback built with (true,false) answers the second-station request,
     * and one built with (false,true) answers the third-station request.
     */
    public class CommutingTimeTaskCallback implements
            ApiTask.Callback<CommutingTimeResponseDto> {
        public boolean hasFirstStation;
        public boolean hasSecondStation;

        public CommutingTimeTaskCallback(boolean hasFirstStation,boolean hasSecondStation){
            this.hasFirstStation = hasFirstStation;
            this.hasSecondStation = hasSecondStation;
        }
        @Override
        public final void onSuccess(CommutingTimeResponseDto response) {
            // The request that called back has finished, so the field no longer refers to it.
            commuteTask = null;

            responses.add(response);

            // Loads condition two's time and transfer limits, defaulting to "30" and "-1", ready
            // for a possible second-station request.
            if(timeConditionTwo != null && !TextUtils.isEmpty(timeConditionTwo.values.get(0))) {
                commuteRequest.time = timeConditionTwo.values.get(0);
            }else{
                commuteRequest.time = "30";
            }

            if(transferConditionTwo != null && !TextUtils.isEmpty(transferConditionTwo.values.get(0))) {
                commuteRequest.transferNumber = transferConditionTwo.values.get(0);
            }else{
                commuteRequest.transferNumber = "-1";
            }

            // A set station two marks a second-station request as needed. On later answers the
            // flag is true again, and the pendingCount check below keeps the request from being
            // sent twice.
            if(stationTwo != null && !TextUtils.isEmpty(stationTwo.ekiCd)) {
                commuteRequest.stationCd = stationTwo.ekiCd;
                hasFirstStation = true;
            }

            // Worked case with all three stations set. The first answer sees pendingCount 0, sends
            // station two and sets the count to 1. The second answer falls through to station
            // three, sends it and sets the count to 2. The third answer skips both sends and goes
            // on to the merge.
            if(hasFirstStation && pendingCount == 0) {
                hasFirstStation = true;
                List<ApiTask.Param> commuteParam = commuteRequest.toParam();

                commuteTask = RentBuyApi.CommutingTime.createCommutingTimeTask(
                        BuyCommuteConditionsActivity.this,
                        new CommutingTimeTaskCallback(true,false), commuteParam);
                pendingCount = pendingCount+1;
                return;
            }else{
                // Overwrites the request with condition three's values. This branch runs when
                // station two is unset or its answer has already arrived.
                if(timeConditionThree != null && !TextUtils.isEmpty(timeConditionThree.values.get(0))) {
                    commuteRequest.time = timeConditionThree.values.get(0);
                }else{
                    commuteRequest.time = "30";
                }

                if(transferConditionThree != null && !TextUtils.isEmpty(transferConditionThree.values.get(0))) {
                    commuteRequest.transferNumber = transferConditionThree.values.get(0);
                }else{
                    commuteRequest.transferNumber = "-1";
                }

                // A third request is sent only if none has been sent yet (pendingCount below 2),
                // so stationThree is queried whether or not a second request ran.
                if(stationThree != null && !TextUtils.isEmpty(stationThree.ekiCd)) {
                    commuteRequest.stationCd = stationThree.ekiCd;
                    hasSecondStation = true;
                }
            }

            // 最後の一つ手前の場合
            if(hasSecondStation && pendingCount < 2) {
                // Sends the third-station request when station three is set and that request has
                // not yet gone out. Setting pendingCount to 2 sends the answer to it straight on
                // to the merge.
                hasSecondStation = true;
                List<ApiTask.Param> commuteParam = commuteRequest.toParam();

                commuteTask = RentBuyApi.CommutingTime.createCommutingTimeTask(
                        BuyCommuteConditionsActivity.this,
                        new CommutingTimeTaskCallback(false,true), commuteParam);
                pendingCount = 2;
                hasSecondStation = false;
                return;
            }

            // The chain is finished, so the counter is reset and the next search starts over.
            pendingCount = 0;

            // Builds a new property request that keeps only the type, land and undecided-price
            // settings from the old one. Stations and other conditions from the old request are
            // not carried over.
            if (searchParam.propertyListRequestDto == null) {
                searchParam.propertyListRequestDto = new PropertyListRequestDto();
            } else {
                PropertyListRequestDto dto = new PropertyListRequestDto();
                dto.type = searchParam.propertyListRequestDto.type;
                dto.includeLand = searchParam.propertyListRequestDto.includeLand;
                dto.hasPriceUndecided = searchParam.propertyListRequestDto.hasPriceUndecided;
                dto.priceUndecided = searchParam.propertyListRequestDto.priceUndecided;
                searchParam.propertyListRequestDto = dto;
            }
            // 通勤情報をまとめます。
            Map<String, String> commuteHash = new HashMap<String, String>();
            CommutingTimeResponseDto wkDto = null;
            // Maps each station code to its shortest commute time in minutes, stored as a string;
            // each departure station is stored with "0".
            for (int i = 0; i < responses.size(); i++) {
                wkDto = (CommutingTimeResponseDto) responses.get(i);
                if (wkDto.trainDoc.condition != null
                        && wkDto.trainDoc.statonListItem != null) {
                    // 出発駅を登録します。
                    commuteHash.put(wkDto.trainDoc.condition.stationFrom.attribute.code, "0");
                    wkDto = (CommutingTimeResponseDto) responses.get(i);
                    CommutingTimeResponseDto.StationTo wkSta = null;
                    for (int j = 0; j < wkDto.trainDoc.statonListItem.stationToList.size(); j++) {
                        wkSta = wkDto.trainDoc.statonListItem.stationToList.get(j);
                        // One destination can carry several comma-separated codes that share its
                        // time. For example, "A,B" at "25" lowers A from "30" to "25" and adds B
                        // if B is not yet in the map.
                        String[] wkCds = wkSta.attributeTo.code.split(",");
                        for (String wkCd : wkCds) {
                            if (commuteHash.containsKey(wkCd)) {
                                // Times are compared as integers, so a costTime that is not a
                                // number throws NumberFormatException.
                                if (Integer.parseInt(commuteHash.get(wkCd)) > Integer.parseInt(wkSta.costTime)) {
                                    // 時間が短いものを保持します
                                    commuteHash.remove(wkCd);
                                    commuteHash.put(wkCd, wkSta.costTime);
                                }
                            } else {
                                commuteHash.put(wkCd, wkSta.costTime);
                            }
                        }
                    }
                }
            }

            List<EnsenEkiMasterDto> ensens = null;
            EnsenEkiMasterDao dao = new EnsenEkiMasterDao(
                    getApplicationContext());
            // Fewer than 50 codes are used as they are; 50 or more are narrowed to at most 50 of
            // the area's heading stations with the shortest times.
            if (commuteHash.size() < 50) {
                // 50駅未満の場合
                List<String> wkEkis = new ArrayList<String>();
                for (Map.Entry<String, String> ent : commuteHash
                        .entrySet()) {
                    // 出発駅は使用しません。
                    if (!"-1".equals(ent.getKey())) {
                        wkEkis.add(ent.getKey());
                    }
                }

                // 見出し駅が一つも含まれない場合は駅を指定しない（＝すべて指定なし）
                List<EnsenEkiMasterDto> midashiEnsenEkis = dao.findByHomenCode(commuteRequest.areaCd);
                boolean containsMidashiEki = false;
                for (EnsenEkiMasterDto e : midashiEnsenEkis) {
                    if(wkEkis.contains(e.ekiCd)) {
                        containsMidashiEki = true;
                        break;
                    }
                }
                if (!containsMidashiEki) {
                    wkEkis.clear();
                }

                // When no heading station was reached, an empty code list is passed, which means
                // no station is specified.
                ensens = dao
                        .findByEkiCodesSorted(new ArrayList<>(wkEkis));
            } else if (commuteHash.size() >= 50) {
                // 通勤時間順に並び替え
                List<EnsenEkiMasterDto> midashiEkis = dao.findByHomenCode(commuteRequest.areaCd);

                // Keeps only the heading stations, each paired with its time string, then gathers
                // them minute by minute from 0 to 90 until at least 50 have been collected.
                List<String> midashiEkisCd = new ArrayList<String>();
                for (EnsenEkiMasterDto e : midashiEkis) {
                    midashiEkisCd.add(e.ekiCd);
                }

                // 見出し駅だけを参照対象とする
                List<CodeNameSetDto> timeList = new ArrayList<CodeNameSetDto>();
                for (Map.Entry<String, String> ent : commuteHash.entrySet()) {
                    if (midashiEkisCd.contains(ent.getKey())) {
                        // 出発駅は使用しません。
                        if (!"-1".equals(ent.getKey())) {
                            CodeNameSetDto dto = new CodeNameSetDto();
                            dto.code = ent.getKey();
                            dto.name = ent.getValue();
                            timeList.add(dto);
                        }
                    }
                }
                List<CodeNameSetDto> timeUnderLimitList = new ArrayList<CodeNameSetDto>();
                String minute = null;
                // Times match only by their plain decimal string, so a value above 90 or one with
                // a leading zero is never picked. minute records the minute at which 50 was
                // reached and stays null if 50 is never reached.
                for (int i = 0; i <= 90; ++i) {
                    for (CodeNameSetDto dto : timeList) {
                        if (TextUtils.equals(Integer.toString(i), dto.name)) {
                            timeUnderLimitList.add(dto);
                        }
                    }
                    if (timeUnderLimitList.size() >= 50) {
                        minute = Integer.toString(i);
                        break;
                    }
                }

                // Worked case: 48 stations at up to 19 minutes plus 5 at 20 minutes give 53, so
                // minute is "20". The 48 are kept, the 5 at 20 minutes are sorted by code, and the
                // first gap = 50 - 48 = 2 of them fill the list to 50.
                List<String> wkEkis = new ArrayList<String>();
                //分単位の位置合わせ
                if (timeUnderLimitList.size() > 50) {
                    // 同じ分数の駅はコード順に並べて50駅に収まる分だけ使用する
                    List<String> sameMinuteList = new ArrayList<String>();
                    for (CodeNameSetDto dto : timeUnderLimitList) {
                        if (TextUtils.equals(dto.name, minute)) {
                            sameMinuteList.add(dto.code);
                        } else {
                            wkEkis.add(dto.code);
                        }
                    }
                    Collections.sort(sameMinuteList);
                    int gap = 50 - wkEkis.size();
                    for (int i = 0; i < gap; ++i) {
                        wkEkis.add(sameMinuteList.get(i));
                    }
                } else {
                    // Exactly 50 stations, or fewer when the 90-minute limit came first, are all
                    // used.
                    for (CodeNameSetDto dto : timeUnderLimitList) {
                        wkEkis.add(dto.code);
                    }
                }

                ensens = dao.findByEkiCodesSorted(new ArrayList<>(wkEkis));
                DialogUtil.dismissDialog(getSupportFragmentManager(),
                        "progress");
            }

            String ensenCd;
            String ekiCd;
            List<String> containerList = new ArrayList<String>();
            List<String> searchList = new ArrayList<String>();
            String code;

            // Keeps the first row returned for each station code and builds an "ensenCd:ekiCd"
            // entry from it, so a station served by several lines appears only once.
            for (EnsenEkiMasterDto ensen : ensens) {
                ekiCd = ensen.ekiCd;
                if (!searchList.contains(ekiCd)) {
                    ensenCd = ensen.ensenCd;
                    searchList.add(ekiCd);
                    code = ensenCd + ":" + ekiCd;
                    containerList.add(code);
                }
            }
            searchParam.propertyListRequestDto.station = containerList;

            // 画面に表示している通勤駅情報等を項目にセットします。
            searchParam.commuteStationNm = (commuteStationName != null) ? commuteStationName : null;
            searchParam.propertyListRequestDto.prefectureCd = commuteRequest.areaCd;

            // 物件一覧 or 条件設定画面へ
            nextIntent.putExtra(BuyListParamDto.class.getCanonicalName(), searchParam);

            // Request code 2 is the code that onActivityResult checks for.
            if(goForResult){
                startActivityForResult(nextIntent, 2);
            }else {
                startActivity(nextIntent);
            }
        }

        /**
         * On a cancelled chain, the counter, flags and collected answers are reset so the next
         * search starts clean; the progress dialog is not closed here.
         */
        @Override
        public final void onCancelled() {
            commuteTask = null;
            pendingCount = 0;

            hasFirstStation = false;
            hasSecondStation = false;
            responses.clear();

        }

        @Override
        public final void onError(int taskId, int errorCode) {
            // A failure at any step discards the whole chain, closes the progress dialog and shows
            // the network error alert tagged "alert".
            commuteTask = null;
            pendingCount = 0;

            hasFirstStation = false;
            hasSecondStation = false;

            DialogUtil.dismissDialog(getSupportFragmentManager(),
                    "progress");
            responses.clear();

            // ネットワークエラーダイアログ
            DialogUtil.showAlertDialog(
                    getSupportFragmentManager(),
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_network_error_dialog_body));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate reads when the activity is recreated.
        outState.putParcelable(BuyListParamDto.class
                .getCanonicalName(), searchParam);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the condition screen that the final callback started with request code 2.
        if (resultCode == RESULT_OK && 2 == requestCode) {
            // 条件設定後は物件一覧へ
            PropertyListRequestDto dto = data.getParcelableExtra(PropertyListRequestDto.class.getCanonicalName());
            // Replaces the whole property request with the one returned by the condition screen.
            searchParam.propertyListRequestDto = dto;

            final Intent propertyListIntent;
            // Applies the same destination rule as onSearchStation to the returned type list.
            if(!searchParam.isBulkSearch && "010".equals(searchParam.propertyListRequestDto.type.get(0))){
                propertyListIntent = new Intent(this,
                        MsPropertyListActivity.class);
            }else{
                propertyListIntent = new Intent(this,
                        BuyPropertyListActivity.class);
            }
            propertyListIntent.putExtra(BuyListParamDto.class
                    .getCanonicalName(), searchParam);
            this.startActivity(propertyListIntent);
            goForResult = false;
        }
    }

    @Override
    public final void onSoftInputVisibilityChanged(boolean visible) {
        // Passes the keyboard's visibility to the conditions fragment as its edit mode.
        super.onSoftInputVisibilityChanged(visible);
        CommuteConditionsFragment fragment = (CommuteConditionsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.common_commuteconditions);
        fragment.setEditMode(visible);
    }
}
