/*
 * Hides the footer once the animation it listens to has finished, then recomputes the bottom
 * padding.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.View
import android.view.animation.Animation

class MsPropertyListFooterAnimationListener(
    private val activity: MsPropertyListActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Setting GONE only at the end lets the animation play visibly, and padding is updated
     * afterward so it reflects the removed footer.
     */
    override fun onAnimationEnd(animation: Animation) {
        activity.binding.footerView.visibility = View.GONE
        activity.updatePaddingBottom()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
