/*
 * Shows one property card with an action button above two horizontally scrolling lists, and two
 * radio-button tabs switch between the lists. After construction, init must run before anything
 * else. It injects the factory, picks the view model by TabType, builds adapters that forward item
 * taps to the ActionListener, and observes two LiveData streams. itemLiveData rebinds the card
 * through bindCurrentItem. comparisonLiveData fills both lists and decides which tab is enabled
 * and checked, and the tab listeners then call setTap to restyle the tabs and swap list
 * visibility.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewCurrentItemBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPropertyDetailComparisonViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertydetail.MsPropertyDetailComparisonViewModel

class MsPropertyDetailComparisonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Callbacks raised by list items and by the card button. History items pass only projectCd and
     * send null for the other three values, while nearby items pass all four.
     */
    interface ActionListener {
        /**
         * Fired from either adapter's onItemSelected.
         */
        fun onPropertySelected(projectCd: String?, imageUrl: String?, propertyName: String?, price: String?)

        /**
         * Fired from either adapter's onItemRemoved.
         */
        fun onPropertyAction(projectCd: String?, imageUrl: String?, propertyName: String?, price: String?)

        /**
         * 履歴タブが有効な状態で近隣タブが選択された時。
         */
        fun onHistoryShown()

        /**
         * Raised by the card button when buttonType is BUTTON_TYPE_INQUIRY_CLOSE_ONE.
         */
        fun onRetry()

        /**
         * Raised by the card button when buttonType is BUTTON_TYPE_INQUIRY.
         */
        fun onBackRequested()

        /**
         * Raised by the card button when buttonType is BUTTON_TYPE_VISIT, through setVisitButton.
         */
        fun onClose()
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType

    /**
     * @property projectCd 物件コード
     * @property imageUrl 物件画像URL
     * @property propertyName 物件名
     * @property priceAndSalePeriod 物件価格・販売期間
     * @property roomLayout 間取り
     * @property occupiedArea 専有面積
     * @property address 住所
     * @property access 交通
     * @property occupancyDate 入居時期
     * @property companyName 会社名
     * @property buttonType ボタン種別
     * @property quickVisitBalloonId 来場ボタンの吹き出し
     * @property inquiryBalloonId 問い合わせボタンの吹き出し
     * @property ruleId ルールID
     * @property recInfo レコメンド情報
     * @property baseKbn ベース区分
     */
    data class ItemVariable(
            val projectCd: String? = "",
            val imageUrl: String? = "",
            val propertyName: String? = "",
            val priceAndSalePeriod: SpannableStringBuilder? = SpannableStringBuilder(),
            val roomLayout: String? = "",
            val occupiedArea: String? = "",
            val address: String? = "",
            val access: String? = "",
            val occupancyDate: String? = "",
            val companyName: String? = "",
            val buttonType: Int? = 0,
            val quickVisitBalloonId: Int? = null,
            var inquiryBalloonId: Int? = null,
            val ruleId: String? = null,
            val recInfo: String? = null,
            val baseKbn: String? = null
    )

    /**
     * Each constant carries the class used as the ViewModelProvider key in init. Two views that
     * use the same TabType in one activity therefore receive the same view model instance.
     */
    enum class TabType(val vmKey: Class<out MsPropertyDetailComparisonViewModel>) {
        FEATURE(MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE::class.java),
        ROOMLAYOUT(MsPropertyDetailComparisonViewModel.FactoryKey.ROOMLAYOUT::class.java),
        PREMIUM(MsPropertyDetailComparisonViewModel.FactoryKey.PREMIUM::class.java),
        IMAGE(MsPropertyDetailComparisonViewModel.FactoryKey.IMAGE::class.java),
        MODELROOM(MsPropertyDetailComparisonViewModel.FactoryKey.MODELROOM::class.java)
    }

    /**
     * The context passed in must itself be a FragmentActivity; any other Context, a wrapper
     * included, makes this cast throw while the view is being built.
     */
    private val activity: FragmentActivity = context as FragmentActivity

    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned in init; reading it before init throws.
     */
    lateinit var viewModel: MsPropertyDetailComparisonViewModel

    /**
     * Read at click time by the card button and both adapters, so it must be set in init before
     * any click arrives.
     */
    private var actionListener: ActionListener? = null
    /**
     * Created in init; the annotation lets tests reach it directly.
     */
    @VisibleForTesting
    lateinit var historyViewAdapter: MsPropertyDetailComparisonViewAdapter
    @VisibleForTesting
    lateinit var nearbyViewAdapter: MsPropertyDetailComparisonViewAdapter

    /**
     * These lazy lookups are first evaluated inside init, after binding has been inflated by the
     * constructor.
     */
    private val historyTab: RadioButton by lazy { binding.comparisonHistoryRadioButton }
    private val historyBottomLine: View by lazy { binding.bottomLines.comparisonHistoryBottomLine }
    private val historyRecyclerView: RecyclerView by lazy { binding.historyRecyclerView }
    private val nearbyTab: RadioButton by lazy { binding.comparisonNearbyRadioButton }
    private val nearbyBottomLine: View by lazy { binding.bottomLines.comparisonNearbyBottomLine }
    private val nearbyRecyclerView: RecyclerView by lazy { binding.nearbyRecyclerView }

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Inflates the layout, attaches it to this view, and hands over bindingComponent. That
     * property must stay declared above this one, because Kotlin initialises properties in
     * declaration order and it would otherwise still be null here.
     */
    val binding: MsPropertyDetailComparisonViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_buy_mspropertydetail_comparisonview,
            this,
            true,
            bindingComponent)


    /**
     * Builds the label as the visit text, a styled space and a styled free label, then hides the
     * balloon image. A tap calls onClose.
     */
    private fun setVisitButton(binding: UiBuyMspropertydetailComparisonviewCurrentItemBinding) {
        binding.buttonView.background = context.getDrawable(R.drawable.selector_buy_ms_visit_button)

        val sb = SpannableStringBuilder()
        SuumoViewUtil.appendText(sb, context.getString(R.string.label_common_buy_visit_button))
        SuumoViewUtil.appendTextWithStyle(context, sb, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
        SuumoViewUtil.appendTextWithStyle(context, sb, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)

        binding.buttonTextView.text = sb
        binding.buttonImageView.visibility = View.GONE

        binding.buttonView.setOnClickListener { actionListener?.onClose() }
    }

    /**
     * Each call registers new LiveData observers and adds the view model to the lifecycle again,
     * so a second call duplicates every update.
     */
    fun init(type: TabType, listener: ActionListener?) {
        /**
         * 依存関係追加
         */
        val application = activity.application
        val appComponent = (application as SuumoApplication).appComponent
        // appComponent is nullable; when it is null, injection is silently skipped.
        appComponent?.inject(this)

        viewModel = ViewModelProvider(activity, viewModelFactory).get(type.vmKey)
        // The activity is passed only when it is a BaseActivity, otherwise null is passed.
        viewModel.initialize(activity as? BaseActivity, null)

        actionListener = listener
        historyViewAdapter = MsPropertyDetailComparisonViewAdapter(activity, bindingComponent, object : MsPropertyDetailComparisonViewAdapter.ActionListener {
            override fun onItemSelected(projectCd: String, imageUrl: String, propertyName: String, price: String) {
                actionListener?.onPropertySelected(projectCd, null, null, null)
            }

            override fun onItemRemoved(projectCd: String, imageUrl: String, propertyName: String, price: String) {
                actionListener?.onPropertyAction(projectCd, null, null, null)
            }
        })
        historyRecyclerView.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.HORIZONTAL }
        historyRecyclerView.adapter = historyViewAdapter
        // With the animator removed, list changes from submitList appear without change
        // animations.
        historyRecyclerView.itemAnimator = null

        nearbyViewAdapter = MsPropertyDetailComparisonViewAdapter(activity, bindingComponent, object : MsPropertyDetailComparisonViewAdapter.ActionListener {
            override fun onItemSelected(projectCd: String, imageUrl: String, propertyName: String, price: String) {
                actionListener?.onPropertySelected(projectCd, imageUrl, propertyName, price)
            }

            override fun onItemRemoved(projectCd: String, imageUrl: String, propertyName: String, price: String) {
                actionListener?.onPropertyAction(projectCd, imageUrl, propertyName, price)
            }
        })
        nearbyRecyclerView.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.HORIZONTAL }
        nearbyRecyclerView.adapter = nearbyViewAdapter
        nearbyRecyclerView.itemAnimator = null

        // If the two tabs uncheck each other, both listeners compute the same state. For example,
        // checking history gives setTap(true) here and setTap(!false) from nearby's listener.
        historyTab.setOnCheckedChangeListener { _, isChecked ->
            setTap(isChecked)
        }

        nearbyTab.setOnCheckedChangeListener { _, isChecked ->
            setTap(!isChecked)
            // onHistoryShown fires only when nearby becomes checked while the history tab is still
            // enabled.
            if (isChecked && historyTab.isEnabled) {
                listener?.onHistoryShown()
            }
        }

        viewModel.itemLiveData.observe(activity, Observer {
            // The !! throws if the LiveData ever emits null.
            bindCurrentItem(binding.comparisonCurrentPropertyLayout, it!!)
        })

        viewModel.comparisonLiveData.observe(activity, Observer {
            val histories = it.first
            val nearbys = it.second
            // When both lists are null, the tabs and lists keep their previous state.
            if (histories == null && nearbys == null) {
                return@Observer
            }

            // A null history disables its tab. A non-null history is submitted and its tab is
            // checked, which triggers setTap(true).
            when (histories) {
                null -> historyTab.isEnabled = false
                else -> {
                    historyViewAdapter.submitList(histories)
                    historyTab.isChecked = true
                }
            }

            // If histories and nearbys are both lists, history stays selected and the nearby list
            // is filled but hidden. If histories is null and nearbys is a list, the nearby tab
            // becomes checked.
            when (nearbys) {
                null -> nearbyTab.isEnabled = false
                else -> {
                    nearbyViewAdapter.submitList(nearbys)
                    // isEnabled is never set back to true here, so a history tab disabled by an
                    // earlier emission still makes nearby checked.
                    if (!historyTab.isEnabled) {
                        nearbyTab.isChecked = true
                    }
                }
            }
        })

        // The view model receives the activity's lifecycle events from this point on.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Passing true shows the history list and bolds its tab; false does the reverse. The selected
     * tab's bottom line is hidden and the other tab's line is shown. Hidden lists use GONE, so
     * they take no space.
     */
    private fun setTap(tabHistory: Boolean) {
        historyTab.typeface = if (tabHistory) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        nearbyTab.typeface = if (tabHistory) Typeface.DEFAULT else Typeface.DEFAULT_BOLD

        historyBottomLine.visibility = if (tabHistory) View.INVISIBLE else View.VISIBLE
        nearbyBottomLine.visibility = if (tabHistory) View.VISIBLE else View.INVISIBLE

        historyRecyclerView.visibility = if (tabHistory) View.VISIBLE else View.GONE
        nearbyRecyclerView.visibility = if (tabHistory) View.GONE else View.VISIBLE
    }

    /**
     * Sets itemVariable on this view's own binding, while the thumbnail and button are set on the
     * item binding passed in; init passes comparisonCurrentPropertyLayout. The button is made
     * visible first, and only the fallback branch hides it again.
     */
    fun bindCurrentItem(binding: UiBuyMspropertydetailComparisonviewCurrentItemBinding, variable: ItemVariable) {
        this.binding.itemVariable = variable
        ImageViewUtil().loadImage(binding.thumbnailImageView, variable.imageUrl)
        binding.buttonView.visibility = View.VISIBLE

        // buttonType is Int?, so null, or any value other than 1, 2 or 3, falls through to else.
        // The ItemVariable default of 0 therefore hides the button.
        when (variable.buttonType) {
            BUTTON_TYPE_INQUIRY -> {
                binding.buttonView.background = context.getDrawable(R.drawable.selector_buy_ms_inquiry_button)
                val sb = SpannableStringBuilder()
                SuumoViewUtil.appendText(sb, context.getString(R.string.label_common_buy_inquiry_button))
                SuumoViewUtil.appendTextWithStyle(context, sb, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                SuumoViewUtil.appendTextWithStyle(context, sb, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)

                binding.buttonTextView.text = sb
                // The balloon image is shown only when an id is set. Otherwise buttonImageView
                // is hidden.
                binding.buttonImageView.visibility = View.GONE
                // When inquiryBalloonId is null, the image stays hidden by the line above.
                variable.inquiryBalloonId?.let {
                    binding.buttonImageView.visibility = View.VISIBLE
                    binding.buttonImageView.setImageResource(it)
                }

                binding.buttonView.setOnClickListener { actionListener?.onBackRequested() }
            }
            BUTTON_TYPE_VISIT -> {
                setVisitButton(binding)
            }
            // Same label and background as setVisitButton, but a tap calls onRetry instead of
            // onClose. The balloon image's visibility is set only when quickVisitBalloonId is
            // non-null; with null, it keeps whatever state the previous bind left.
            BUTTON_TYPE_INQUIRY_CLOSE_ONE -> {
                binding.buttonView.background = context.getDrawable(R.drawable.selector_buy_ms_visit_button)

                val sb = SpannableStringBuilder()
                SuumoViewUtil.appendText(sb, context.getString(R.string.label_common_buy_visit_button))
                SuumoViewUtil.appendTextWithStyle(context, sb, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                SuumoViewUtil.appendTextWithStyle(context, sb, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)

                binding.buttonTextView.text = sb
                variable.quickVisitBalloonId?.let {
                    binding.buttonImageView.visibility = View.VISIBLE
                    binding.buttonImageView.setImageResource(it)
                }

                binding.buttonView.setOnClickListener { actionListener?.onRetry() }
            }
            else -> {
                // Hides the balloon image as well, so no balloon from an earlier bind stays
                // visible.
                binding.buttonView.visibility = View.GONE
                binding.buttonImageView.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * These values are matched against ItemVariable.buttonType in bindCurrentItem.
         */
        const val BUTTON_TYPE_INQUIRY = 1
        const val BUTTON_TYPE_VISIT = 2
        const val BUTTON_TYPE_INQUIRY_CLOSE_ONE = 3

        const val DEFAULT_TAB_INDEX = 0
    }
}
