/*
 * Makes a ViewPager whose swiping can be switched off with setPagingEnable: while paging is off it
 * neither intercepts nor handles touches, and the base class is not consulted. When paging is on,
 * an IllegalArgumentException or ArrayIndexOutOfBoundsException from the base intercept is treated
 * as "not intercepting".
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MylistMapCarouselViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return pagingEnabled && try {
            super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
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
        pagingEnabled = isEnable
    }
}
