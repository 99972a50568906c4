/*
 * A ViewPager whose swiping can be switched off with setPagingEnable. While paging is disabled,
 * both interception and touch handling return false. While it is enabled, interception also turns
 * the same two base-class exceptions into false.
 */
package jp.co.solnevan.android.suumo.ui.mylist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class MylistMapCarouselViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Starts as true, so paging works until setPagingEnable(false) is called.
     */
    private var pagingEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                false
            } catch (e: ArrayIndexOutOfBoundsException) {
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    fun setPagingEnable(isEnable: Boolean) {
        this.pagingEnabled = isEnable
    }
}
