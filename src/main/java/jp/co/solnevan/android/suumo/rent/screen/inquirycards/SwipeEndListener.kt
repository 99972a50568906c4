/*
 * Finishes a swipe animation by re-enabling touches and then calling onSwipe(false) on the view
 * model; the other animator callbacks are empty.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

class SwipeEndListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation : Animator) {}

    override fun onAnimationEnd(animation : Animator) {
        activity.touchEnabled = true
        activity.viewModel.onSwipe(false)
    }

    override fun onAnimationCancel(animation : Animator) {}

    override fun onAnimationStart(animation : Animator) {}
}
