/*
 * Maps the ResultSet object of a rail map info response onto RailwayMapInfoResponseDto with Gson.
 * A ResultSet whose RailMap is missing or JSON null is reported as -204, kept apart from the -3
 * used for malformed JSON; both cases return null.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayMapInfoResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 路線図情報WS用のレスポンスをパースするパーサ。
 */
public class RailwayMapInfoParser implements ApiTask.Parser<RailwayMapInfoResponseDto> {

    /** The error code. */
    public int errorCode;

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final RailwayMapInfoResponseDto parse(String response) {
        try {
            JSONObject resultSet = new JSONObject(response).getJSONObject("ResultSet");
            // isNull is true both for an absent key and for an explicit null, so the two cases are
            // treated alike.
            if (resultSet.isNull("RailMap")) {
                // レスポンスにRailMap情報がない場合はエラー
                errorCode = -204;
                return null;
            }
            Gson gson = new GsonBuilder().create();
            // Gson gets the whole ResultSet, RailMap included; a JsonSyntaxException from it is
            // not caught here and reaches the caller.
            return gson.fromJson(resultSet.toString(), RailwayMapInfoResponseDto.class);
        } catch (JSONException e) {
            errorCode = -3;
        }
        return null;
    }

}
