/*
 * Adds the action button's current height to the list's bottom padding as the footer's show
 * animation starts; end and repeat events do nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.view.animation.Animation

class FooterShowAnimationListener(private val activity: MsPropertyListActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // フッター高さ
        val footerHeight = activity.binding.actionButton.height

        // paddingを加算
        activity.binding.recyclerView.also {
            // The padding from before the addition is kept on the activity, and a button not yet
            // laid out has height 0.
            activity.bottomPadding = it.paddingBottom
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom + footerHeight)
        }
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
