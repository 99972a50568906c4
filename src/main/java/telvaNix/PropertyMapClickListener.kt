/*
 * Handles clicks on the property map screen, choosing by mode. Mode 0 and every mode above 1 zoom
 * the map camera to level 15, centred on the LatLng stored in the clicked view's tag. Mode 1 asks
 * for confirmation before opening a map app.
 */
package telvaNix

import android.view.View
import com.google.android.gms.maps.model.LatLng
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.propertymap.MsPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.DeferredAction
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ConditionModalLoader

class PropertyMapClickListener(private val activity: MsPropertyMapActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The view's tag must hold a LatLng. Any other tag, or a null tag, makes this cast
            // throw.
            0 -> MapUtil.animateCameraToZoom(activity.map, 15f, v.tag as LatLng)
            1 -> {
                val manager = AlertDialogFragmentX.Manager(
                    "confirm",
                    "",
                    "地図アプリを起動しますか？"
                )
                // The confirm dialog has an empty title. The OK button runs a DeferredAction bound
                // to this activity, and the negative button runs a ConditionModalLoader.
                manager.setPositiveButton("OK", DeferredAction(activity, 12))
                manager.setNegativeButton("キャンセル", ConditionModalLoader(7))
                manager.show(activity)
            }
            else -> MapUtil.animateCameraToZoom(activity.map, 15f, v.tag as LatLng)
        }
    }
}
