package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

/**
 * Blocks touch from the start of the submit animation until SubmitEndListener re-enables it.
 */
class SubmitStartListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0 : Animator) {}

    override fun onAnimationEnd(p0 : Animator) {

    }

    override fun onAnimationCancel(p0 : Animator) {}

    override fun onAnimationStart(p0 : Animator) {
        activity.touchEnabled = false
    }
}
