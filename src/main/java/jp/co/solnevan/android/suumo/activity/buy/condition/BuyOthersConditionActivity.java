/*
 * Shows grouped checkbox conditions for a buy search, keeps a hit count up to date as checks
 * change, and returns the checked codes to the caller. onCreate turns the OtherConditionParamDto's
 * key/value entries into sections of checkable items and shows the count area starting at -1. Each
 * saveConditions call rewrites the shared propertyListRequest and sends a new count request,
 * cancelling any pending one. PropertyListCallback writes the total into conditionsFragment.
 * applyConditions returns the codes with RESULT_OK, and onDestroy cancels any pending request.
 */
package jp.co.solnevan.android.suumo.activity.buy.condition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import api.ApiClient;
import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.dto.app.CheckConditionItemDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionDto;
import jp.co.solnevan.android.suumo.dto.app.ConditionResultDto;
import jp.co.solnevan.android.suumo.dto.param.CityConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.OtherConditionParamDto;
import jp.co.solnevan.android.suumo.dto.param.StationConditionParamDto;
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.fragment.ConditionsFragment;
import jp.co.solnevan.android.suumo.ui.PullupHeaderView;

import util.ConditionUtil;
import util.RequestCanceller;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

public class BuyOthersConditionActivity extends BaseActivity implements ConditionsFragment.ConditionsListener, PullupHeaderView.CloseListener {

    /**
     * Shared with PropertyListCallback, which writes hit counts into it.
     */
    public ConditionsFragment conditionsFragment;
    /**
     * Taken from the incoming params and changed in place by every saveConditions call, which
     * rebuilds its others and pet fields each time.
     */
    public PropertyListRequestDto propertyListRequest;
    /**
     * Non-null only while a count request is in flight. Every outcome of the current request sets
     * it back to null.
     */
    public ApiRequest<PropertyListResponseDto> propertyListCall;
    /**
     * Marks the current request's callback. Callbacks of replaced requests compare unequal to it
     * and return early.
     */
    private PropertyListCallback propertyListCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_condition_buyotherscondition);

        PullupHeaderView pullupHeaderView = (PullupHeaderView)findViewById(R.id.buy_condition_buyotherscondition_pullupheaderview);
        pullupHeaderView.setTitle(R.string.label_buy_condition_buyotherscondition_title);
        pullupHeaderView.setOnCloseButtonListener(this);

        Intent intent = getIntent();
        OtherConditionParamDto params = intent.getParcelableExtra(OtherConditionParamDto.class.getCanonicalName());

        // A key starting with "__sec" opens a new section titled by its value. Any other key
        // becomes an item in the open section, checked when params.values contains it. Keys seen
        // before the first marker are dropped. For example, entries (__sec1,"A"), (x,"X"),
        // (__sec2,"B"), (y,"Y") with values [y] give section A with X unchecked and section B with
        // Y checked.
        ArrayList<ConditionDto> conditions = new ArrayList<ConditionDto>();
        ConditionDto section = null;
        Set<Map.Entry<String, String>> entrySet = params.keyValue.entrySet();
        for(Map.Entry<String, String> entry : entrySet){
            String key = entry.getKey();
            String value = entry.getValue();
            if(key.startsWith("__sec")){
                if(section != null){
                    conditions.add(section);
                }
                section = new ConditionDto(value);
            }else if(section != null){
                section.items.add(new CheckConditionItemDto(key, value, params.values.contains(key), false));
            }
        }
        // The loop adds a section only when the next marker starts, so the last open section is
        // added here.
        conditions.add(section);

        propertyListRequest = params.propertyListRequestDto;
        conditionsFragment = (ConditionsFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_conditions);
        conditionsFragment.hitsCountView.setVisibility(View.VISIBLE);
        // -1 is passed before the first count request has returned.
        conditionsFragment.updateHitsCount(-1);
        conditionsFragment.setConditions(conditions);

        BeaconData beaconData = new BeaconData(this.getClass());
        beaconData.setArea(AppConstants.targetArea);
        BeaconTracker.trackView(this, beaconData, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(propertyListCall);
    }

    @Override
    public final void applyConditions(List<ConditionDto> conditions) {
        // Codes are joined section by section, in section order, through
        // ConditionUtil.getCheckedCodes.
        ArrayList<String> values = new ArrayList<String>();
        for(ConditionDto condition: conditions){
            values.addAll(ConditionUtil.getCheckedCodes(condition));
        }
        ConditionResultDto conditionResult = new ConditionResultDto();
        conditionResult.values = values;
        Intent data = new Intent();
        data.putExtra(ConditionResultDto.class.getCanonicalName(), conditionResult);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void saveConditions(List<ConditionDto> conditions) {
        ArrayList<String> values = new ArrayList<String>();
        for(ConditionDto condition: conditions){
            values.addAll(ConditionUtil.getCheckedCodes(condition));
        }

        String typeCode = propertyListRequest.type;
        boolean isNewBuilding = typeCode.contains("011");

        // Both fields are reset before refilling so codes unchecked since the last save leave the
        // request. For example, a type containing "011" with checks [999, X] gives pet "1" and
        // others [X], while any other type gives pet null and others [999, X].
        propertyListRequest.others.clear();
        propertyListRequest.pet = null;
        // For this type, "999" is sent as the pet flag instead of as an "others" code
        for(String value: values){
            if(isNewBuilding && "999".equals(value)){
                propertyListRequest.pet = "1";
            }else{
                propertyListRequest.others.add(value);
            }
        }

        // Only one count request runs at a time. A save made while one is pending cancels it and
        // sends a new one for the current selection.
        RequestCanceller.cancel(propertyListCall);
        // Page 1 with count 1 keeps the response small, and only its totalhits is read.
        propertyListRequest.page = "1";
        propertyListRequest.count = "1";
        propertyListCallback = new PropertyListCallback();
        propertyListCall = ApiClient.PropertyListApi.request(this, propertyListCallback, propertyListRequest.toParam());
    }

    @Override
    public final void onClose() {
        finish();
    }

    /**
     * Every outcome of the current request clears propertyListCall; outcomes of replaced requests
     * are ignored. On failure or cancellation the shown count stays as it was.
     */
    public final class PropertyListCallback implements ApiRequest.ApiCallback{
        @Override
        public final void onSuccess(Object result) {
            if(this != propertyListCallback) return;
            // The result is cast to the response DTO this API call was made for.
            PropertyListResponseDto response = (PropertyListResponseDto) result;
            propertyListCall = null;
            conditionsFragment.updateHitsCount(response.totalhits);
        }
        @Override
        public final void onCancelled() {
            if(this != propertyListCallback) return;
            propertyListCall = null;
        }
        @Override
        public final void onFailed(int httpStatusCode, int errorCode) {
            if(this != propertyListCallback) return;
            propertyListCall = null;
        }
    }
    
    /**
     * These three ConditionsListener setters do nothing on this screen.
     */
    @Override
    public final void setOtherCondition(OtherConditionParamDto upDto) {
    }
    
    @Override
    public final void setCityCondition(CityConditionParamDto upDto) {
    }
    
    @Override
    public final void setStationCondition(StationConditionParamDto upDto) {
    }

}
