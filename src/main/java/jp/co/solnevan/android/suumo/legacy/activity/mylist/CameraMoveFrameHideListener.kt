/*
 * Hides a frame layout with an animation when the camera starts moving, marking the activity as
 * moving at the start and leaving the frame invisible at the end.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

/** カメラ移動開始時の非表示アニメーションのリスナー */
class CameraMoveFrameHideListener(private val view: FrameLayout, private val activity: MylistActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        activity.isMoving = true
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.INVISIBLE
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
