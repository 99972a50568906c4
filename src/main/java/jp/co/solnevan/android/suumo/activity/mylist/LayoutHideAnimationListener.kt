/*
 * Animation listener that hides a LinearLayout once its animation ends, marking it INVISIBLE and
 * then clearing the animation.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

internal class LayoutHideAnimationListener(private val layout: LinearLayout) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // INVISIBLE keeps the layout's space.
        layout.visibility = View.INVISIBLE
        layout.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
