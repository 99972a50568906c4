/*
 * Hands every touch on the view to the activity's gesture detector and returns its result as the
 * consumed flag.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import android.view.MotionEvent
import android.view.View

/**
 * レイアウトタッチされたときに実行されるリスナ
 */
class GestureTouchListener(private val activity: RalvoVelInputActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return activity.gestureDetector.onTouchEvent(event)
    }
}
