/*
 * Clears the activity's touchEnabled when a submit animation starts, so dispatchTouchEvent
 * swallows touches; the end, cancel and repeat callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

class SubmitStartListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation : Animator) {}

    override fun onAnimationEnd(animation : Animator) {

    }

    override fun onAnimationCancel(animation : Animator) {}

    override fun onAnimationStart(animation : Animator) {
        activity.touchEnabled = false
    }
}
