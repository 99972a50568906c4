package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PointsRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PointsResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.PointsParser

/**
 * Buttons of the surrounding map. Kinds 0 and 1 (local and model room button) move the camera to
 * the LatLng in the view's tag at zoom 15. Kind 2 (surrounding button) loads the facilities once
 * and opens the drawer on later taps.
 */
class MarkerFocusClickListener private constructor(
    private val activity: MsSurroundingMapActivity?,
    private val map: GoogleMap?,
    private val kind: Int
) : View.OnClickListener {

    constructor(activity: MsSurroundingMapActivity, kind: Int) : this(activity, null, kind)

    constructor(map: GoogleMap, kind: Int) : this(null, map, kind)

    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> {
                val latLng = v.tag as? LatLng ?: return
                map?.animateCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().zoom(15f).target(latLng).build()))
            }
            2 -> activity?.let { loadPointsOrOpenDrawer(it) }
        }
    }

    private fun loadPointsOrOpenDrawer(activity: MsSurroundingMapActivity) {
        if (activity.pointsLoaded) {
            activity.openDrawer()
            return
        }
        // Nothing is sent while a request is pending or before the first camera idle has
        // recorded the visible bounds.
        val bounds = activity.bounds ?: return
        if (activity.pointsTask != null) return
        val request = PointsRequestDto().apply {
            north = bounds.northeast.latitude
            east = bounds.northeast.longitude
            south = bounds.southwest.latitude
            west = bounds.southwest.longitude
            categories = activity.binding.surroundingDrawerView.getAllCategoryCds()
        }
        activity.progressManager.show(activity)
        val params = ArrayList<ApiTask.Param>()
        params.add(ApiTask.Param("uid", activity.getString(R.string.points_uid)))
        params.add(ApiTask.Param("format", "1"))
        params.addAll(request.toParam())
        val task = ApiTask<PointsResponseDto>("get", activity.getString(R.string.points_url), params, PointsParser())
        task.enqueue(activity.PointsTaskCallback())
        activity.pointsTask = task
    }
}
