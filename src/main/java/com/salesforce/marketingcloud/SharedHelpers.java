package com.salesforce.marketingcloud;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.repository.Result;
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData;
import jp.co.solnevan.android.suumo.legacy.util.Event;
import jp.co.solnevan.android.suumo.legacy.util.Value;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * Small helpers that many screens, repositories and request DTOs share: beacon and request
 * parameters, LiveData results and transitions, condition option tables, intent parameters and
 * URL settings. (The app's own code; the package is only where its callers look for it.)
 */
public final class SharedHelpers {

    private SharedHelpers() {
    }

    /** Adds the beacon parameter key=value to data. */
    public static void addBeaconParam(String key, String value, BeaconData data) {
        data.addParam(new Param(key, value));
    }

    /** Adds the beacon parameter key=value to params. */
    public static void addBeaconParamToList(String key, String value, List<? super Param> params) {
        params.add(new Param(key, value));
    }

    /** Adds the request parameter name=value to params. */
    public static void addRequestParam(String name, String value, List<? super ApiTask.Param> params) {
        params.add(new ApiTask.Param(name, value));
    }

    /** Sets Result.Error(code) on liveData. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setErrorResult(int code, MutableLiveData liveData) {
        liveData.setValue(new Result.Error(code));
    }

    /** Sends data to liveData as a one-time Event. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void sendTransitionEvent(TransitionData data, MutableLiveData liveData) {
        liveData.setValue(new Event(data));
    }

    /** Puts key -> Value(text) into options and returns table, unmodifiable. */
    public static Map<String, Value> putOptionReturnUnmodifiable(String text, Map<String, Value> options, String key, Map<String, Value> table) {
        options.put(key, new Value(text));
        return Collections.unmodifiableMap(table);
    }

    /**
     * The parameter DTO that the intent carries under the class's canonical name (as
     * IntentUtil.createParcelableIntent puts it); throws NullPointerException naming expression
     * when there is none.
     */
    public static Object requireParamDto(Intent intent, Class<? extends Parcelable> clazz, String expression) {
        Object dto = IntentCompat.getParcelableExtra(intent, clazz.getCanonicalName(), clazz);
        if (dto == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return dto;
    }

    /** Whether value equals the string resource resId as service's chosen environment gives it. */
    public static boolean equalsDomainString(DefaultDomainService service, Context context, int resId, String value) {
        return value.equals(service.getStringResource(resId, context));
    }
}
