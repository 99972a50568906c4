/*
 * When a skip animation ends, re-enables the activity's touches and calls onSkip(false) on its
 * view model; the repeat, cancel and start callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

class SkipEndListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation : Animator) {}

    override fun onAnimationEnd(animation : Animator) {
        activity.touchEnabled = true
        activity.viewModel.onSkip(false)
    }

    override fun onAnimationCancel(animation : Animator) {}

    override fun onAnimationStart(animation : Animator) {}
}
