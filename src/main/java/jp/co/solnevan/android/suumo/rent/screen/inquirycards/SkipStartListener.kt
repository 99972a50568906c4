/*
 * Blocks all touches on the activity as soon as a skip animation starts, by clearing touchEnabled;
 * its other animator callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards

import android.animation.Animator

class SkipStartListener(val activity : RentInquiryCardsActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation : Animator) {}

    override fun onAnimationEnd(animation : Animator) {}

    override fun onAnimationCancel(animation : Animator) {}

    override fun onAnimationStart(animation : Animator) {
        activity.touchEnabled = false
    }
}
