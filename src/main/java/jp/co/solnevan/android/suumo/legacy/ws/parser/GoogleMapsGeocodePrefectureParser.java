package jp.co.solnevan.android.suumo.legacy.ws.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.GoogleMapsGeocodePrefectureResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/**
 * Reads the prefecture out of a reverse geocoding response: the long name of the first address
 * component typed "administrative_area_level_1". A body that is not JSON sets error code -3.
 */
public class GoogleMapsGeocodePrefectureParser implements ApiTask.Parser<GoogleMapsGeocodePrefectureResponseDto> {

    /** 0 reads the prefecture, the one mode the callers ask for. */
    public int parseMode;

    public int errorCode;

    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public final Object parse(final String result) {
        try {
            GoogleMapsGeocodePrefectureResponseDto dto = new GoogleMapsGeocodePrefectureResponseDto();
            JSONArray results = new JSONObject(result).optJSONArray("results");
            for (int i = 0; results != null && i < results.length() && dto.prefecture == null; i++) {
                JSONArray components = results.getJSONObject(i).optJSONArray("address_components");
                for (int j = 0; components != null && j < components.length(); j++) {
                    JSONObject component = components.getJSONObject(j);
                    JSONArray types = component.optJSONArray("types");
                    for (int k = 0; types != null && k < types.length(); k++) {
                        if ("administrative_area_level_1".equals(types.optString(k))) {
                            dto.prefecture = component.optString("long_name", null);
                        }
                    }
                    if (dto.prefecture != null) {
                        break;
                    }
                }
            }
            return dto;
        } catch (JSONException e) {
            this.errorCode = -3;
        }
        return null;
    }
}
