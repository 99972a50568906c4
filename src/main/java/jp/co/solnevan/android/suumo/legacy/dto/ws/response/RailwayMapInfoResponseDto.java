/*
 * Maps a railway map response read by Gson: a RailMap with its size and a list of Point entries,
 * each naming a Station and the MarkCoordinates of its marks. All sizes and coordinates are kept
 * as strings, so callers parse them before drawing.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RailwayMapInfoResponseDto {

    @SerializedName("apiVersion")
    public String apiVersion;

    /**
     * Keys such as "RailMap", "Point", "Station" and "Name" are capitalised and must match the
     * JSON exactly.
     */
    @SerializedName("RailMap")
    public RailMap railMap;

    public static class RailMap {

        @SerializedName("id")
        public String id;

        @SerializedName("width")
        public String width;

        @SerializedName("height")
        public String height;

        @SerializedName("Point")
        public List<Point> points;

        public static class Point {

            @SerializedName("Station")
            public Station station;

            @SerializedName("MarkCoordinates")
            public List<MarkCoordinates> markCoordinates;

            public static class Station {

                @SerializedName("code")
                public String code;

                @SerializedName("Name")
                public String name;
            }

            public static class MarkCoordinates {

                @SerializedName("shape")
                public String shape;

                @SerializedName("height")
                public String height;

                @SerializedName("width")
                public String width;

                /**
                 * The short "r" key is exposed as radius.
                 */
                @SerializedName("r")
                public String radius;

                @SerializedName("x")
                public String x;

                @SerializedName("y")
                public String y;

                /**
                 * Kept as a String, not a boolean.
                 */
                @SerializedName("isText")
                public String isText;
            }
        }
    }
}
