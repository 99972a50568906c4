/*
 * Animation listener that shows a LinearLayout when its animation starts and clears the animation
 * when it ends.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

internal class LayoutShowAnimationListener(private val layout: LinearLayout) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        layout.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        // Set at the start so the animation plays on screen.
        layout.visibility = View.VISIBLE
    }
}
