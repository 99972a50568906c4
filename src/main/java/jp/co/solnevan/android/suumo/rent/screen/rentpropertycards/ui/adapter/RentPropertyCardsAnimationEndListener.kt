/*
 * Runs when a card animation ends: if the shared hidden flag is true, it makes the view invisible,
 * then it passes the position and the flag to the adapter's onSwipeFinishListener. The start,
 * repeat and cancel callbacks do nothing.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertycards.ui.adapter

import android.animation.Animator
import android.view.View
import kotlin.jvm.internal.Ref

class RentPropertyCardsAnimationEndListener(
        private val hidden: Ref.BooleanRef,
        private val view: View,
        private val adapter: RentPropertyCardsAdapter,
        private val position: Int
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        hidden.element.takeIf { it }?.run {
            view.visibility = View.INVISIBLE
        }
        // This call runs whether or not the view was hidden, so the receiver always gets the
        // flag's value.
        adapter.onSwipeFinishListener.invoke(position, hidden.element)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
