/*
 * Starts a bus stop search around the map's camera centre when the button is tapped, using the
 * activity's bus stop handler for the progress dialog, the callback and the pending task.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap

import android.view.View
import com.google.android.gms.maps.GoogleMap
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.BusAroundRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BusAroundResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.ExternalApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.BusAroundParser

/**
 * Bus stop button of the surrounding map: searches the bus stops around the current camera
 * target. A tap while a search is pending is ignored.
 */
class BusStopSearchClickListener(
    private val activity: MsSurroundingMapActivity,
    private val map: GoogleMap
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Without a handler there is nothing to show progress or take results, so the tap does
        // nothing.
        val handler = activity.busStopHandler ?: return
        if (handler.apiTask != null) return
        val target = map.cameraPosition.target
        handler.progressDialog.show()
        val request = BusAroundRequestDto().apply {
            worldLatitude = target.latitude
            worldLongitude = target.longitude
        }
        val task = ApiTask<BusAroundResponseDto>(
            "get",
            activity.getString(R.string.bus_around_url),
            ExternalApi.withEkispertKey(activity, request.toParam()),
            BusAroundParser()
        )
        task.enqueue(handler.BusAroundTaskCallback(target))
        // Storing the task makes later taps return at the pending check while this field stays
        // set.
        handler.apiTask = task
    }
}
