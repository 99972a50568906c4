/*
 * Holds a bus stop around-search result as nested objects under ResultSet, each field tied to an
 * a_2 key. ResultSet and its Point list start allocated, so a result without points still gives an
 * empty list, while the station, prefecture and location parts of a Point stay null until filled.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.ArrayList;

import kb.a_2;

/**
 * バス停aroundWEBサービスからのレスポンスDTO
 */
public class BusAroundResponseDto {
	@a_2("ResultSet")
	public ResultSet resultSet = new ResultSet();

	public static class ResultSet {
		@a_2("Point")
		public ArrayList<Point> point = new ArrayList<Point>();
	}

	public static class Point {
		@a_2("Station")
		public StationItem stationItem;
		@a_2("Prefecture")
		public PrefectureItem prefectureItem;
		@a_2("GeoPoint")
		public GeoPointItem geoPointItem;
	}

	public static class StationItem {
		@a_2("Name")
		public String name;
		@a_2("code")
		public String code;
		@a_2("Type")
		public BusType type;

		@a_2("Yomi")
		public String yomi;
	}

	public static class PrefectureItem {
		@a_2("Name")
		public String name;
	}

	public static class GeoPointItem {
		@a_2("lati_d")
		public String lati_d;
		@a_2("longi_d")
		public String longi_d;
	}

	public static class BusType {
		@a_2("text")
		public String text;
		@a_2("detail")
		public String detail;
	}
}
