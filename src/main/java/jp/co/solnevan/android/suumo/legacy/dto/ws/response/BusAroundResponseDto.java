/*
 * Gson target for the bus stop surroundings response: ResultSet holds a list of Point, and each
 * Point pairs a prefecture, a stop with its type, and a coordinate pair. resultSet and its point
 * list start as empty objects, so when those keys are absent callers can iterate without null
 * checks. The per-point items stay null when absent.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * バス停周辺検索APIのレスポンスDTO
 */
public class BusAroundResponseDto {

    /** 必須;;検索結果内容 */
    @SerializedName("ResultSet")
    public ResultSet resultSet = new ResultSet();

    /** 検索結果内容 */
    public static class ResultSet {

        /** 位置情報 */
        @SerializedName("Point")
        public ArrayList<Point> point = new ArrayList<Point>();
    }

    /** 位置情報 */
    public static class Point {

        /** 都道府県 */
        @SerializedName("Prefecture")
        public PrefectureItem prefectureItem;

        /** バス停 */
        @SerializedName("Station")
        public StationItem stationItem;

        /** 座標 */
        @SerializedName("GeoPoint")
        public GeoPointItem geoPointItem;
    }

    /** 都道府県 */
    public static class PrefectureItem {

        /** 都道府県名 */
        @SerializedName("Name")
        public String name;
    }

    /** バス停 */
    public static class StationItem {

        /** バス停名 */
        @SerializedName("Name")
        public String name;

        @SerializedName("Yomi")
        public String yomi;

        /**
         * Unlike its capitalized siblings, this key is lowercase "code", so the field mapping must
         * match the JSON exactly.
         */
        @SerializedName("code")
        public String code;

        /** 必須;;駅種別 */
        @SerializedName("Type")
        public BusType type;
    }

    public static class BusType {

        @SerializedName("text")
        public String text;

        @SerializedName("detail")
        public String detail;

    }

    /**
     * Both coordinates arrive as strings under longi_d and lati_d and must be parsed before any
     * numeric use.
     */
    public static class GeoPointItem {

        @SerializedName("longi_d")
        public String longi_d;

        @SerializedName("lati_d")
        public String lati_d;

    }

}
