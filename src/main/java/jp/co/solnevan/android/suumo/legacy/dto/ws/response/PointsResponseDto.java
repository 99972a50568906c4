/*
 * Gson-bound response: a "features" list in which each feature carries a geometry with a list of
 * Double coordinates and properties holding a category and a name, the same nesting as a GeoJSON
 * feature. Gson leaves a field null when the JSON lacks its key, so each level may be null.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PointsResponseDto {
    @SerializedName("features")
    public List<Feature> features;

    public static class Feature {
        @SerializedName("geometry")
        public Geometry geometry;
        @SerializedName("properties")
        public Properties properties;

        public static class Geometry {
            @SerializedName("coordinates")
            public List<Double> coordinates;
        }

        public static class Properties {
            @SerializedName("category")
            public String category;
            @SerializedName("name")
            public String name;
        }
    }
}
