/*
 * Holds a route response parsed by Gson: each route carries a viewport and legs, each leg carries
 * steps with meter distances, and each step carries its polyline as a list of coordinates.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class GoogleMapsRoutesResponseDto(
    @SerializedName("routes")
    @JvmField
    var routes: List<Route>,
) {
    data class Route(
        @SerializedName("viewport")
        @JvmField
        var viewport: Viewport,
        @SerializedName("legs")
        @JvmField
        var legs: List<Leg>,
    ) {
        data class Leg(
            @SerializedName("steps")
            @JvmField
            var steps: List<Steps>,
            @SerializedName("distanceMeters")
            @JvmField
            var distance: Int,
        ) {
            data class Steps(
                @SerializedName("polyline")
                @JvmField
                var polyline: PolylineList,
                @SerializedName("distanceMeters")
                @JvmField
                var distance: Int,
            ) {
                /**
                 * A named subclass of ArrayList<LatLng> gives the polyline field a concrete,
                 * non-generic class type.
                 */
                class PolylineList : ArrayList<LatLng>()
            }
        }

        /**
         * The JSON corners "high" and "low" map to northeast and southwest; both stay null when
         * absent.
         */
        data class Viewport(
            @SerializedName("high")
            @JvmField
            var northeast: LatLng? = null,
            @SerializedName("low")
            @JvmField
            var southwest: LatLng? = null,
        )
    }
}
