/*
 * Removes the modal from its parent when the close animation ends, so the view stays on screen
 * until the exit finishes; start and repeat do nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import android.view.ViewGroup
import android.view.animation.Animation

class MatchingPropertyListConditionModalCloseListener(private val view: MatchingPropertyListConditionModalView) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        view.run {
            (parent as ViewGroup).removeView(view)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
    override fun onAnimationStart(animation: Animation?) = Unit
}
