/*
 * A ViewPager whose touch interception swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class and answers false, so the event is not
 * intercepted and goes on to the child views.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class MylistGalleryViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }
}
