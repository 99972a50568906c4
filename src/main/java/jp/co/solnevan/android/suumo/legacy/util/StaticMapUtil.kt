package jp.co.solnevan.android.suumo.legacy.util

import android.content.Context
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R

class StaticMapUtil {

    companion object {

        /**
         * Builds the static map url to use for the map view
         *
         * @param context the activity context
         * @param location the location
         * @param viewWidth the width of the image
         * @param viewHeight the height of the image
         * @return the map url
         */
        fun buildStaticMapUrl(
                context: Context,
                location: LatLng,
                viewWidth: Int,
                viewHeight: Int): String =
                Uri.parse(context.getString(R.string.google_maps_static_url))
                        .buildUpon().apply {
                            // Width is capped at 1280 and height is scaled by the same ratio:
                            // 1600x800 becomes 1280x640, sent as size 640x320 at scale 2.
                            val maxSize = 1280
                            val width = if (viewWidth > maxSize) maxSize else viewWidth
                            // Height is scaled only when width exceeds the cap; integer division
                            // truncates, and a tall view's height is never capped.
                            val height = if (viewWidth > maxSize) viewHeight * maxSize / viewWidth else viewHeight
                            // The size is halved since a 2x scale is requested (which doubles the
                            // request size)
                            appendQueryParameter("size", "${width / 2}x${height / 2}")
                            appendQueryParameter("center", "${location.latitude},${location.longitude}")

                            val markerColor = "red"
                            val markersUrl = "color:$markerColor|"
                            appendQueryParameter("markers", "$markersUrl${location.latitude},${location.longitude}")
                            appendQueryParameter("zoom", 14.toString())
                            appendQueryParameter("sensor", "false")
                            appendQueryParameter("scale", "2")
                            appendQueryParameter("language", "ja")
                            appendQueryParameter(
                                    "key",
                                    context.getString(R.string.google_maps_static_api_key))
                            appendQueryParameter("channel", "appexample-ms-shosai")
                            // The signature covers the URL built so far, so it must be appended
                            // last; any parameter added after it would be unsigned.
                            appendQueryParameter(
                                    "signature",
                                    UrlSigner.signUrl(
                                            context,
                                            this.toString())
                            )
                        }.toString()
    }
}
