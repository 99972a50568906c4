/*
 * Shows a comparison panel for a property: a header card for the current property and two
 * horizontal lists, history and nearby, switched by a pair of radio-button tabs. `setup` must run
 * before anything else. It gets a view model of the class chosen by `TabType`, builds both
 * adapters and recycler views, and wires the tab listeners. It then observes two LiveData streams.
 * `comparisonLiveData` feeds `updateHeader`, which binds the item and configures the action button
 * from `buttonType`. `comparisonPairsLiveData` fills the lists and decides which tabs stay enabled
 * and which one starts checked.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertydetail

import adapter.ComparisonAdapter
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ComparisonLayoutBinding
import bindings.ComparisonViewBinding
import comparison.HistoryClickListener
import comparison.NearbyClickListener
import components.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailComparisonViewModel
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailComparisonViewModel.FactoryKey
import listeners.ActivityFinishClickListener
import listeners.OnInquiryClickListener
import listeners.VisitClickListener
import util.ImageLoader
import util.appendStyledText
import util.appendText
import viewmodel.ViewModelFactory

class MsPropertyDetailComparisonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The hosting context must be a FragmentActivity; any other context makes construction fail
     * with a ClassCastException.
     */
    private val activity = context as FragmentActivity
    /**
     * These are lazy because `binding` is declared and initialised below them; they are first read
     * inside `setup`, after `binding` exists.
     */
    private val historyTab by lazy { binding.comparisonHistoryRadioButton }
    private val historyBottomLine by lazy { binding.comparisonLineLayout.comparisonHistoryBottomLine }
    private val historyRecyclerView by lazy { binding.historyRecyclerView }
    private val nearbyTab by lazy { binding.comparisonNearbyRadioButton }
    private val nearbyBottomLine by lazy { binding.comparisonLineLayout.comparisonNearbyBottomLine }
    private val nearbyRecyclerView by lazy { binding.nearbyRecyclerView }
    /**
     * Assigned only in `setup`; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MsPropertyDetailComparisonViewModel
    /**
     * Assigned only when the application's dataManager is non-null; otherwise it stays
     * uninitialised and the ViewModelProvider call in `setup` throws.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var historyViewAdapter: ComparisonAdapter
    private lateinit var nearbyViewAdapter: ComparisonAdapter
    private var listener: ComparisonListener? = null
    /**
     * One component instance is shared by the inflated layout and both adapters.
     */
    private var dataBindingComponent = BindingComponent()
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout as soon
     * as the view is constructed.
     */
    private val binding: ComparisonViewBinding = DataBindingUtil
        .inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertydetail_comparisonview,
            this,
            true,
            dataBindingComponent
        )
    /**
     * Header data for the current property. Every field is nullable with an empty, zero or null
     * default. `buttonType` picks the action button in `updateHeader`: 1 gives inquiry, 2 and 3
     * give visit, and anything else, including the default 0 or null, hides the button.
     */
    data class ItemVariable(
        var projectCd: String? = "",
        var imageUrl: String? = "",
        var propertyName: String? = "",
        var priceAndSalePeriod: SpannableStringBuilder? = SpannableStringBuilder(),
        var roomLayout: String? = "",
        var occupiedArea: String? = "",
        var address: String? = "",
        var access: String? = "",
        var occupancyDate: String? = "",
        var companyName: String? = "",
        var buttonType: Int? = 0,
        var quickVisitBalloonId: Int? = null,
        var inquiryBalloonId: Int? = null,
        var ruleId: String? = null,
        var recInfo: String? = null,
        var baseKbn: String? = null
    )

    fun setup(type: TabType, listener: ComparisonListener?) {
        (activity.application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }
        // The provider is scoped to the activity, so each `TabType` class gets its own instance,
        // and repeated setup with the same type returns the instance already held.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.viewModelClass)
        // Passes null when the activity is not a BaseActivity.
        viewModel.initialize(activity as? BaseActivity, null)
        this.listener = listener
        historyViewAdapter = ComparisonAdapter(activity, dataBindingComponent, HistoryClickListener(this))
        historyRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = historyViewAdapter
            // Disabling the item animator stops change animations when submitList replaces the
            // contents.
            itemAnimator = null
        }
        nearbyViewAdapter = ComparisonAdapter(activity, dataBindingComponent, NearbyClickListener(this))
        nearbyRecyclerView.apply {
            layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = nearbyViewAdapter
            itemAnimator = null
        }
        // When history is checked, its label turns bold, its list becomes VISIBLE and the nearby
        // list GONE. The line under the checked tab turns INVISIBLE and the line under the other
        // tab VISIBLE, so the unselected tab shows the line.
        historyTab.setOnCheckedChangeListener { _, isChecked ->
            historyTab.typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            nearbyTab.typeface = if (isChecked) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            historyBottomLine.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
            nearbyBottomLine.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            historyRecyclerView.visibility = if (isChecked) View.VISIBLE else View.GONE
            nearbyRecyclerView.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        // This mirrors the history listener for the nearby tab, so whichever radio button fires,
        // the fonts, lines and lists end up consistent.
        nearbyTab.setOnCheckedChangeListener { _, isChecked ->
            historyTab.typeface = if (isChecked) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            nearbyTab.typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            historyBottomLine.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            nearbyBottomLine.visibility = if (!isChecked) View.VISIBLE else View.INVISIBLE
            historyRecyclerView.visibility = if (isChecked) View.GONE else View.VISIBLE
            nearbyRecyclerView.visibility = if (!isChecked) View.GONE else View.VISIBLE
            // The listener is notified only while the history tab is enabled. When the pairs
            // observer checks nearby because history was disabled, no callback fires.
            if (isChecked && historyTab.isEnabled) {
                listener?.onHistoryTabSelected()
            }
        }
        // Observed with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        viewModel.comparisonLiveData.observe(activity, Observer { item ->
            updateHeader(item)
        })
        // `first` holds the history list and `second` the nearby list. When both are null, the
        // lists and tabs are left untouched.
        viewModel.comparisonPairsLiveData.observe(activity, Observer { pair ->
            if (pair.first != null || pair.second != null) {
                pair.first?.let {
                    historyViewAdapter.submitList(it)
                    historyTab.isChecked = true
                } ?: run { historyTab.isEnabled = false }
                pair.second?.let {
                    nearbyViewAdapter.submitList(it)
                    // History is processed first so this check sees the current pair. For example,
                    // with (null, list) history is disabled and nearby becomes checked; with
                    // (list, list) history stays checked.
                    if (!historyTab.isEnabled) {
                        nearbyTab.isChecked = true
                    }
                } ?: run { nearbyTab.isEnabled = false }
            }
        })
        // Registered last, after all observers are wired, so the view model receives the
        // activity's lifecycle events.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Binds the item to the layout, loads its thumbnail, then styles the action button according
     * to `buttonType`.
     */
    private fun MsPropertyDetailComparisonView.updateHeader(item: ItemVariable) { // NOSONAR
        val currentPropertyLinearLayout = binding.comparisonCurrentPropertyLayout
        binding.item = item

        ImageLoader().load(currentPropertyLinearLayout.thumbnailImageView, item.imageUrl)

        // The button is made visible again first because an earlier item may have hit the else
        // branch and hidden it.
        currentPropertyLinearLayout.actionButton.visibility = View.VISIBLE
        when (item.buttonType) {
            1 -> {
                currentPropertyLinearLayout.actionButton.background =
                    context.getDrawable(R.drawable.selector_buy_ms_inquiry_button)
                // The label is built from the button text, a styled space and a styled "free"
                // label.
                val span = SpannableStringBuilder()
                appendText(context, span, context.getString(R.string.label_common_buy_inquiry_button))
                appendStyledText(context, span, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                appendStyledText(
                    context,
                    span,
                    context.getString(R.string.label_buy_mspropertydetail_free_button),
                    R.style.ui_mspropertydetail_comparison_free_textview
                )
                currentPropertyLinearLayout.actionText.text = span
                // When `inquiryBalloonId` is null, the icon's visibility is left as it was.
                item.inquiryBalloonId?.let {
                    currentPropertyLinearLayout.actionIcon.visibility = View.VISIBLE
                    currentPropertyLinearLayout.actionIcon.setImageResource(it)
                }
                currentPropertyLinearLayout.actionButton.setOnClickListener(
                    OnInquiryClickListener(this, 26)
                )
            }
            // Type 2 shares the visit styling with type 3 but always hides the icon instead of
            // showing a balloon.
            2 -> setVisitButton(currentPropertyLinearLayout)
            3 -> {
                currentPropertyLinearLayout.actionButton.background =
                    context.getDrawable(R.drawable.selector_buy_ms_visit_button)
                val span = SpannableStringBuilder()
                appendText(context, span, context.getString(R.string.label_common_buy_visit_button))
                appendStyledText(context, span, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                appendStyledText(
                    context,
                    span,
                    context.getString(R.string.label_buy_mspropertydetail_free_button),
                    R.style.ui_mspropertydetail_comparison_free_textview
                )
                currentPropertyLinearLayout.actionText.text = span
                // When `quickVisitBalloonId` is null, the icon's visibility is left as it was.
                item.quickVisitBalloonId?.let {
                    currentPropertyLinearLayout.actionIcon.visibility = View.VISIBLE
                    currentPropertyLinearLayout.actionIcon.setImageResource(it)
                }
                currentPropertyLinearLayout.actionButton.setOnClickListener(
                    VisitClickListener(this, 19)
                )
            }
            else -> {
                // Both the button and its icon are hidden for unknown or missing types.
                currentPropertyLinearLayout.actionButton.visibility = View.GONE
                currentPropertyLinearLayout.actionIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Styles the visit button with the same label as type 3 but never shows a balloon icon.
     */
    private fun setVisitButton(currentPropertyLinearLayout: ComparisonLayoutBinding) {
        currentPropertyLinearLayout.actionButton.background =
            context.getDrawable(R.drawable.selector_buy_ms_visit_button)
        val span = SpannableStringBuilder()
        appendText(context, span, context.getString(R.string.label_common_buy_visit_button))
        appendStyledText(context, span, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
        appendStyledText(
            context,
            span,
            context.getString(R.string.label_buy_mspropertydetail_free_button),
            R.style.ui_mspropertydetail_comparison_free_textview
        )
        currentPropertyLinearLayout.actionText.text = span
        currentPropertyLinearLayout.actionIcon.visibility = View.GONE
        currentPropertyLinearLayout.actionButton.setOnClickListener(
            VisitClickListener(this, 19)
        )
    }
    /**
     * Callbacks for the host. Within this view, only `onHistoryTabSelected` is called directly.
     */
    interface ComparisonListener {
        fun onVisitRequested(projectCd: String, bukkenCd: String, ruleId: String, recInfo: String)
        fun onInquiryRequested(projectCd: String, bukkenCd: String, ruleId: String, recInfo: String)
        fun onHistoryTabSelected()
        fun onLoaded()
        fun onRefresh()
        fun onClosed()
    }

    /**
     * Maps each tab to the view model class requested in `setup`, taken from the nested
     * `FactoryKey` types.
     */
    enum class TabType(val viewModelClass: Class<out MsPropertyDetailComparisonViewModel>) {
        FEATURE(FactoryKey.FEATURE::class.java),
        ROOMLAYOUT(FactoryKey.ROOMLAYOUT::class.java),
        PREMIUM(FactoryKey.PREMIUM::class.java),
        IMAGE(FactoryKey.IMAGE::class.java),
        MODELROOM(FactoryKey.MODELROOM::class.java)
    }
}
