/*
 * Describes a railway map response as a tree: a RailMap with its id and size, a list of Point
 * entries, and, for each point, a Station plus the coordinate marks drawn for it. Coordinates,
 * radius and sizes are all held as strings, so callers must parse them. Several JSON keys are
 * capitalised, such as RailMap, Point, Station and Name, and the annotations use exactly those
 * spellings.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import java.util.List;

import json.JsonName;

public class RailwayMapInfoResponseDto {

	@JsonName("apiVersion")
	public String apiVersion;

	@JsonName("RailMap")
	public RailMap railMap;

	public static class RailMap {
		@JsonName("id")
		public String id;

		@JsonName("Point")
		public List<Point> points;

		@JsonName("width")
		public String width;

		@JsonName("height")
		public String height;

		public static class Point {

			@JsonName("Station")
			public Station station;

			@JsonName("MarkCoordinates")
			public List<MarkCoordinates> markCoordinates;

			public static class Station {
				@JsonName("code")
				public String code;

				@JsonName("Name")
				public String name;
			}

			public static class MarkCoordinates {
				@JsonName("shape")
				public String shape;

				@JsonName("isText")
				public String isText;

				@JsonName("x")
				public String x;

				@JsonName("y")
				public String y;

				/**
				 * The short JSON key r is bound to the field named radius.
				 */
				@JsonName("r")
				public String radius;

				@JsonName("width")
				public String width;

				@JsonName("height")
				public String height;

			}
		}
	}
}
