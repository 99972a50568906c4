/*
 * Hides the anchor view's background while its scale animation runs, and puts it back afterwards.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import android.view.View
import android.view.animation.Animation

class MylistScaleAnimationListener(private val activity: MsPropertyDetailActivity, private val anchorView: View) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        anchorView.background = activity.drawable
        anchorView.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation?) {
        // Stores the background in the activity's shared drawable field, so onAnimationEnd must
        // run after this to restore it.
        activity.drawable = anchorView.background
        anchorView.background = null
    }
}
