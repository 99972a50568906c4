/*
 * A LinearLayout that inflates a menu with condition-save, show-list and show-map actions, ties it
 * to an activity-scoped view model and slides it in with an animation. The constructor only
 * inflates the layout. init() must run before show(), because init() creates the view model, loads
 * both animations, sets up LiveData observers that toggle the save and list buttons, and attaches
 * click listeners tagged 0, 1 and 2. The animating flag is true from an animation's start callback
 * until its end callback.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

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
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.viewmodel.MsPropertyListMapMenuViewModel

class MsPropertyListMapMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {


    private val binding: MsPropertyListMapMenuViewBinding

    lateinit var paramDto: BuyListParamDto
    lateinit var viewModel: MsPropertyListMapMenuViewModel
    private var animating: Boolean = false
    private lateinit var showAnim: Animation
    private lateinit var hideAnim: Animation
    /**
     * Declared above the init block, so it is already assigned when inflation passes it in; Kotlin
     * runs initializers in declaration order, and moving it below init would pass an unassigned
     * value to DataBindingUtil.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    /**
     * The cast runs at construction, so creating the view fails when the context is null or is not
     * a FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    /**
     * These lazy accessors read binding on first use, which works because the init block has
     * assigned binding before any method can run.
     */
    private val conditionSaveLayout by lazy { binding.conditionSaveLayout }
    private val conditionSaveTextView by lazy { binding.conditionSaveTextView }
    private val showListLayout by lazy { binding.showListLayout }
    private val showListTextView by lazy { binding.showListTextView }
    private val root by lazy { binding.root }

    init {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated layout becomes a child of this LinearLayout
        // during construction.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.ui_buy_mslistmap_menuview,
                this,
                true,
                dataBindingComponent
        )
    }

    /**
     * Switches the save area between an enabled state (black text, normal icon) and a disabled
     * state (gray text, disabled icon); passing 0 clears the top, right and bottom drawable slots.
     */
    private fun setConditionSaveButtonEnabled(isEnable : Boolean) {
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
     * Same pattern as the save button, applied to the list area and its list icons.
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
     * Call once before show(): viewModel, showAnim and hideAnim are lateinit, and show() reads
     * showAnim.
     */
    fun init(viewModelFactory: SuumoViewModelFactory, param: BuyListParamDto) {

        // The provider is scoped to the activity, so every view in that activity that uses this
        // factory receives the same view model instance.
        this.viewModel = ViewModelProvider(activity, viewModelFactory)
                .get(MsPropertyListMapMenuViewModel::class.java)

        // initialize is skipped when the activity is not a BaseActivity, but the observers and
        // lifecycle registration below still run.
        if((activity is BaseActivity)) {
            this.viewModel.initialize(activity, param)
        }

        showAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_menuview_show)
        showAnim.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationEnd(animation: Animation) {
                animating = false
            }

            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        hideAnim = AnimationUtils.loadAnimation(context, R.anim.mspropertylistmap_menuview_hide)

        hideAnim.setAnimationListener(object: Animation.AnimationListener{

            override fun onAnimationEnd(animation: Animation) {
                // This view and its inflated root become GONE only when the hide animation ends,
                // so the view stays on screen while the animation plays.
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

        // ロジック、イベントハンドラの紐付け
        viewModel.conditionCheckResult.observe(activity, EventObserver {

            // The Boolean carried by each event decides whether the save button is enabled or
            // disabled.
            setConditionSaveButtonEnabled(it)
        })

        viewModel.showListButtonEnabled.observe(activity, EventObserver {

            setShowListButtonEnabled(it)
        })

        // Each click listener gets this view and an index: 0 for condition save, 1 for show list,
        // 2 for show map.
        binding.setConditionSaveClickListener(CommuteConditionClickListener(this, 0))
        binding.setShowListClickListener(CommuteConditionClickListener(this, 1))
        binding.setShowMapClickListener(CommuteConditionClickListener(this, 2))

        // Registers the view model as an observer of the activity lifecycle, after the observers
        // and listeners are in place.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Starts the show animation, then makes this view and its root visible; the animation's start
     * callback sets animating.
     */
    fun show() {
        startAnimation(showAnim)
        visibility = View.VISIBLE
        root.visibility = View.VISIBLE
    }
}
