/*
 * Sets the given layout to GONE once the animation it listens to ends, so the faded-out layout no
 * longer takes space.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class KrTopCrossFadeListener(
    private val layout: LinearLayout
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
    }
}
