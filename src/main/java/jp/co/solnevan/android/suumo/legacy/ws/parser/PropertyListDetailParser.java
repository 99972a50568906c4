/*
 * Extracts the first item under smatch → resultset → item and maps it with Gson to
 * PropertyListDetailResponseDto, after normalising the response's line breaks. A missing key, or
 * an item that is not an object, sets errorCode to -3. An empty item array returns null and leaves
 * errorCode unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 物件簡易一覧詳細WS用のレスポンスをパースするパーサ。
 */
public class PropertyListDetailParser implements ApiTask.Parser<PropertyListDetailResponseDto> {
    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }
    @Override
    public final PropertyListDetailResponseDto parse(String response) {
        PropertyListDetailResponseDto responseDto = null;
        JSONObject item = null;
        Gson gson = new GsonBuilder().create();
        try {
            JSONObject rootObj = new JSONObject(SuumoStringUtil.normalizeBreaks(response));
            // Either getJSONObject call throws JSONException when its key is absent, which lands
            // in the -3 branch.
            JSONObject resultSet = rootObj.getJSONObject("smatch").getJSONObject("resultset");
            JSONArray itemArray = resultSet.getJSONArray("item");
            if (itemArray.length() > 0) {
                item = itemArray.getJSONObject(0);
                // Unlike the count parser, Gson gets a single item object here, so the DTO
                // describes one item rather than the whole resultset.
                responseDto = gson.fromJson(item.toString(), PropertyListDetailResponseDto.class);
            }
        } catch (JSONException e) {
            errorCode = -3;
        }
        return responseDto;
    }
}
