/*
 * Disables all touch on the activity as a fling animation starts, so no card or button reacts
 * until SetItemsAnimationEndListener restores it.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards

import android.animation.Animator

internal class SetItemsAnimationStartListener(private val activity: RentPropertyCardsActivity) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
        activity.touchEnabled = false
    }
}
