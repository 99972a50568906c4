/*
 * Listens to a hide animation on a linear layout, doing nothing at its start and leaving the
 * layout invisible, with the animation cleared, when it ends.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

/** カメラ移動開始時の非表示アニメーションのリスナー */
class CameraMoveLinearHideListener(
    private val view: LinearLayout
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.INVISIBLE
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
