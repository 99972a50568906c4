/*
 * ViewPager that treats an IllegalArgumentException or ArrayIndexOutOfBoundsException during touch
 * interception as a decision not to intercept.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * onInterceptTouchEventで発生する例外をtry-catchで握りつぶす
 */
class KrPhotoViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Returning false leaves the event to the child views for that gesture.
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        } catch (e: ArrayIndexOutOfBoundsException) {
            return false
        }

    }
}
