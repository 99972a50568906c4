/*
 * Records where a single-finger touch starts, and once a move goes past the system touch slop and
 * is mostly sideways, claims the gesture for paging and stops ancestors from intercepting it.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class MsPhotoSlideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
  val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
  var downX = 0f
  var downY = 0f

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    val ret = super.onInterceptTouchEvent(ev)
    if (ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount == 1) {
      // 初めてタッチされたXY座標を保持
      downX = ev.x
      downY = ev.y
    } else if (ev.action == MotionEvent.ACTION_MOVE && downX != 0f && downY != 0f) {
      // どのくらい移動したか
      val moveX = Math.abs(ev.x - downX)
      val moveY = Math.abs(ev.y - downY)

      if (moveX > touchSlop) {
        // 横方向に動いた場合
        if (moveX > (moveY / 2)) {
          // 横方向(X)が縦方向(Y / 2)より移動量が大きかったら、
          // 親にタッチイベントを横取りさせないように設定
          parent?.requestDisallowInterceptTouchEvent(true)
          return true
        }
      }
    } else {
      // それ以外は座標をクリア
      downX = 0f
      downY = 0f
    }
    return ret
  }
}
