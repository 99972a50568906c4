/*
 * Turns a bus-stop search JSON response into a BusAroundResponseDto. ResultSet.Point may be an
 * array or a single object, and each shape has its own branch that copies the stop's prefecture,
 * coordinates, code, name, reading and type into Point DTOs. Stops whose type detail mentions
 * midnight, highway or connection are left out. The method returns the DTO, which may have no
 * resultSet. A JSON error instead returns null with errorCode -3.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.DetailMapFragment;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusAroundParser implements ApiTask.Parser<BusAroundResponseDto> {

    /**
     * Set to -3 only when a JSONException is caught; otherwise it stays at its default of 0.
     */
    public int errorCode;

    @Override
    public final int getErrorCode() {
        return errorCode;
    }

    @Override
    public final Object parse(String responseBody) {
        // Created up front so the no-Point and filtered-out cases can return it with resultSet
        // never set.
        BusAroundResponseDto busAroundResponse = new BusAroundResponseDto();
        try {
            JSONObject jsonObj = new JSONObject(responseBody);
            JSONObject resultSets = jsonObj.getJSONObject("ResultSet");
            JSONObject jsonTemp = null;

            // optJSONArray returns null both when Point is absent and when it is a single object,
            // which sends control to the single-object branch below.
            if (resultSets.optJSONArray("Point") != null) {
                busAroundResponse.resultSet = new BusAroundResponseDto.ResultSet();
                busAroundResponse.resultSet.point = new ArrayList<BusAroundResponseDto.Point>();

                JSONArray arraySet = resultSets.optJSONArray("Point");
                for (int flag = 0; flag < arraySet.length(); flag++) {
                    // getJSONObject throws if an element is not an object, and that fails the
                    // whole parse rather than skipping the element.
                    JSONObject jsonObject = arraySet.getJSONObject(flag);
                    // Prefecture must exist, or JSONException is thrown; only a missing Name
                    // inside it falls back to "" through optString.
                    String prefectureName = jsonObject.getJSONObject("Prefecture").optString("Name");

                    // Points whose prefecture name is not in DetailMapFragment.PREFECTURES are
                    // skipped.
                    if (!DetailMapFragment.PREFECTURES.contains(prefectureName)) {
                        continue;
                    }

                    JSONObject getlatitudeAndLongitude = jsonObject.getJSONObject("GeoPoint");
                    String lati_d = getlatitudeAndLongitude.optString("lati_d");
                    String longi_d = getlatitudeAndLongitude.optString("longi_d");

                    JSONObject getNameAndCode = jsonObject.getJSONObject("Station");
                    // Type is optional. detail and text stay "" unless Type has both keys, so a
                    // Type with only "detail" is treated as having no detail at all.
                    JSONObject typesObj = getNameAndCode.optJSONObject("Type");

                    String detail = "";
                    String text = "";

                    if (typesObj != null && typesObj.has("detail") && typesObj.has("text")) {
                        detail = typesObj.optString("detail");
                        text = typesObj.optString("text");
                    }

                    // The check is a substring test, so any detail containing one of these words
                    // is dropped, while an empty detail is kept.
                    if (detail.contains("midnight") || detail.contains("highway") || detail.contains("connection")) {
                        continue;
                    }

                    String code = getNameAndCode.optString("code");
                    String name = getNameAndCode.optString("Name");
                    String Yomi = getNameAndCode.optString("Yomi");

                    BusAroundResponseDto.Point point = new BusAroundResponseDto.Point();
                    point.geoPointItem = new BusAroundResponseDto.GeoPointItem();
                    point.prefectureItem = new BusAroundResponseDto.PrefectureItem();
                    point.stationItem = new BusAroundResponseDto.StationItem();
                    point.stationItem.type = new BusAroundResponseDto.BusType();
                    point.geoPointItem.lati_d = lati_d;
                    point.geoPointItem.longi_d = longi_d;
                    point.prefectureItem.name = prefectureName;
                    point.stationItem.code = code;
                    point.stationItem.name = name;
                    point.stationItem.type.detail = detail;
                    point.stationItem.type.text = text;
                    point.stationItem.yomi = Yomi;
                    busAroundResponse.resultSet.point.add(point);
                }
                // An array whose every element was filtered out still returns a resultSet with an
                // empty point list.
                return busAroundResponse;
            }
            jsonTemp = resultSets.optJSONObject("Point");
            if (jsonTemp == null) {
                // Point missing, or neither an array nor an object, leaves resultSet unset.
                return busAroundResponse;
            }

            JSONObject getPrefectureName = jsonTemp.getJSONObject("Prefecture");
            String prefectureName = getPrefectureName.optString("Name");
            JSONObject getlatitudeAndLongitude = jsonTemp.getJSONObject("GeoPoint");
            String lati_d = getlatitudeAndLongitude.optString("lati_d");
            String longi_d = getlatitudeAndLongitude.optString("longi_d");
            JSONObject getNameAndCode = jsonTemp.getJSONObject("Station");
            JSONObject typesObj = getNameAndCode.optJSONObject("Type");

            String detail = "";
            String text = "";

            if (typesObj != null && typesObj.has("detail") && typesObj.has("text")) {
                detail = typesObj.optString("detail");
                text = typesObj.optString("text");
            }

            if (detail.contains("midnight") || detail.contains("highway") || detail.contains("connection")) {
                // A filtered single point returns with resultSet unset, not with an empty list as
                // in the array branch.
                return busAroundResponse;
            }

            String code = getNameAndCode.optString("code");
            String name = getNameAndCode.optString("Name");
            String Yomi = getNameAndCode.optString("Yomi");

            // resultSet is built only after every field has been read, so an exception above never
            // leaves a half-filled result.
            busAroundResponse.resultSet = new BusAroundResponseDto.ResultSet();
            busAroundResponse.resultSet.point = new ArrayList<BusAroundResponseDto.Point>();

            BusAroundResponseDto.Point point = new BusAroundResponseDto.Point();
            point.geoPointItem = new BusAroundResponseDto.GeoPointItem();
            point.prefectureItem = new BusAroundResponseDto.PrefectureItem();
            point.stationItem = new BusAroundResponseDto.StationItem();
            point.stationItem.type = new BusAroundResponseDto.BusType();
            point.geoPointItem.lati_d = lati_d;
            point.geoPointItem.longi_d = longi_d;
            point.prefectureItem.name = prefectureName;
            point.stationItem.code = code;
            point.stationItem.name = name;
            point.stationItem.type.detail = detail;
            point.stationItem.type.text = text;
            point.stationItem.yomi = Yomi;
            busAroundResponse.resultSet.point.add(point);
        } catch (JSONException e) {
            errorCode = -3;
            return null;
        }
        return busAroundResponse;
    }
}
