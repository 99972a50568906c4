/*
 * Handles camera-idle events for two map views, chosen by branch. For MylistMapView it does
 * nothing until mapReady is set. After that it ignores the first idle event through firstLoad and
 * then passes the reason stored when the move started to onCarouselPageChanged. For
 * MsPropertyListMapView it clears isCameraReady and, when listener.onCameraIdle() returns false,
 * posts a TaskRunnable on the main thread 300 ms later.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap
import app.deferred.TaskRunnable
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView

class MapCameraIdleListener(private val layout: FrameLayout, private val branch: Int) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        when (branch) {
            0 -> {
                val view = layout as MylistMapView
                if (view.mapReady) {
                    if (view.firstLoad) {
                        view.firstLoad = false
                    } else {
                        view.listener.onCarouselPageChanged(view.cameraMoveReason)
                    }
                }
            }
            else -> {
                val view = layout as MsPropertyListMapView
                view.isCameraReady = false
                val listener = view.listener
                if (!listener.onCameraIdle()) {
                    Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(view, 20), 300L)
                }
            }
        }
    }
}
