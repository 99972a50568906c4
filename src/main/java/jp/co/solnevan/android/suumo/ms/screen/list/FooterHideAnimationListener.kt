/*
 * When the footer's hide animation ends, the action button is removed from layout and the activity
 * recomputes the list padding; start and repeat events do nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.view.View
import android.view.animation.Animation

class FooterHideAnimationListener(private val activity: MsPropertyListActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // 非表示
        activity.binding.actionButton.visibility = View.GONE

        // paddingを戻す
        activity.updateRecyclerPadding()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
