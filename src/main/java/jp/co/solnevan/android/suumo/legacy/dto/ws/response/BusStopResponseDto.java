/*
 * Gson target for the bus stop search response. It has the same JSON shape as the surroundings
 * response but its own nested classes, so instances of one cannot stand in for the other.
 * resultSet and its point list default to empty; prefecture, station and coordinate items stay
 * null when absent.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.InstanceCreator;
import com.google.gson.annotations.SerializedName;

/**
 *
 * バス停検索APIのレスポンスDTO
 *
 */
public class BusStopResponseDto  {

    @SerializedName("ResultSet")
    public ResultSet resultSet = new ResultSet();

    /**
     * Produces a new BusAroundResponseDto through its constructor, so when this creator is
     * registered for that type, Gson starts from that class's empty defaults.
     */
    public static class BusAroundResponseInstanceCreator implements InstanceCreator<BusAroundResponseDto>{

        @Override
        public BusAroundResponseDto createInstance(Type type) {
            return new BusAroundResponseDto();
        }
    }

    /** 検索結果内容 */
    public static class ResultSet {

        @SerializedName("Point")
        public ArrayList<Point> point = new ArrayList<Point>();
    }

    public static class Point {

        /** 都道府県 */
        @SerializedName("Prefecture")
        public PrefectureItem prefectureItem;

        /** バス停 */
        @SerializedName("Station")
        public StationItem stationItem;

        @SerializedName("GeoPoint")
        public GeoPointItem geoPointItem;
    }

    /** 都道府県 */
    public static class PrefectureItem {

        /** 都道府県名 */
        @SerializedName("Name")
        public String name;
    }

    public static class GeoPointItem {

        @SerializedName("longi_d")
        public String longi_d;

        @SerializedName("lati_d")
        public String lati_d;

    }

    public static class StationItem {

        @SerializedName("Name")
        public String name;

        /**
         * Lowercase "code" sits among capitalized keys; the mapping has to match the JSON exactly.
         */
        @SerializedName("code")
        public String code;

        @SerializedName("Yomi")
        public String yomi;

        @SerializedName("Type")
        public BusType type;
    }

    public static class BusType {

        @SerializedName("text")
        public String text;

        @SerializedName("detail")
        public String detail;

    }
}
