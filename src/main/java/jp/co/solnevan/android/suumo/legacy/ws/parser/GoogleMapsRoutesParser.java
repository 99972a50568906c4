/*
 * Parses a routes response into a GoogleMapsRoutesResponseDto, using a nested Gson deserializer
 * that turns each encodedPolyline string into a list of LatLng points. parse registers
 * PolylineDeserializer for the PolylineList type, so Gson calls it wherever that type occurs in
 * the DTO tree and maps all other fields by its defaults. The text is first read with org.json,
 * which sets errorCode to -3 and returns null on malformed input; the same document is then handed
 * to Gson as re-serialised JSON.
 */
package jp.co.solnevan.android.suumo.legacy.ws.parser;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.GoogleMapsRoutesResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Map;

public class GoogleMapsRoutesParser implements ApiTask.Parser<GoogleMapsRoutesResponseDto> {

    /**
     * Set only on the org.json failure path; parse never clears it.
     */
    public int errorCode;

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final Object parse(final String result) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Binds the decoder to PolylineList alone; every other DTO type keeps Gson's default
        // mapping.
        gsonBuilder.registerTypeAdapter(GoogleMapsRoutesResponseDto.Route.Leg.Steps.PolylineList.class, new PolylineDeserializer());
        Gson gson = gsonBuilder.create();

        try {
            // Parsing with org.json first is what turns malformed text into a JSONException and
            // the -3 code; Gson never sees the raw string.
            JSONObject jsonObject = new JSONObject(result);
            GoogleMapsRoutesResponseDto dto = gson.fromJson(jsonObject.toString(), GoogleMapsRoutesResponseDto.class);
            return dto;
        } catch (JSONException e) {
            this.errorCode = -3;
        }
        return null;

    }

    /**
     * Gson invokes this for each PolylineList value. It expects an object holding an
     * encodedPolyline string and returns the decoded points in decoding order.
     */
    public static class PolylineDeserializer implements JsonDeserializer<GoogleMapsRoutesResponseDto.Route.Leg.Steps.PolylineList> {
        @Override
        public final GoogleMapsRoutesResponseDto.Route.Leg.Steps.PolylineList deserialize(JsonElement json,
				Type typeOfT, JsonDeserializationContext context) {
            GoogleMapsRoutesResponseDto.Route.Leg.Steps.PolylineList responses =  new GoogleMapsRoutesResponseDto.Route.Leg.Steps.PolylineList();

            if (!(json instanceof JsonObject)) {
                // An array or primitive in place of the object is rejected with an
                // IllegalStateException, which parse does not catch.
                throw new IllegalStateException("Not a JSON Object: " + json);
            }
            JsonObject jsonRootObject = (JsonObject) json;
            Map<String, JsonElement> members = jsonRootObject.asMap();

            JsonElement polyline;
            if (members.containsKey("encodedPolyline")) {
                polyline = members.get("encodedPolyline");
                if (polyline == null) {
                    polyline = JsonNull.INSTANCE;
                }
            } else {
                polyline = null;
            }
            String readResponse = polyline.getAsString();

            // Encoded polyline: 5-bit chunks, zigzag-encoded lat/lng deltas in 1e-5 degrees
            String decodedPoly = readResponse;
            List<LatLng> points = new ArrayList<LatLng>();
            int index = 0, len = decodedPoly.length();
            int lat = 0, lng = 0;

            // Each pass reads one latitude delta and then one longitude delta, so every point uses
            // at least two characters of the string.
            while (index < len) {
                int b, shift = 0, result = 0;
                do {
                    // Subtracting 63 gives a 6-bit value. Its low 5 bits are data, and bit 0x20
                    // means another chunk follows, with chunks stored least significant first as
                    // shift grows by 5. For example '`' (96) gives 33, which is data 1 with more
                    // to come, while 'A' (65) gives 2 and ends the number.
                    b = decodedPoly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign: an even result is halved, and an odd one is
                // halved and bit-inverted. So result 2 gives +1 and result 1 gives ~0 = -1, which
                // is plus or minus 0.00001 degrees.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                // Deltas accumulate from 0, so the first pair is an absolute position and each
                // later pair is relative to the previous point.
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = decodedPoly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;
                // Dividing by 1E5 turns the integer units back into degrees; an accumulated lat of
                // 3850000 becomes 38.5.
                LatLng p = new LatLng((((double) lat / 1E5)),
                        (((double) lng / 1E5)));


                points.add(p);
            }
            responses.addAll(points);
            return responses;
        }
    }
}
