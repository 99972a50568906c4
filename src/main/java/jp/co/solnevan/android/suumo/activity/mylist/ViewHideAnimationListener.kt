/*
 * Animation listener for a FrameLayout that sets the activity's footerAnimating flag when the
 * animation starts and, when it ends, makes the layout INVISIBLE and clears its animation.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

internal class ViewHideAnimationListener(private val layout: FrameLayout, private val activity: MylistActivity) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        layout.visibility = View.INVISIBLE
        layout.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
        activity.footerAnimating = true
    }
}
