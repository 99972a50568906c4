/*
 * Holds a bus route list result through ResultSet, Information and a Line name list, all three
 * levels allocated up front so none is null when nothing is filled.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import jb.i_2;

import kb.a_2;

/**
 * バス路線一覧取得時のレスポンスDTO
 */
public class BusRouteNetworkResponseDto {
	@a_2("ResultSet")
	public ResultSet resultSet = new ResultSet();

	public static class ResultSet {
		@a_2("Information")
		public Information information = new Information();
	}

	public static class Information {
		@a_2("Line")
		public ArrayList<Line> line = new ArrayList<Line>();
	}

	public static class Line {
		@a_2("Name")
		public String name;
	}

	public static class BusStopResponseInstanceCreator implements i_2<BusRouteNetworkResponseDto> {
		@Override
		public BusRouteNetworkResponseDto createInstance(Type type) {
			return new BusRouteNetworkResponseDto();
		}

	}
}
