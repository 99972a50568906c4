/*
 * Holds a directions result as a status plus routes. Each route holds bounds and legs, and each
 * leg holds steps; Leg and Steps both inherit a distance in metres from DirectionsApiPoints.
 */
package jp.co.solnevan.android.suumo.dto.ws.response;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kb.a_2;

/**
 * DirectionsApiからのレスポンス
 */
public class GoogleDirectionsResponseDto {

	/**
	 * Leg、Stepsの親クラスとして利用する
	 */
	public static class DirectionsApiPoints {
		@a_2("distance")
		public Distance distance; // 距離

		public static class Distance {
			@a_2("value")
			public Integer value; // 距離（メートル）
		}
	}

	@a_2("status")
	public String status;

	@a_2("routes")
	public List<Route> routes;

	public static class Route {
		@a_2("legs")
		public List<Leg> legs;
		@a_2("bounds")
		public Bounds bounds;

		public static class Leg extends DirectionsApiPoints {
			@a_2("steps")
			public List<Steps> steps;

			public static class Steps extends DirectionsApiPoints {
				@a_2("polyline")
				public PolylineList polyline;

				/**
				 * A named subclass keeps LatLng in its generic superclass, where reflection can
				 * read it.
				 */
				public static class PolylineList extends ArrayList<LatLng> {
					private static final long serialVersionUID = 4672412913279704107L;
				}
			}
		}

		public static class Bounds {
			@a_2("northeast")
			public LatLng northeast; // 東北の頂点

			@a_2("southwest")
			public LatLng southwest; // 西南の頂点
		}
	}

}
