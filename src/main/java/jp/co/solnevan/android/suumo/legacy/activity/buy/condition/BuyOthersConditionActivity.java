/*
 * Shows the detailed "other" conditions as checkbox sections, keeps a live hit count as they
 * change, and returns the checked codes. onCreate turns OtherConditionParamDto.keyValue into
 * ConditionDto sections and shares paramDto's request object as requestDto. Each
 * onConditionsChanged rewrites that request's others and pet fields, cancels any running count
 * search and starts a new one, whose callback updates the fragment's hit count.
 * onConditionsConfirmed returns all checked codes with RESULT_OK, and onDestroy cancels the search
 * held in searchTask.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.condition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.ConditionsFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

/**
 * 購入 詳しい条件画面.
 */
public class BuyOthersConditionActivity extends BaseActivity implements ConditionsFragment.ConditionsListener, PullupHeaderView.OnCloseButtonClickListener {

    /** 条件フラグメント. */
    public ConditionsFragment conditionsFragment;

    /** 物件検索API task. */
    public ApiTask searchTask;

    /** 物件検索APIのリクエストDto. */
    public PropertyListRequestDto requestDto;

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_condition_buyotherscondition);

        // PullupHeaderView
        PullupHeaderView pullupHeaderView = (PullupHeaderView) findViewById(R.id.buy_condition_buyotherscondition_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_buy_condition_buyotherscondition_title);
        pullupHeaderView.setOnCloseButtonListener(this);

        // リクエストdtoを取得.
        final Intent intent = getIntent();
        OtherConditionParamDto paramDto = intent.getParcelableExtra(OtherConditionParamDto.class.getCanonicalName());
        ArrayList<ConditionDto> conditions = new ArrayList<>();
        // Sections follow the map's iteration order: a key starting with "__sec" opens a section
        // titled by its value, and the keys after it become that section's items. Example:
        // __sec1→A, k1, k2, __sec2→B, k3 yields A{k1, k2} and B{k3}; entries before the first
        // __sec key are dropped.
        ConditionDto section = null;
        for (Map.Entry<String, String> entry : paramDto.keyValue.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.startsWith("__sec")) {
                if (section != null) {
                    conditions.add(section);
                }
                // The previous section is added only when the next one starts, so the last section
                // needs the add after the loop.
                section = new ConditionDto(value);
            } else {
                if (section != null) {
                    // An item starts checked when its key is in paramDto.values.
                    section.items.add(new CheckConditionItemDto(key, value, paramDto.values.contains(key), false));
                }
            }
        }
        // If no key starts with "__sec", section is still null here and a null entry is added to
        // conditions.
        conditions.add(section);

        // リクエストdto
        requestDto = paramDto.propertyListRequestDto;

        // その他 フラグメント
        FragmentManager fragmentManager = getSupportFragmentManager();
        conditionsFragment = (ConditionsFragment) fragmentManager.findFragmentById(R.id.fragment_conditions);
        conditionsFragment.hitsCountTextView.setVisibility(View.VISIBLE);
        // The count starts at -1 until the first search for it returns.
        conditionsFragment.updateHitsCount(-1);
        conditionsFragment.showConditions(conditions); // 条件単位での呼び出し.

        // BeaconLog送信
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.replacePageIdSegment(beaconFlowData.screenId);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any count search still pending when the screen is destroyed.
        TaskUtil.cancel(searchTask);
    }

    /** {@inheritDoc} */
    @Override
    public void onConditionsConfirmed(ArrayList conditionDtoList) {
        ArrayList<String> values = new ArrayList<String>();
        for (ConditionDto dto : (ArrayList<ConditionDto>) conditionDtoList) {
            // Checked codes from every section are flattened into one list, in section order.
            values.addAll(ConditionUtil.getCheckedCodes(dto));
        }

        // ConditionResultDto を生成.
        ConditionResultDto resultDto = new ConditionResultDto();
        resultDto.values = values;

        // 結果を返す.
        Intent intent = new Intent();
        intent.putExtra(ConditionResultDto.class.getCanonicalName(), resultDto);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** {@inheritDoc} */
    @Override
    public void onConditionsChanged(ArrayList conditionDtoList) {
        // その他のみ取得.
        ArrayList<String> values = new ArrayList<String>();
        for (ConditionDto dto : (ArrayList<ConditionDto>) conditionDtoList) {
            values.addAll(ConditionUtil.getCheckedCodes(dto));
        }

        // リクエストパラメータを校正.
        boolean isPermanent = requestDto.type.contains("011") ? true : false;
        // others and pet are rebuilt from scratch on every change, so unchecked codes drop out of
        // the request.
        requestDto.others.clear();
        requestDto.pet = null;
        for (String v : values) {
            // Pet可が含まれている場合、petに設定
            if (isPermanent && "999".equals(v))
                requestDto.pet = "1";
            else
                requestDto.others.add(v);
        }

        // 既に検索中の場合.
        // Only one count request is in flight at a time. A change made meanwhile cancels it and
        // sends a new one for the current selection.
        TaskUtil.cancel(searchTask);

        // ヒット数を取得.
        requestDto.page = "1";
        requestDto.count = "1";
        // Stored so that the next change or onDestroy can cancel it.
        searchTask = RentBuyApi.PropertyList.createPropertyListTask(this, new PropertyListTaskCallback(), requestDto.toParam());
    }

    /** {@inheritDoc} */
    @Override
    public void onCityConditionRequested(CityConditionParamDto dto) {
    }

    /** {@inheritDoc} */
    @Override
    public void onStationConditionRequested(StationConditionParamDto dto) {
    }

    /** {@inheritDoc} */
    @Override
    public void onOtherConditionRequested(OtherConditionParamDto dto) {
    }

    /** 物件検索APIのコールバック. */
    public class PropertyListTaskCallback implements ApiTask.Callback<PropertyListResponseDto> {
        /** {@inheritDoc} */
        @Override
        public void onSuccess(PropertyListResponseDto result) {
            // searchTask is cleared on success and error; a cancelled task leaves it alone.
            searchTask = null;
            conditionsFragment.updateHitsCount(result.totalhits);
        }

        /** {@inheritDoc} */
        @Override
        public void onError(int statusCode, int errorId) {
            // On error the hit count view keeps its last value.
            searchTask = null;
        }

        /** {@inheritDoc} */
        @Override
        public void onCancelled() {
            // Only a replaced or destroyed search is cancelled; searchTask may already hold the
            // new one.
        }
    }

    /**
     * The header's close button closes the screen.
     */
    @Override
    public void onClose() {
        finish();
    }
}
