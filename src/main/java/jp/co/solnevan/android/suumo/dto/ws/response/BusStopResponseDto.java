/*
 * Holds a bus stop lookup result in the same ResultSet, Point, Station, Prefecture and GeoPoint
 * shape as BusAroundResponseDto, with the point list allocated up front. Its nested creator
 * returns new BusAroundResponseDto instances.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jb.i_2;

import kb.a_2;

/**
 * バス停取得APIレスポンスDTO
 */
public class BusStopResponseDto {
	@a_2("ResultSet")
	public ResultSet resultSet = new ResultSet();

	public static class ResultSet {
		@a_2("Point")
		public ArrayList<Point> point = new ArrayList<BusStopResponseDto.Point>();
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

	/**
	 * Coordinates are kept as the strings received, not parsed into numbers.
	 */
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

	/**
	 * BusAroundResponseDtoのインスタンスを作成
	 */
	public static class BusAroundResponseInstanceCreator implements i_2<BusAroundResponseDto> {
		@Override
		public BusAroundResponseDto createInstance(Type type) {
			return new BusAroundResponseDto();
		}

	}
}
