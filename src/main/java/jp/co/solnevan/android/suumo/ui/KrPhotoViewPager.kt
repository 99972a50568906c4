/*
 * ViewPager touch interception is wrapped so that these two exception types become a plain false
 * result.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores the IllegalArgumentException and ArrayIndexOutOfBoundsException
 * thrown while intercepting touch events.
 */
class KrPhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // Returning false means the pager does not claim the gesture, so the event goes on to
            // the child views instead of the exception ending up in the caller.
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }
}
