/*
 * Shows a header frame as its animation starts; when it ends, drag state and map controls are
 * restored.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.google.android.gms.maps.GoogleMap

/** ヘッダ表示アニメーションのリスナー */
class HeaderShowAnimationListener(private val view: FrameLayout, private val activity: MylistActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Clears the dragging flag, turns carousel paging back on and marks the next camera move
        // as developer-started before dropping the animation.
        activity.isDragging = false
        activity.binding.mapCarouselView.setPagingEnable(true)
        activity.binding.mapView.cameraMoveReason = GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
