/*
 * At the end of a submit animation, re-enables touches and then calls onSkip(true) when submitFlag
 * is set, or onSwipe(true) otherwise. The flag therefore picks which view model step follows, and
 * the remaining callbacks are empty.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

class SubmitEndListener(val activity : RentInquiryCardsActivity, val submitFlag : Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation : Animator) {}

    override fun onAnimationEnd(animation : Animator) {
        activity.touchEnabled = true
        if (submitFlag) {
            activity.viewModel.onSkip(true)
        } else {
            activity.viewModel.onSwipe(true)
        }
    }

    override fun onAnimationCancel(animation : Animator) {}

    override fun onAnimationStart(animation : Animator) {}
}
