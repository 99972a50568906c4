/*
 * Gson target for a Google Directions reply: a status string and routes, each with bounds and
 * legs, and each leg with steps that carry a polyline of points. Leg and Steps take their distance
 * from DirectionsApiPoints. The LatLng fields and PolylineList only fill correctly through the
 * custom deserializers the parser registers, because the JSON uses "lat"/"lng" and an encoded
 * string rather than LatLng's own field layout.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoogleDirectionsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("routes")
    public List<Route> routes;

    public static class Route {

        @SerializedName("bounds")
        public Bounds bounds;

        @SerializedName("legs")
        public List<Leg> legs;

        public static class Bounds {

            @SerializedName("southwest")
            public LatLng southwest;

            @SerializedName("northeast")
            public LatLng northeast;

        }

        public static class Leg extends DirectionsApiPoints {

            @SerializedName("steps")
            public List<Steps> steps;

            public static class Steps extends DirectionsApiPoints {

                @SerializedName("polyline")
                public PolylineList polyline;

                /**
                 * A named subclass of ArrayList gives Gson a concrete type to register the
                 * polyline adapter on, so other lists of LatLng are not affected.
                 */
                public static class PolylineList extends ArrayList<LatLng> {
                    private static final long serialVersionUID = 4672412913279704107L;
                }
            }
        }
    }

    /**
     * Shared base for Leg and Steps, so both read "distance" the same way.
     */
    public static class DirectionsApiPoints {

        @SerializedName("distance")
        public Distance distance;

        public static class Distance {
            /**
             * Boxed Integer, so an absent "value" stays null instead of 0.
             */
            @SerializedName("value")
            public Integer value;
        }
    }
}
