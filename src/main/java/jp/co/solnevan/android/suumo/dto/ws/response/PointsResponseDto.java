package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import kb.JsonName;

public class PointsResponseDto {
    @JsonName("features")
    public List<Feature> features;

    public static class Feature {
        @JsonName("geometry")
        public Geometry geometry;
        @JsonName("properties")
        public Properties properties;

        public static class Geometry {
            /**
             * The numbers are kept in the order received. Nothing here checks how many there are
             * or which axis comes first.
             */
            @JsonName("coordinates")
            public List<Double> coordinates;
        }

        public static class Properties {
            @JsonName("category")
            public String category;
            @JsonName("name")
            public String name;
        }
    }
}
