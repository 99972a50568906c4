/*
 * Parses a list response into PropertyListResponseDto by mapping smatch → resultset with Gson
 * after normalising line breaks. Before that it inspects smatch.errors.error[0], and only a
 * message containing the parameter-error phrase becomes -4. Any other errors entry is ignored and
 * parsing continues, so the resultset lookup then decides the outcome. JSON structure problems and
 * Gson syntax problems both set -3 and return null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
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
 * プロパティリスト WS用のレスポンスをパースするパーサ。
 *
 */
public class PropertyListParser implements ApiTask.Parser<PropertyListResponseDto> {

    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final PropertyListResponseDto parse(String response) {
        PropertyListResponseDto propertyList = null;
        Gson gson = new GsonBuilder().create();
        try {
            JSONObject rootObj = new JSONObject(SuumoStringUtil.normalizeBreaks(response));
            JSONObject smatch = rootObj.getJSONObject("smatch");

            if (ParseUtil.hasNonNullKey(smatch, "errors")) {
	            JSONObject errors = smatch.getJSONObject("errors");
            	JSONArray errorArray = errors.getJSONArray("error");
            	// get(0) throws JSONException on an empty error array, which goes to the -3 branch
            	// rather than -4.
            	String str = errorArray.get(0).toString();

            	// The match is a substring test on the first message only; later entries in the
            	// array are never read.
            	if (str.contains("パラメーターに誤りがあります")) {
            		errorCode = -4;
            		return null;
            	}
            }

            JSONObject resultSet = smatch.getJSONObject("resultset");
            // When resultset exists, Gson maps it even if an unrecognised errors block was
            // present.
            propertyList = gson.fromJson(resultSet.toString(), PropertyListResponseDto.class);
        } catch (JSONException | JsonSyntaxException e) {
            errorCode = -3;
            return null;
        }
        return propertyList;
    }

}
