/*
 * Parses a Directions JSON reply into GoogleDirectionsResponseDto with Gson and two adapters: one
 * builds LatLng from {lat,lng} objects, the other decodes each step's encoded polyline into
 * points. parse returns the DTO only when the status check passes. Otherwise it returns null and
 * sets errorCode, which callers read through getErrorCode after parse. parse assigns errorCode
 * only on failure, so the field keeps its last value between calls.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.GoogleDirectionsResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import calvizo.core.util.StringUtil;

/**
 * Google Maps APIから取得するJSONを解析する経路検索専用のパーサです。
 */
public class GoogleDirectionsParser implements ApiTask.Parser<GoogleDirectionsResponseDto> {

    /**
     * エラーコード<br>
     * パース時のエラーコード登録用変数
     */
    public int errorCode;

    @Override
    public final int getErrorCode() {

        return errorCode;
    }

    @Override
    public final Object parse(String json) {

        Gson g;
        GsonBuilder builder = new GsonBuilder();
        // Registering the adapters per type means Gson calls them wherever a PolylineList or
        // LatLng field appears in the tree.
        builder.registerTypeAdapter(GoogleDirectionsResponseDto.Route.Leg.Steps.PolylineList.class, new PolylineDeserializer());
        builder.registerTypeAdapter(LatLng.class, new LatLngDeserializer());
        g = builder.create();

        try {
            // Building a JSONObject first is where malformed text raises the JSONException caught
            // below.
            JSONObject rootJson = new JSONObject(json);
            GoogleDirectionsResponseDto dtoInfo = (GoogleDirectionsResponseDto) g.fromJson(rootJson.toString(), //
                    GoogleDirectionsResponseDto.class);

            // 結果判定
            if (!StringUtil.b(dtoInfo.status.toUpperCase(Locale.JAPANESE), "OK")) {
                // Any status other than "OK" (case-insensitive after upper-casing) yields -4 and
                // no DTO.
                errorCode = -4;
                return null;
            }

            return dtoInfo;
        } catch (JSONException e) {
            // A JSONException yields -3 and falls through to return null.
            errorCode = -3;
        }

        return null;
    }

    /**
     * エンコードされたポイント列からポリラインを作成するコンバータ
     */
    public static class PolylineDeserializer
            implements JsonDeserializer<GoogleDirectionsResponseDto.Route.Leg.Steps.PolylineList> {

        @Override
        public final GoogleDirectionsResponseDto.Route.Leg.Steps.PolylineList deserialize(JsonElement element, Type type,
                JsonDeserializationContext context) {

            GoogleDirectionsResponseDto.Route.Leg.Steps.PolylineList polyline =
                    new GoogleDirectionsResponseDto.Route.Leg.Steps.PolylineList();

            // The step's "polyline" object holds the encoded string under "points".
            String encodedPoints = element.getAsJsonObject().get("points").getAsString();

            int index = 0, len = encodedPoints.length();
            int lat = 0, lng = 0;

            List<LatLng> decodedPath = new ArrayList<LatLng>();
            // Each iteration reads one latitude delta, then one longitude delta, and adds them to
            // running totals, so each point is stored as an offset from the previous one.
            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Each character minus 63 gives six bits. The low five are data, added
                    // little-end first, and 0x20 means another chunk follows.
                    b = encodedPoints.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit marks the sign. For example, result 3 gives ~(1) = -2, and result 2
                // gives 1.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = encodedPoints.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;

                // Totals are in units of 1e-5 degrees, so 3568000 becomes 35.68.
                LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
                decodedPath.add(p);
            }

            polyline.addAll(decodedPath);

            return polyline;
        }

    }

    /**
     * 緯度経度を作成するコンバータ
     */
    public static class LatLngDeserializer implements JsonDeserializer<LatLng> {

        @Override
        public final LatLng deserialize(JsonElement element, Type type, JsonDeserializationContext context) {

            // Reads the "lat" and "lng" members, the keys the API uses for a point.
            LatLng square = new LatLng(
                    element.getAsJsonObject().get("lat").getAsDouble(),
                    element.getAsJsonObject().get("lng").getAsDouble());

            return square;
        }

    }
}
