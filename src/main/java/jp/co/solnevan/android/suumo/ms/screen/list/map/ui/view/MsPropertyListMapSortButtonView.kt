/*
 * Adds a floating sort button for the map screen that inflates its own layout and sets up its
 * animations inside setUp(), not at construction. setUp() must come before show() or hide(),
 * because the binding and both animations are lateinit. A tap is passed to the given
 * ActionListener only while no show or hide animation is running. As in the menu view, hiding sets
 * visibility to GONE only after the hide animation ends.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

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

/**
 * There is only the two-argument constructor, which is the one the layout inflater uses when the
 * view is declared in XML.
 */
class MsPropertyListMapSortButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var showAnim: Animation

    lateinit var hideAnim: Animation

    lateinit var binding: MsPropertyListMapSortButtonViewBinding

    // Animation実行中
    var animating = false

    val activity = context as FragmentActivity

    /**
     * Only stored here; the click handler calls the listener captured by setUp's parameter, not
     * this field.
     */
    var listener: ActionListener? = null

    /**
     * Lazy because the layout holding root is inflated in setUp(); touching root before then finds
     * nothing.
     */
    private val root: View by lazy { findViewById<View>(R.id.root) }

    init {
        orientation = LinearLayout.VERTICAL
    }

    interface ActionListener {
        fun onAction()
    }

    fun show() {
        startAnimation(showAnim)
        visibility = View.VISIBLE
        root.visibility = View.VISIBLE
    }

    /**
     * Plays the hide animation; its listener hides the view and root when it ends.
     */
    fun hide() {
        startAnimation(hideAnim)
    }

    fun setUp(listener: ActionListener) {
        this.listener = listener
        // Inflating with attachToParent true puts the button layout inside this vertical
        // LinearLayout.
        binding = DataBindingUtil.inflate<MsPropertyListMapSortButtonViewBinding>(LayoutInflater.from(activity), R.layout.activityx_mspropertylistmap_sort_button, this, true, SuumoBindingComponent())
        binding.setSortButtonListener(View.OnClickListener {
            // Taps made while either animation is running are dropped, so a press during slide-in
            // or slide-out does nothing.
            if (!animating) listener.onAction()
        })


        showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_sortview_show)
        showAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {
                /* NOP */
            }

            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }
        })
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_sortview_hide)
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {
                /* NOP */
            }

            override fun onAnimationEnd(animation: Animation) {
                // The explicit receiver points to the outer view, because this code runs inside
                // the anonymous listener object.
                this@MsPropertyListMapSortButtonView.visibility = View.GONE
                root.visibility = View.GONE
                animating = false
            }
        })
    }
}
