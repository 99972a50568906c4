/*
 * Re-enables touch on the activity, then calls showNextCard to drop the top card, once the stack
 * animation started by handleSwipe ends.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.animation.Animator

internal class CreateAnimationEndListener(private val activity: RentPropertyCardsActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.touchEnabled = true
        activity.showNextCard()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
