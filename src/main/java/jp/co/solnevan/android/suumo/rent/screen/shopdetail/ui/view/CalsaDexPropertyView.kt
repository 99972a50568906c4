/*
 * Wraps a data-bound property layout in a LinearLayout and loads a show and a hide translate
 * animation for it. The show animation's listener keeps animating true only while that animation
 * runs. The hide animation's listener sets the view to GONE when it finishes. Callers start the
 * animations themselves and read binding, animating and visible; nothing in this class changes
 * visible.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexPropertyViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
class CalsaDexPropertyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val showAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ui_rent_rentshopdetailpropertyview_show_translate)
    val hideAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.ui_rent_rentshopdetailpropertyview_hide_translate)
    /**
     * Set only by the show animation's listener; the hide animation never changes it.
     */
    var animating: Boolean = false
    var visible: Boolean = true

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this LinearLayout;
     * SuumoBindingComponent is passed as the binding component for the layout's bindings.
     */
    val binding: CalsaDexPropertyViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.ui_rent_rentshopdetailpropertyview, this, true, SuumoBindingComponent())

    init {
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // Runs only at the end, so the view keeps its space during the slide and then
                // drops out of layout.
                visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }
}
