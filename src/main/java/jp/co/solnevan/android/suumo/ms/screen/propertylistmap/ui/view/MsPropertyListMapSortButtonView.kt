/*
 * A vertical LinearLayout holding a sort button that slides in with an animation. Nothing is
 * inflated at construction. setUp() stores the caller's ActionListener, inflates the layout into
 * this view, passes the listener to the button's click handler and loads the show and hide
 * animations, so it must run before show(). The animating flag follows the start and end callbacks
 * of both animations.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortButtonViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsPropertyListMapSortButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface ActionListener {
        fun onClick()
    }

    /**
     * The cast runs at construction, so creating the view fails when the context is not a
     * FragmentActivity.
     */
    private val activity = context as FragmentActivity
    private var actionListener: ActionListener? = null
    private lateinit var showAnim: Animation
    private lateinit var hideAnim: Animation
    private var animating = false
    /**
     * Assigned only in setUp; reading binding or root before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MsPropertyListMapSortButtonViewBinding

    private val root by lazy { binding.root }

    init {
        orientation = VERTICAL

    }

    fun setUp(listener: ActionListener) {
        this.actionListener = listener

        val inflater = LayoutInflater.from(activity)
        // Inflates the layout with the activity's inflater and attaches it to this view.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.activityx_mspropertylistmap_sort_button,
                this,
                true,
                SuumoBindingComponent()
        )

        // The listener is passed to SortButtonClickListener together with this view.
        this.binding.setSortButtonClickListener(SortButtonClickListener(this, listener))

        showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_sortview_show)
        showAnim.setAnimationListener(object: Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }
        })

        hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_sortview_hide)

        hideAnim.setAnimationListener(object: Animation.AnimationListener{

            // When the hide animation ends, this view and its root become GONE and animating is
            // cleared.
            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                root.visibility = View.GONE
                animating = false
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

        })

    }

    /**
     * Requires setUp first, because showAnim and root both depend on it.
     */
    fun show() {
        startAnimation(showAnim)
        visibility = View.VISIBLE
        root.visibility = View.VISIBLE
    }

}
