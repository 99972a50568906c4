/*
 * Hides the toolbar view's background while a scale animation runs and restores it when the
 * animation ends. Between those two callbacks the drawable is parked in the activity's
 * toolbarDrawable.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View
import android.view.animation.Animation

class MylistScaleAnimationListener(
    private val activity: MsPropertyDetailActivity,
    private val view: View,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // Saved before clearing, because onAnimationEnd restores whatever toolbarDrawable holds at
        // that moment.
        activity.toolbarDrawable = view.background
        view.background = null
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.background = activity.toolbarDrawable
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
