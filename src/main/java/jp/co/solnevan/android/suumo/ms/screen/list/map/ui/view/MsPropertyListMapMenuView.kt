/*
 * Builds the map screen's slide-in menu by inflating its data-bound layout into this LinearLayout,
 * then hooks it to an activity-scoped MsPropertyListMapMenuViewModel once init() is called. init()
 * must run before show() or hide(), because the view model, animations and click listeners are
 * lateinit and are assigned there. The view model's LiveData streams drive the enabled look of the
 * condition-save and show-list buttons. show() and hide() play animations whose listeners keep the
 * public animating flag current. menuVisible is set to true at once on show, but is cleared only
 * when the hide animation finishes.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel

class MsPropertyListMapMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var showAnim: Animation

    lateinit var hideAnim: Animation

    // Animation実行中
    var animating = false

    /**
     * The cast runs during construction, so inflating this view from any context that is not a
     * FragmentActivity (or from a null context) throws before init() can run.
     */
    val activity = context as FragmentActivity

    /**
     * These lookups are lazy because property initializers run in declaration order, and the
     * layout is only inflated by the binding initializer further down; an eager findViewById here
     * would run against an empty view.
     */
    private val root: View by lazy { findViewById<View>(R.id.root) }
    private val conditionSaveLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mspropertylistmap_menuview_condition_save_layout) }
    /**
     * This assumes the second child (index 1) of the condition-save layout is its TextView; a
     * layout change that reorders children breaks this cast at first use.
     */
    private val conditionSaveTextView: TextView by lazy { conditionSaveLayout.getChildAt(1) as TextView }
    private val showListLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mspropertylistmap_menuview_show_list_layout) }
    private val showListTextView: TextView by lazy { showListLayout.getChildAt(1) as TextView }
    /**
     * Declared before binding so it is already set when the inflate call runs; assigning a
     * different component later has no effect on the binding that already exists.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Passing true for attachToParent inflates the menu layout straight into this LinearLayout, so
     * the lazy findViewById lookups above search inside it.
     */
    val binding = DataBindingUtil.inflate<MsPropertyListMapMenuViewBinding>(
        LayoutInflater.from(context), R.layout.ui_buy_mslistmap_menuview, this, true, dataBindingComponent)

    /** ViewModel */
    lateinit var viewModel: MsPropertyListMapMenuViewModel

    lateinit var paramDto: BuyListParamDto

    /**
     * Builds the menu's view model from the activity's factory, loads the show/hide animations and
     * wires the buttons (settings = condition change, condition save = add condition, the third
     * button = list view; MsPropertyListMapMenuClickListener kinds 0, 1, 2).
     */
    fun init(factory: ViewModelProvider.Factory, paramDto: BuyListParamDto) {
        this.paramDto = paramDto
        // The ViewModel is scoped to the activity, so each init() call on the same activity gets
        // the same instance and adds another pair of observers.
        viewModel = ViewModelProvider(activity, factory).get(MsPropertyListMapMenuViewModel::class.java)
        // The safe cast passes null to initialize when the hosting activity is not a BaseActivity.
        viewModel.initialize(activity as? BaseActivity, paramDto)
        showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_menuview_show).apply {
            setAnimationListener(ShowAnimationListener())
        }
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_menuview_hide).apply {
            setAnimationListener(HideAnimationListener())
        }
        binding.setSettingsListener(MsPropertyListMapMenuClickListener(this, 0))
        binding.setConditionSaveListener(MsPropertyListMapMenuClickListener(this, 1))
        binding.setSortListener(MsPropertyListMapMenuClickListener(this, 2))
        // Both observers are bound to the activity's lifecycle, so button state updates arrive
        // only while the activity is at least started.
        viewModel.conditionAvailable.observe(activity, EventObserver(::setConditionSaveButtonEnabled))
        viewModel.eventLiveData.observe(activity, EventObserver(::setShowListButtonEnabled))
    }

    /**
     * Enabled state and look change together: when enabled, the label is black with the normal
     * save icon; when disabled, it is gray5 with the disabled icon. The icon is set only in the
     * start (left) drawable slot.
     */
    private fun setConditionSaveButtonEnabled(isEnable: Boolean) {
        conditionSaveLayout.isEnabled = isEnable
        if (isEnable) {
            conditionSaveTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
            conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_save, 0, 0, 0)
        } else {
            conditionSaveTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray5))
            conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_save_disable, 0, 0, 0)
        }
    }

    /**
     * Follows the same enable/restyle pattern as the save button, using the list icons on the
     * show-list row.
     */
    private fun setShowListButtonEnabled(isEnable: Boolean) {
        showListLayout.isEnabled = isEnable
        if (isEnable) {
            showListTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
            showListTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_list, 0, 0, 0)
        } else {
            showListTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray5))
            showListTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_list_disable, 0, 0, 0)
        }
    }

    /**
     * The animation starts before the view is made visible, and menuVisible turns true here,
     * before the animation ends.
     */
    fun show() {
        startAnimation(showAnim)
        visibility = View.VISIBLE
        root.visibility = View.VISIBLE
        viewModel.menuVisible.value = true
    }

    /**
     * Plays the hide animation; its listener hides the view and root when it ends. menuVisible
     * (read by the activity's back handling and empty-area display) is set by show() and cleared
     * when a hide animation ends.
     */
    fun hide() {
        startAnimation(hideAnim)
    }

    inner class ShowAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
        }

        override fun onAnimationRepeat(animation: Animation?) {
            /* NOP */
        }

        /**
         * Showing needs no cleanup at the end, because visibility was already set in show().
         */
        override fun onAnimationEnd(animation: Animation) {
            animating = false
        }
    }

    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            animating = true
        }

        override fun onAnimationRepeat(animation: Animation?) {
            /* NOP */
        }

        /**
         * Visibility of this view and of root changes only here, after the hide animation ends, so
         * the menu stays on screen while it slides out and menuVisible is still true until that
         * moment.
         */
        override fun onAnimationEnd(animation: Animation) {
            visibility = View.GONE
            root.visibility = View.GONE
            animating = false
            viewModel.menuVisible.value = false
        }
    }
}
