/*
 * A ViewPager that claims the touch stream once a move is clearly horizontal and then tells its
 * parent not to intercept. The start point comes from a single-finger down, and each later move is
 * compared against the touch slop.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class MsPhotoSlideViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    private var lastTouchX = 0.0f
    private var lastTouchY = 0.0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount == 1) {
            lastTouchX = ev.x
            lastTouchY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE && !lastTouchX.compareTo(0f).equals(0) && !lastTouchY.compareTo(0f).equals(0)) {
            val curX = ev.x
            val curY = ev.y

            val moveX = abs(curX - lastTouchX)
            val moveY = abs(curY - lastTouchY)

            // 横方向に十分動いたときは親にタッチイベントを横取りさせない
            if (moveX > touchSlop && moveX > moveY / 2) {
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        } else {
            lastTouchX = 0.0f
            lastTouchY = 0.0f
        }
        return intercepted
    }

}
