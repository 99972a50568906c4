/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class. In those cases it returns false, so the
 * event is not taken from the child views and no crash occurs.
 */
package jp.co.solnevan.android.suumo.ui.buy.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *
 * WelneVikViewPager
 * 写真詳細フリック遷移ViewPager
 */

class WelneVikViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // タッチイベント処理中の例外は無視してイベントを横取りしない
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        } catch (e: ArrayIndexOutOfBoundsException) {
            false
        }
    }
}
