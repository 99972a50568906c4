/*
 * When an animation ends, calls onClosed with the stored index on the complete view's listener.
 * Start, repeat and cancel do nothing, and a null listener drops the call.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.animation.Animator

class CompleteCloseAnimatorListener(private val view: BuyPropertyListMatchingConditionCompleteView, private val index: Int) : Animator.AnimatorListener {

    override fun onAnimationCancel(anim: Animator) { /* no-ops */ }

    override fun onAnimationEnd(anim: Animator) {
        view.listener?.onClosed(index)
    }

    override fun onAnimationRepeat(anim: Animator) { /* no-ops */ }

    override fun onAnimationStart(anim: Animator) { /* no-ops */ }
}
