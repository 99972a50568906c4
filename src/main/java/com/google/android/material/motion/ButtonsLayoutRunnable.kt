/*
 * Applies each frame of a value animation to one of four view types, with kind choosing the view
 * and the meaning of the animated value. Kind 0 treats the value as a corner radius and keeps the
 * clip bounds at the view's current layout edges. Kind 1 fades the drawer scrim's alpha using the
 * animated fraction. The remaining kinds set a container's height, so their animators must produce
 * Int values.
 */
package com.google.android.material.motion

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.navigation.DrawerLayoutUtils
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionCompleteView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionLeadView

class ButtonsLayoutRunnable(
    val viewGroup: ViewGroup,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The value must be a Float, so this kind needs a float animator, or the cast
                // fails.
                val floatValue = valueAnimator.animatedValue as Float
                val clippableRoundedCornerLayout = viewGroup as ClippableRoundedCornerLayout
                clippableRoundedCornerLayout.updateClipBoundsAndCornerRadius(
                    clippableRoundedCornerLayout.left.toFloat(),
                    clippableRoundedCornerLayout.top.toFloat(),
                    clippableRoundedCornerLayout.right.toFloat(),
                    clippableRoundedCornerLayout.bottom.toFloat(),
                    floatValue
                )
            }
            1 -> {
                // -1728053248 is the scrim colour 0x99000000
                (viewGroup as DrawerLayout).setScrimColor(
                    ColorUtils.setAlphaComponent(
                        -1728053248,
                        AnimationUtils.lerp(DrawerLayoutUtils.DEFAULT_SCRIM_ALPHA, 0, valueAnimator.animatedFraction)
                    )
                )
            }
            2 -> {
                val completeView = viewGroup as BuyPropertyListMatchingConditionCompleteView
                val layoutParams = completeView.binding.container.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                // Assigning the params back requests a new layout, whereas changing the height
                // field alone would not resize the view on screen.
                completeView.binding.container.layoutParams = layoutParams
            }
            else -> {
                // Any kind other than 0 to 2 lands here, so an unexpected kind ends in a cast to
                // this view.
                val leadView = viewGroup as BuyPropertyListMatchingConditionLeadView
                val layoutParams = leadView.binding.container.layoutParams
                layoutParams.height = valueAnimator.animatedValue as Int
                leadView.binding.container.layoutParams = layoutParams
            }
        }
    }
}
