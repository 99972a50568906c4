/*
 * Turns a detail response into a single PropertyDetailResponseDto.Result. Line breaks are
 * normalised first. A present, non-null "error" key short-circuits with -4; otherwise the first
 * element of resultList, if there is one, is handed to Gson. org.json failures set -3 and return
 * at once, while a Gson syntax failure also sets -3 but falls through to return null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * 物件詳細WS用のレスポンスをパースするパーサ
 */
public class PropertyDetailParser implements ApiTask.Parser<PropertyDetailResponseDto.Result> {
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }
    @Override
    public final PropertyDetailResponseDto.Result parse(String response) {
        JSONObject item = null;
        try {
            JSONObject rootObj = new JSONObject(SuumoStringUtil.normalizeBreaks(response));

            // The error check runs before resultList is looked up, so an error response without
            // resultList gives -4 rather than -3.
            if (ParseUtil.hasNonNullKey(rootObj, "error")) {
                errorCode = -4;
                return null;
            }

            JSONArray resultList = rootObj.getJSONArray("resultList");
            // Only index 0 is used and later results are ignored; an empty list yields null
            // without touching errorCode.
            if (resultList.length() > 0) {
                item = resultList.getJSONObject(0);
            }
        } catch (JSONException e) {
            errorCode = -3;
            return null;
        }
        PropertyDetailResponseDto.Result result = null;
        if (item != null) {
            Gson gson = new GsonBuilder().create();
            // Conversion runs outside the org.json try block, so JsonSyntaxException needs its own
            // catch here.
            try {
                result = (PropertyDetailResponseDto.Result) gson.fromJson(item.toString(), PropertyDetailResponseDto.Result.class);
            } catch (JsonSyntaxException e) {
                errorCode = -3;
            }
        }
        return result;
    }

}
