/*
 * Touch listener for two destination-list screens. Mode 0 serves MelmeNiaConditionActivity and
 * gates on isFooterVisible, and any other mode serves LanteRiaTimeActivity and gates on
 * isConditionVisible. When the gate is open and the event is non-null, the event first goes to the
 * activity's gesture detector. The listener then tests the touch's raw screen position against
 * each destination view's inputClearView bounds. A closed gate or a null event returns
 * defaultResult.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView

/**
 * 通勤先ビューの inputClearView 上のタッチでは false を返し、それ以外のタッチは消費するリスナ
 */
class CommuteConditionTouchListener(
    private val activity: BaseActivity,
    private val defaultResult: Boolean,
    private val mode: Int
) : View.OnTouchListener {

    /**
     * Mode 0 casts the activity to MelmeNiaConditionActivity and any other mode casts it to
     * LanteRiaTimeActivity, so a mismatched activity throws ClassCastException.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                val context = activity as MelmeNiaConditionActivity
                if (context.isFooterVisible && event != null) {
                    // The gesture detector sees every event, including touches that end up
                    // returning false over an inputClearView.
                    context.gestureDetector?.onTouchEvent(event)
                    for (childView in context.binding.destinationContainerLayout.children.filterIsInstance<MelmeNiaConditionDestinationView>()) {
                        val location = IntArray(2)
                        // getLocationOnScreen gives screen coordinates, as rawX and rawY are, so
                        // the two line up wherever the window is placed.
                        childView.inputClearView.getLocationOnScreen(location)
                        val minX = location[0]
                        val minY = location[1]
                        val maxX = minX + childView.inputClearView.width
                        val maxY = minY + childView.inputClearView.height
                        // For example, an inputClearView at screen position (40, 600) that is 48
                        // by 48 gives the rect (40, 600, 88, 648). A touch at (60, 620) is inside
                        // it. Rect.contains excludes the right and bottom edges, so a touch at x
                        // 88 is outside.
                        val rect = Rect(minX, minY, maxX, maxY)
                        if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            // The first matching view decides the result, and any remaining
                            // children are not checked.
                            return false
                        }
                    }
                    // A touch that misses every inputClearView is consumed.
                    return true
                }
            }

            else -> {
                val context = activity as LanteRiaTimeActivity
                if (context.isConditionVisible && event != null) {
                    // This repeats the mode 0 logic for LanteRiaTimeDestinationView children,
                    // gated on isConditionVisible.
                    context.gestureDetector?.onTouchEvent(event)
                    for (childView in context.binding.destinationContainerLayout.children.filterIsInstance<LanteRiaTimeDestinationView>()) {
                        val location = IntArray(2)
                        childView.inputClearView.getLocationOnScreen(location)
                        val minX = location[0]
                        val minY = location[1]
                        val maxX = minX + childView.inputClearView.width
                        val maxY = minY + childView.inputClearView.height
                        val rect = Rect(minX, minY, maxX, maxY)
                        if (rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            return false
                        }
                    }
                    return true
                }
            }
        }
        // This is reached only when the visibility flag is false or the event is null.
        return defaultResult
    }
}
