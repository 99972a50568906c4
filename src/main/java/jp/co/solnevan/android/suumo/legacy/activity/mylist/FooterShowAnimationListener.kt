/*
 * Drives a footer show animation: the layout becomes visible as the animation starts, so it is
 * drawn while animating, and the finished animation is cleared.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

/** フッター表示アニメーションのリスナー */
class FooterShowAnimationListener(private val view: LinearLayout) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
