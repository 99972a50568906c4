/*
 * Shows one current item with an action button above two horizontal candidate lists, and two radio
 * tabs switch between the lists. initialize must run once before anything else: it injects the
 * factory, picks the ViewModel by TabType, builds both adapters and subscribes to the ViewModel's
 * LiveData with the activity as lifecycle owner. itemLiveData feeds bindCurrentItem, which picks
 * the action button by buttonType. secondaryItemLiveData feeds submitLists, which fills the
 * adapters and enables or checks the tabs. Tab changes then go through updateTabs, and add and
 * remove events from both adapters go to the ComparisonSectionListener.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewCurrentItemBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.ComparisonSectionListener
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.MsPropertyDetailComparisonViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailComparisonViewModel

/**
 * マンション物件詳細の比較ビュー
 */
class MsPropertyDetailComparisonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 比較品目種別
     */
    enum class TabType (
            val vmKey: Class<out MsPropertyDetailComparisonViewModel>
    ) {
        /**
         * Each entry's vmKey class is passed to ViewModelProvider.get in initialize with the
         * activity as owner. So each type gets its own ViewModel per activity, and two views
         * initialized with the same type in one activity share one instance.
         */
        FEATURE(
                vmKey = MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE::class.java
        ),
        ROOMLAYOUT(
                vmKey = MsPropertyDetailComparisonViewModel.FactoryKey.ROOMLAYOUT::class.java
        ),
        PREMIUM(
                vmKey = MsPropertyDetailComparisonViewModel.FactoryKey.PREMIUM::class.java
        ),
        IMAGE(
                vmKey = MsPropertyDetailComparisonViewModel.FactoryKey.IMAGE::class.java
        ),
        MODELROOM(
                vmKey = MsPropertyDetailComparisonViewModel.FactoryKey.MODELROOM::class.java
        );
    }

    /**
     * 比較アクションボタンタイプ
     */
    class ButtonType

    /**
     * バインド用変数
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

    interface ActionListener

    /**
     * Activityコンテキスト
     */
    val activity = context as FragmentActivity

    /**
     * 比較対象の履歴タブ
     */
    private val historyTab: RadioButton by lazy { findViewById<RadioButton>(R.id.history_tab) }

    /**
     * 履歴タブ下部線
     */
    private val historyBottomLine by lazy { findViewById<View>(R.id.highlight_history) }

    /**
     * 比較対象の履歴一覧
     */
    private val historyRecyclerView by lazy { findViewById<RecyclerView>(R.id.history_recyclerView) }

    /**
     * 比較対象の近くタブ
     */
    private val nearbyTab: RadioButton by lazy { findViewById<RadioButton>(R.id.nearby_tab) }

    /**
     * 近くタブ下部線
     */
    private val nearbyBottomLine by lazy { findViewById<View>(R.id.highlight_nearby) }

    /**
     * 比較対象の近く一覧
     */
    private val nearbyRecyclerView by lazy { findViewById<RecyclerView>(R.id.nearby_recyclerView) }

    /**
     * DataBinding用コンポーネント
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * DataBinding
     */
    private val binding =
            MsPropertyDetailComparisonViewBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true,
                    bindingComponent
            )

    /**
     * 履歴表示用アダプタ
     */
    @VisibleForTesting
    lateinit var historyViewAdapter: MsPropertyDetailComparisonViewAdapter

    /**
     * 近く表示用アダプタ
     */
    @VisibleForTesting
    lateinit var nearbyViewAdapter: MsPropertyDetailComparisonViewAdapter


    /**
     * Filled by the app component's injection call at the start of initialize. If appComponent is
     * null the injection is skipped, and reading this property then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * ViewModel
     */
    lateinit var viewModel: MsPropertyDetailComparisonViewModel

    /**
     * リスナー
     */
    var listener: ComparisonSectionListener? = null
        /**
         * Assigned only in initialize; the adapter callbacks read this field when an event
         * happens, not a value captured at setup.
         */
        private set

    /**
     * 初期化する
     */
    fun initialize(type: TabType, listener: ComparisonSectionListener?) {
        (activity.application as SuumoApplication).appComponent?.injectMsPropertyDetailComparisonView(this)

        // ViewModelを初期化
        viewModel =
            ViewModelProvider(activity, viewModelFactory)
                .get(type.vmKey)
        // A host activity that is not a BaseActivity passes null here instead of failing the cast.
        viewModel.initialize(activity as? BaseActivity, null)

        this.listener = listener

        // アダプター設定
        historyViewAdapter = MsPropertyDetailComparisonViewAdapter(
            activity, bindingComponent, object : MsPropertyDetailComparisonViewAdapter.ActionListener {
                // History items forward only the property code; the source name, tag and label are
                // sent as null, unlike the nearby adapter, which forwards all four values
                // unchanged.
                override fun onTargetAdded(propertyCd: String, sourceName: String, tag: String, label: String) {
                    this@MsPropertyDetailComparisonView.listener?.onTargetAdded(propertyCd, null, null, null)
                }

                override fun onTargetRemoved(propertyCd: String, sourceName: String, tag: String, label: String) {
                    this@MsPropertyDetailComparisonView.listener?.onTargetRemoved(propertyCd, null, null, null)
                }
            }
        )

        binding.historyRecyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
            adapter = historyViewAdapter
            // With no item animator, list updates from submitList redraw in place without change
            // animations.
            itemAnimator = null
        }

        nearbyViewAdapter = MsPropertyDetailComparisonViewAdapter(
            activity, bindingComponent, object : MsPropertyDetailComparisonViewAdapter.ActionListener {
                override fun onTargetAdded(propertyCd: String, sourceName: String, tag: String, label: String) {
                    this@MsPropertyDetailComparisonView.listener?.onTargetAdded(propertyCd, sourceName, tag, label)
                }

                override fun onTargetRemoved(propertyCd: String, sourceName: String, tag: String, label: String) {
                    this@MsPropertyDetailComparisonView.listener?.onTargetRemoved(propertyCd, sourceName, tag, label)
                }
            }
        )

        binding.nearbyRecyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.HORIZONTAL }
            adapter = nearbyViewAdapter
            itemAnimator = null
        }

        // イベントマッピング
        historyTab.setOnCheckedChangeListener { _, isChecked -> updateTabs(isChecked) }
        // This handler uses the listener argument captured here, not the field. Its checked state
        // is negated before updateTabs, so both tab handlers end up passing the same "history
        // selected" flag.
        nearbyTab.setOnCheckedChangeListener { _, isChecked -> onHistoryTabSelected(listener, isChecked) }

        // LiveData監視設定
        viewModel.itemLiveData.observe(
                activity,
                Observer { bindCurrentItem(binding.currentItemBinding, it!!) }
        )
        // Each emission is a pair of history and nearby lists; submitLists decides from their
        // nulls which tabs stay enabled or get checked.
        viewModel.secondaryItemLiveData.observe(
                activity,
                Observer { submitLists(it) }
        )

        // ライフサイクル監視設定
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * タブの表示を更新する
     */
    private fun updateTabs(isHistorySelected: Boolean) {
        // One boolean drives all six properties. For true, the history tab is bold, its list is
        // VISIBLE and the nearby list is GONE; for false it is the reverse, and the two bottom
        // lines swap visibility. GONE takes the hidden list out of the layout.
        historyTab.typeface = if (isHistorySelected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }

        nearbyTab.typeface = if (isHistorySelected) {
            Typeface.DEFAULT
        } else {
            Typeface.DEFAULT_BOLD
        }

        historyBottomLine.visibility = if (isHistorySelected) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        nearbyBottomLine.visibility = if (isHistorySelected) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        historyRecyclerView.visibility = if (isHistorySelected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        nearbyRecyclerView.visibility = if (isHistorySelected) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 近くタブ変更時の処理
     */
    fun onHistoryTabSelected(listener: ComparisonSectionListener?, isChecked: Boolean) {
        // isChecked belongs to the nearby tab, so it is negated to get the history flag; checked
        // true shows the nearby list.
        updateTabs(!isChecked)
        // Tracking runs only when the nearby tab becomes checked while the history tab is still
        // enabled. When submitLists checks the nearby tab because history is disabled, this block
        // is skipped. listener must be non-null whenever this condition holds, since it is
        // dereferenced with !!.
        if (isChecked && historyTab.isEnabled) {
            // 未計測の場合のみレコメンドの表示を計測する
            listener!!.activity.apply {
                // A sourceName with no entry reads as null, which is not equal to false, so only
                // keys already set to false trigger tracking. The flag is then set to true, so
                // later switches to this tab send no second impression.
                if (hankyoShown[listener.sourceName] == false) {
                    trackRecommendImpression()
                    hankyoShown[listener.sourceName] = true
                }
            }
        }
    }

    /**
     * Viewを現在の比較アイテムに対するものへ変更する
     */
    private fun bindCurrentItem(
            binding: UiBuyMspropertydetailComparisonviewCurrentItemBinding,
            variable: ItemVariable
    ) {
        // Bind
        this.binding.setItemVariable(variable)
        // The item variable goes on the outer binding, while the image, button and balloon are set
        // on the nested current-item binding passed in.
        binding.apply {
            ImageViewUtil()
                    .loadImage(
                            thumbnailImageView,
                            variable.imageUrl
                    )

            // Made visible first so that an earlier bind that hid it in the else branch is undone
            // when a later item has button type 1, 2 or 3.
            actionLayout.visibility = View.VISIBLE
            // Type 1 is an inquiry button, 2 a visit button with no balloon, and 3 a visit button
            // whose balloon comes from quickVisitBalloonId. Null, 0 or any other value hides both
            // the action layout and the balloon. ComparisonActionClickListener gets 0, 2 and 1 for
            // types 1, 2 and 3.
            when (variable.buttonType) {
                // 問い合わせボタン
                1 -> {
                    actionLayout.background = context.getDrawable(R.drawable.selector_buy_ms_inquiry_button)

                    // The label is one spannable built in order: the bold monospace button text, a
                    // styled single space, then the styled free text.
                    val visitSpanString = SpannableStringBuilder()
                    context.apply {
                        SuumoViewUtil.appendBoldMonospace(visitSpanString, getString(R.string.label_common_buy_inquiry_button))
                    }
                    SuumoViewUtil.appendTextAppearance(context, visitSpanString, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                    SuumoViewUtil.appendTextAppearance(context, visitSpanString, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)
                    actionTextView.text = visitSpanString

                    // A null balloon id hides the balloon.
                    balloonImageView.visibility = View.GONE
                    // The balloon is hidden first so that an item without an inquiryBalloonId does
                    // not keep a balloon from the item bound before it.
                    variable.inquiryBalloonId?.let {
                        balloonImageView.visibility = View.VISIBLE
                        balloonImageView.setImageResource(it)
                    }

                    actionLayout.setOnClickListener(ComparisonActionClickListener(this@MsPropertyDetailComparisonView, 0))
                }
                // 見学ボタン（バルーンなし）
                2 -> {
                    setVisitButton(this)
                }
                // 見学ボタン（バルーンあり）
                3 -> {
                    actionLayout.background = context.getDrawable(R.drawable.selector_buy_ms_visit_button)

                    val visitSpanString = SpannableStringBuilder()
                    context.apply {
                        SuumoViewUtil.appendBoldMonospace(visitSpanString, getString(R.string.label_common_buy_visit_button))
                    }
                    SuumoViewUtil.appendTextAppearance(context, visitSpanString, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
                    SuumoViewUtil.appendTextAppearance(context, visitSpanString, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)
                    actionTextView.text = visitSpanString

                    variable.quickVisitBalloonId?.let {
                        balloonImageView.visibility = View.VISIBLE
                        balloonImageView.setImageResource(it)
                    }

                    actionLayout.setOnClickListener(ComparisonActionClickListener(this@MsPropertyDetailComparisonView, 1))
                }
                else -> {
                    actionLayout.visibility = View.GONE
                    balloonImageView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the same label as type 3, but the balloon is hidden here and the click listener gets
     * 2.
     */
    private fun setVisitButton(binding: UiBuyMspropertydetailComparisonviewCurrentItemBinding) {
        binding.apply {
            actionLayout.background = context.getDrawable(R.drawable.selector_buy_ms_visit_button)

            val visitSpanString = SpannableStringBuilder()
            context.apply {
                SuumoViewUtil.appendBoldMonospace(visitSpanString, getString(R.string.label_common_buy_visit_button))
            }
            SuumoViewUtil.appendTextAppearance(context, visitSpanString, " ", R.style.ui_mspropertydetail_comparison_free_space_textview)
            SuumoViewUtil.appendTextAppearance(context, visitSpanString, context.getString(R.string.label_buy_mspropertydetail_free_button), R.style.ui_mspropertydetail_comparison_free_textview)
            actionTextView.text = visitSpanString

            // バルーンは表示しない
            balloonImageView.visibility = View.GONE

            actionLayout.setOnClickListener(ComparisonActionClickListener(this@MsPropertyDetailComparisonView, 2))
        }
    }

    /**
     * 比較対象リストを一括更新する
     */
    private fun submitLists(
            lists: Pair<List<ItemVariable>?, List<ItemVariable>?>
    ) {
        // A pair of (null, null) leaves the adapters and tabs untouched. Otherwise each null list
        // disables its tab and each non-null list is submitted. Example: (historyList, null)
        // submits history and checks the history tab, which fires updateTabs(true) if the tab was
        // unchecked, then disables the nearby tab. Example: (null, nearbyList) disables the
        // history tab, so the nearby tab is checked instead and its handler shows the nearby list
        // without tracking an impression.
        lists.let {
            val newHistories = it.first
            val newNearbies = it.second

            if (newHistories == null && newNearbies == null) {
                return
            }

            if (newHistories != null) {
                historyViewAdapter.submitList(newHistories)

                historyTab.isChecked = true
            } else {
                historyTab.isEnabled = false
            }

            if (newNearbies != null) {
                nearbyViewAdapter.submitList(newNearbies)
                // Depends on the history branch above running first. Nothing in this view
                // re-enables a disabled history tab, so once one emission has a null history list,
                // every later nearby list checks the nearby tab.
                if (!historyTab.isEnabled) {
                    nearbyTab.isChecked = true
                }
            } else {
                nearbyTab.isEnabled = false
            }
        }
    }

}
