package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

/**
 * Paired with SwipeStartListener. It turns touch back on, then reports a normal swipe.
 */
class SwipeEndListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0 : Animator) {}

    override fun onAnimationEnd(p0 : Animator) {
        activity.touchEnabled = true
        activity.viewModel.onSwipe(false)
    }

    override fun onAnimationCancel(p0 : Animator) {}

    override fun onAnimationStart(p0 : Animator) {}
}
