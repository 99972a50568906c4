/*
 * A ViewPager that claims a gesture as soon as it turns horizontal and stops its parent from
 * taking it. The down position is kept between touch events and compared with later moves, and 0
 * marks that no start position is held.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * 物件画像フリック時の横スクロール制御対応のためカスタムした[ViewPager]
 */
class MsPhotoSlideViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    // 直近のタッチイベントのX座標
    private var lastTouchX = 0f

    // 直近のタッチイベントのY座標
    private var lastTouchY = 0f

    // ユーザーが意図せすスクロールを検出されないための基準値
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * タッチイベント検出
     *
     * @param ev タッチイベント
     * @return ユーザーによる横スクロールかどうか
     * - true: イベント処理終了, false: イベント処理続行
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // The superclass still sees every event first, so its own drag tracking stays current. Its
        // answer is returned unless the horizontal check below claims the gesture.
        val result = super.onInterceptTouchEvent(ev)

        // スクロール開始か停止を検出時
        if (ev.action == MotionEvent.ACTION_DOWN && ev.pointerCount == 1) {

            lastTouchX = ev.x
            lastTouchY = ev.y

        } else if (ev.action == MotionEvent.ACTION_MOVE && lastTouchX != 0f && lastTouchY != 0f) {

            val currentX = ev.x
            val currentY = ev.y

            // Distances are measured from the down point, not from the previous move. With a slop
            // of 16, a move of 20 across and 30 down claims the gesture, since 20 > 16 and 20 >
            // 15.
            val deltaX = abs(currentX - lastTouchX)
            val deltaY = abs(currentY - lastTouchY)

            if (deltaX > touchSlop && deltaX > deltaY / 2) {
                // もし横スクロールが検知されれば他Viewにリクエストを拒否させてイベントを終了
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

        } else {
            // スクロール終了時はリセット
            lastTouchX = 0f
            lastTouchY = 0f
        }
        return result
    }
}
