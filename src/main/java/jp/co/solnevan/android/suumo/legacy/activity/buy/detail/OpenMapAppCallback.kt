/*
 * When invoked, it reads jgdIdo and jgdKeido from the activity's DTO and turns them into a LatLng
 * with GeoUtil. It converts that pair through GeoUtil's WGS84 helpers, then starts a map-app
 * intent with the converted coordinates as strings and the project name. If no activity can handle
 * the intent, the ActivityNotFoundException is caught and an AlertDialogFragmentX.Manager is built
 * with the app-not-found message.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.content.ActivityNotFoundException
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class OpenMapAppCallback(private val activity: MsPropertyMapActivity) : () -> Unit {
    override fun invoke() {
        val latLng = GeoUtil.toLatLng(activity.msDetailResponseDto?.jgdIdo, activity.msDetailResponseDto?.jgdKeido)
        // Both helpers take longitude first and latitude second, the reverse of the LatLng
        // constructor order.
        val lat = GeoUtil.toWgs84Latitude(latLng.longitude, latLng.latitude)
        val lng = GeoUtil.toWgs84Longitude(latLng.longitude, latLng.latitude)
        val correctionLatLng = LatLng(lat, lng)
        try {
            val lat = correctionLatLng.latitude.toString()
            val lng = correctionLatLng.longitude.toString()
            // startActivity throws ActivityNotFoundException when no installed app resolves the
            // intent, which the catch below handles.
            activity.startActivity(
                IntentUtil.createMapAppIntent(
                    lat,
                    lng,
                    activity.msDetailResponseDto?.projectNm,
                    true
                )
            )
        } catch (e: ActivityNotFoundException) {
            AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                activity.getString(R.string.label_common_app_not_found_dialog_body)
            )
        }
    }
}
