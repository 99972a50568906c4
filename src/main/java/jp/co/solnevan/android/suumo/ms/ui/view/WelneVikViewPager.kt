/*
 * A ViewPager whose touch interception swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class.
 */
package jp.co.solnevan.android.suumo.ms.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class WelneVikViewPager(
    context: Context, attrs: AttributeSet?
) : ViewPager(
    context, attrs
) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        var isIntercepted = false

        // Exceptions thrown by ViewPager while intercepting touches are ignored
        try {
            isIntercepted = super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
        } catch (e: ArrayIndexOutOfBoundsException) {

        }

        // Returns false when the base call threw, because isIntercepted keeps its initial value.
        return isIntercepted
    }
}
