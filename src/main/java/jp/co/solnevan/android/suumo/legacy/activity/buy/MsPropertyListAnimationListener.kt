/*
 * When the balloon animation starts, stores the recycler view's current bottom padding in
 * `activity.bottomPadding` and grows that padding by the balloon's height; the end and repeat
 * callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.view.animation.Animation

internal class MsPropertyListAnimationListener(
    val activity: MsPropertyListActivity
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        val binding = activity.binding
        // The height is read when the animation starts; if the balloon has not been laid out yet,
        // it is 0 and the padding stays the same.
        val balloonHeight = binding.balloon.height
        val recyclerView = binding.recyclerView

        activity.bottomPadding = recyclerView.paddingBottom
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            recyclerView.paddingBottom + balloonHeight
        )
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
