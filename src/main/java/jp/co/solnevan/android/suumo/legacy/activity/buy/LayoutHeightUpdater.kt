/*
 * Sets the layout's height to each ValueAnimator frame's Int value, or 0 for non-Int values,
 * reassigning the params so the change takes effect.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.animation.ValueAnimator
import android.widget.LinearLayout

class LayoutHeightUpdater(val layout: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val marker = KrTopActivity.defaultValue

        val params = layout.layoutParams
        params.height = animation.animatedValue as? Int ?: 0
        layout.layoutParams = params
    }
}
