package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

/**
 * Paired with SkipStartListener. It turns touch back on, then reports a normal skip.
 */
class SkipEndListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0 : Animator) {}

    override fun onAnimationEnd(p0 : Animator) {
        activity.touchEnabled = true
        activity.viewModel.onSkip(false)
    }

    override fun onAnimationCancel(p0 : Animator) {}

    override fun onAnimationStart(p0 : Animator) {}
}
