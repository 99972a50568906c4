/*
 * Parses a count response by walking root → bukken_count → resultset with org.json. Only when
 * resultset's item array is non-empty does it map the whole resultset object onto
 * PropertyCountResponseDto with Gson. A JSON structure error leaves the result null and records -3
 * in errorCode, which getErrorCode then reports.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 *
 * 推定算定リスト件数WS用のレスポンスをパースするパーサ。
 */
public class PropertyCountParser implements ApiTask.Parser<PropertyCountResponseDto> {
    /**
     * Starts at 0 and is never reset by parse, so a reused instance keeps the last failure code.
     */
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }
    @Override
    public final PropertyCountResponseDto parse(String response) {
        PropertyCountResponseDto responseDto = null;
        Gson gson = new GsonBuilder().create();
        try {
            JSONObject rootObj = new JSONObject(response);
            JSONObject bukkencount = rootObj.getJSONObject("bukken_count");
            JSONObject resultSet = bukkencount.getJSONObject("resultset");
            JSONArray item = resultSet.getJSONArray("item");
            // An empty item array is not treated as an error: null is returned and errorCode keeps
            // its prior value.
            if (item.length() > 0) {
                // Gson receives the resultset, not the item array, so the DTO is shaped after
                // resultset with item inside it.
                responseDto = gson.fromJson(resultSet.toString(), PropertyCountResponseDto.class);
            }
        } catch (JSONException e) {
            errorCode = -3;
        }
        return responseDto;
    }

}
