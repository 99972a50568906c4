/*
 * Reads a bus route response. When ResultSet.Information.Line is an array, Gson maps the whole
 * body onto BusRouteNetworkResponseDto. When Line is a single object, only its Name is copied into
 * a one-element line list. A body without Information returns an empty DTO, and a JSON error
 * returns null with errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusRouteNetworkResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BusRouteNetworkParser implements ApiTask.Parser<BusRouteNetworkResponseDto> {

    public int errorCode;
    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final Object parse(String responseBody) {
        BusRouteNetworkResponseDto busRouteNetworkResponse = new BusRouteNetworkResponseDto();
        try {
            JSONObject jsonObj = new JSONObject(responseBody);
            JSONObject resultSets = jsonObj.getJSONObject("ResultSet");

            // Without Information the DTO returns with resultSet unset.
            if (resultSets.has("Information")) {
                JSONObject informations = resultSets.getJSONObject("Information");

                // In the array case the JSONObject parse only served to choose the shape; Gson
                // reparses the raw string.
                if (informations.optJSONArray("Line") != null) {
                    Gson gson = new GsonBuilder().create();
                    return gson.fromJson(responseBody, BusRouteNetworkResponseDto.class);
                } else {
                    ArrayList<BusRouteNetworkResponseDto.Line> lines = new ArrayList<BusRouteNetworkResponseDto.Line>();
                    busRouteNetworkResponse.resultSet = new BusRouteNetworkResponseDto.ResultSet();
                    busRouteNetworkResponse.resultSet.information = new BusRouteNetworkResponseDto.Information();
                    busRouteNetworkResponse.resultSet.information.line = lines;

                    // getJSONObject throws if Line is missing or not an object, which leads to
                    // errorCode -3 and null.
                    JSONObject lineItem = informations.getJSONObject("Line");
                    String name = lineItem.optString("Name");

                    BusRouteNetworkResponseDto.Line line = new BusRouteNetworkResponseDto.Line();
                    line.name = name;
                    busRouteNetworkResponse.resultSet.information.line.add(line);
                }
            }
        } catch (JSONException e) {
            errorCode = -3;
            return null;
        }
        return busRouteNetworkResponse;
    }
}
