/*
 * Builds the JSON body for a route request between two points. The companion factory copies Google
 * Maps model coordinates into the nested Origin or Destination, Location and LatLng classes and
 * fixes region, language and units. toJson then serializes the whole tree with Moshi.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class GoogleMapsRoutesRequestDto(
    @Json(name = "origin") val origin: Origin,
    @Json(name = "destination") val destination: Destination,
    @Json(name = "travelMode") val travelMode: String? = null,
    @Json(name = "region_code") val regionCode: String? = null,
    @Json(name = "languageCode") val languageCode: String? = null,
    @Json(name = "units") val units: String? = null,
) {
    /**
     * to json
     */
    fun toJson(): String {
        // A new Moshi instance is built on every call; KotlinJsonAdapterFactory lets it read the
        // constructor properties and their @Json names, and by default Moshi leaves out null
        // properties.
        val moshiBuilder: Moshi.Builder = Moshi.Builder()
        moshiBuilder.add(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()
        return moshi.adapter(GoogleMapsRoutesRequestDto::class.java).toJson(this)
    }

    data class Origin(
        @Json(name = "location") val location: Location,
    )

    data class Destination(
        @Json(name = "location") val location: Location,
    )

    data class Location(
        @Json(name = "latLng") val latLng: LatLng,
    )

    /**
     * With no arguments, a LatLng serializes as latitude 0.0 and longitude 0.0.
     */
    data class LatLng(
        @Json(name = "latitude") val latitude: Double = 0.0,
        @Json(name = "longitude") val longitude: Double = 0.0
    )


    companion object {
        /**
         * RequestDto作成する
         *
         * @param originLatLng      出発地
         * @param destLatLng        目的地
         * @param travelMode        交通手段 デフォルト WALK
         * @return RequestDto
         */
        @JvmStatic
        @JvmOverloads
        fun createGoogleMapsRoutesRequestDto(
            originLatLng: com.google.android.gms.maps.model.LatLng,
            destLatLng: com.google.android.gms.maps.model.LatLng,
            travelMode: String = "WALK",
        ): GoogleMapsRoutesRequestDto {
            // For example, origin (35.68, 139.76) serializes as
            // "origin":{"location":{"latLng":{"latitude":35.68,"longitude":139.76}}}.
            val origin = Origin(
                Location(LatLng(originLatLng.latitude, originLatLng.longitude))
            )
            val destination = Destination(
                Location(LatLng(destLatLng.latitude, destLatLng.longitude))
            )
            // Region "jp", language "ja-JP" and units "metric" are set the same way on every call;
            // only the two points and travelMode come from the caller.
            return GoogleMapsRoutesRequestDto(
                origin = origin,
                destination = destination,
                travelMode = travelMode,
                regionCode = "jp",
                languageCode = "ja-JP",
                units = "metric")
        }
    }
}
