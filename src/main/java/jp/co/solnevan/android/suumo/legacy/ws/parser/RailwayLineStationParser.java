/*
 * Builds a RailwayLineStationResponseDto by hand from smatch → resultset → item. For each item it
 * copies six string fields into a new Item and appends it to the DTO's items list in array order.
 * Unlike the Gson-based parsers, every field is required: getString throws when a key is missing,
 * and any JSONException discards the partly built DTO, sets -3 and returns null. An empty item
 * array still returns the DTO with nothing added.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RailwayLineStationResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 沿線駅WS用のレスポンスをパースするパーサ。
 *
 */
public class RailwayLineStationParser implements ApiTask.Parser<RailwayLineStationResponseDto> {

    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final RailwayLineStationResponseDto parse(String response) {
        try {

            // JSONOBJECT 作成
            JSONObject json = new JSONObject(response);

            // 下位のオブジェクトを取得する
            JSONObject smatch = json.getJSONObject("smatch");
            JSONObject resultset = smatch.getJSONObject("resultset");
            JSONArray itemArray = resultset.getJSONArray("item");

            // 結果を詰め込む為のオブジェクトを作成
            RailwayLineStationResponseDto res = new RailwayLineStationResponseDto();

            // 取得した配列の数、回す
            for (int counter = 0; counter < itemArray.length(); counter++) {
                // 結果１件分のjsonを取得する
                JSONObject jsonLine = (JSONObject) itemArray.get(counter);

                // 取得した内容を埋め込んでいく
                RailwayLineStationResponseDto.Item data = new RailwayLineStationResponseDto.Item();
                data.ensenCd = jsonLine.getString("ensen_cd");
                data.ensenNm = jsonLine.getString("ensen_nm");
                data.ekiCd = jsonLine.getString("eki_cd");
                data.ekiNm = jsonLine.getString("eki_nm");
                // The coordinates are kept as the strings the service sent; no numeric conversion
                // or range check happens here.
                data.ido = jsonLine.getString("ido");
                data.keido = jsonLine.getString("keido");

                // リストに追加
                res.items.add(data);
            }
            return res;
        } catch (JSONException e) {
            // The partly filled res is dropped, so callers never see a DTO holding only some of
            // the items.
            errorCode = -3;
            return null;
        }
    }
}
