/*
 * Shows a property's photos in a swipeable pager, with a summary header and an action footer whose
 * balloon and arrow layout depend on the current page. The view model supplies header, balloon and
 * item lists through observable data, and these are bound to the layout. It also raises one-off
 * events, which open dialogs or start other screens. The pager adapter is built only on the first
 * item list; later lists replace the adapter's items in place. pageCount, hasActionItem and
 * isFirstLoad are set by that first list, and the page-indicator and arrow methods read them.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import d5.observeNonNull
import d5.readParamDto
import d5.setMargin
import g5.ActionClickListener
import g5.AdapterItemListener
import g5.DescriptionClickListener
import g5.FooterClickListener
import g5.ItemClickListener
import g5.NextPhotoClickListener
import g5.OnInquiryClickListener
import g5.PageChangeListener
import h5.GalleryPagerAdapter
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.viewmodel.buy.MsPropertyListGalleryViewModel
import n9.EventObserver
import p6.MsPropertyListGalleryBinding
import p9.ViewModelFactory
import s7.setBeacon
import t7.IntentExtras

/**
 * The binding is assigned in onCreate, and the adapter only on the first item list. The lazy
 * views, isLastPage, updatePageIndicator and updateArrowVisibility all throw if they are used
 * before those assignments.
 */
class MsPropertyListGalleryActivity : BaseActivity() {

    /**
     * Bound as the action footer's variable; created with the primary constructor, the footer
     * starts hidden because isShow defaults to false.
     */
    internal data class ActionFooterVariable(var isShow: Boolean = false,
                                             var canInquiry: Boolean = false,
                                             var inquiryBalloonResourceId: Int? = defaultValue,
                                             var canVisit: Boolean = false,
                                             var canQuickVisit: Boolean = false,
                                             var quickVisitBalloonResourceId: Int = defaultValue) {

        /**
         * Always passes true for isShow, so any footer built through this constructor is shown.
         */
        internal constructor(
            canInquiry: Boolean,
            inquiryBalloonResourceId: Int?,
            canVisit: Boolean,
            canQuickVisit: Boolean,
            quickVisitBalloonResourceId: Int
        ) : this(true, canInquiry, inquiryBalloonResourceId, canVisit, canQuickVisit, quickVisitBalloonResourceId)
    }

    internal data class SummaryVariable constructor(var imageUrl: String?,
                                                    var propertyName: String?,
                                                    var price: SpannableStringBuilder,
                                                    var subText: String) {

        /**
         * Worked out once when the object is built, so assigning a new propertyName later leaves
         * this flag unchanged.
         */
        val isPropertyNameEmpty = propertyName.isNullOrEmpty()

        /**
         * Fixed at construction in the same way as isPropertyNameEmpty.
         */
        val isSubTextEmpty = subText.isEmpty()
    }

    /**
     * Being sealed, every gallery entry is either a PhotoItemVariable or an ActionItemVariable,
     * which the item observer's count and any checks rely on.
     */
    internal sealed class GalleryItemVariable

    /**
     * Any field left out becomes an empty string rather than null.
     */
    internal data class PhotoItemVariable constructor(var imageUrl: String? = "",
                                                      var category: String? = "",
                                                      var caption: String? = "") :
        GalleryItemVariable()

    /**
     * Entry type the item observer checks for to set hasActionItem.
     */
    internal data class ActionItemVariable constructor(var projectCd: String,
                                                       var canInquiry: Boolean,
                                                       var inquiryBalloonResourceId: Int,
                                                       var canVisit: Boolean,
                                                       var canQuickVisit: Boolean,
                                                       var quickVisitBalloonResourceId: Int,
                                                       var mylistText: String,
                                                       var mylistDrawable: Int) :
        GalleryItemVariable()

    /**
     * Handed to DataBindingUtil.setContentView as the binding component.
     */
    var bindingComponent = BindingComponent()

    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: MsPropertyListGalleryViewModel

    lateinit var binding: MsPropertyListGalleryBinding

    /**
     * Assigned only inside the first item-list callback.
     */
    lateinit var adapter: GalleryPagerAdapter

    /**
     * Reads binding on first access, so it must not be touched before onCreate sets binding.
     */
    val actionFooterLayout by lazy {
        binding.actionFooterLayout
    }

    val previousArrowLayout by lazy {
        binding.previousArrowLayout
    }

    val nextArrowLayout by lazy {
        binding.nextArrowLayout
    }

    val pageCardView by lazy {
        binding.pageCardView
    }

    val pageTextView by lazy {
        binding.pageTextView
    }

    /**
     * Counts only photo entries, so an action entry adds a page without raising the total.
     * Example: 5 photos plus 1 action item gives pageCount 5 across 6 pages.
     */
    var pageCount = defaultValue

    /**
     * Combined with isLastPage to tell when the action entry is on screen.
     */
    var hasActionItem = false

    /**
     * Cleared after the first item list, so later lists take the refresh path.
     */
    var isFirstLoad = true

    /**
     * 現在表示中のページが末尾かを判定
     */
    fun isLastPage(): Boolean {
        // True when the pager index equals one less than the value adapter.c() returns.
        return binding.viewPager.currentItem == adapter.c() - 1
    }

    /**
     * バルーンの表示と前へボタンの位置を切り替える
     */
    fun updateArrowVisibility() {
        // Only two footer states cause a change. A visible footer on the last page, when an action
        // item exists, hides the balloon. A GONE footer shows it. A visible footer on any other
        // page leaves the balloon and margin as they are.
        actionFooterLayout.root.also { footerRoot ->
            if (isLastPage() && hasActionItem && footerRoot.visibility == View.VISIBLE) {
                // 行為項目を表示中はバルーンを隠し、前へボタンを上にずらす
                with(footerRoot) {
                    viewModel.balloonData.value?.let {
                        // Sets isShow on the current object in place before passing that same
                        // object to l.
                        viewModel.balloonData.l(it.apply { isShow = false })
                    }
                    // Inside with(footerRoot), height is the footer's height. A 200px footer gives
                    // a top margin of -100.
                    previousArrowLayout.setMargin(topMargin = -(height / 2))
                }
            } else {
                with(footerRoot) {
                    if (visibility == View.GONE) {
                        // フッター非表示中はバルーンを表示し、前へボタンの位置を戻す
                        viewModel.balloonData.value?.let {
                            viewModel.balloonData.l(it.apply { isShow = true })
                        }
                        previousArrowLayout.setMargin(topMargin = 0)
                    }
                }
            }
        }
    }

    /**
     * 前へ、次へ、ページインジケータの表示を切り替える
     */
    fun updatePageIndicator() {
        // いったんすべて表示する
        previousArrowLayout.setVisibility(View.VISIBLE)
        // Resetting every view first stops a view hidden on an edge page from staying hidden after
        // the user moves away.
        nextArrowLayout.setVisibility(View.VISIBLE)
        pageCardView.setVisibility(View.VISIBLE)
        pageTextView.setVisibility(View.VISIBLE)

        // ページが1枚のみ
        if (adapter.c() == 1) {
            previousArrowLayout.setVisibility(View.GONE)
            nextArrowLayout.setVisibility(View.GONE)
        }
        // 先頭ページを表示中の場合は前へを非表示
        else if (binding.viewPager.currentItem == 0) {
            previousArrowLayout.setVisibility(View.GONE)
        }
        // 末尾ページを表示中の場合は次へを非表示
        else if (isLastPage()) {
            // With an action entry, this is the action page. Its index is one past pageCount, so
            // the page text is hidden along with the next arrow.
            nextArrowLayout.setVisibility(View.GONE)
            // 末尾ページではページ番号も非表示
            pageCardView.setVisibility(View.GONE)
            pageTextView.setVisibility(View.GONE)
        }

        // ページ指示を変更
        pageTextView.text = getString(
            R.string.label_buy_mspropertylistgallery_page_textview,
            (binding.viewPager.currentItem + 1).toString(), pageCount.toString()
        )
    }

    /**
     * The observers attached here drive the whole screen. The lifecycle call at the end registers
     * the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelFactoryを取得
        (application as SuumoApplication).dataManager?.let {
            // viewModelFactory is assigned only when dataManager is non-null.
            viewModelFactory = it.viewModelFactory()
        }

        // パラメータのdtoを取得（保存状態があればそちらを優先）
        val params =
            savedInstanceState?.readParamDto(MsPropertyListGalleryParamDto::class.java)
                ?: i_2.getParamDto(this, MsPropertyListGalleryParamDto::class.java) as MsPropertyListGalleryParamDto

        // Binding初期化
        binding = DataBindingUtil.setContentView<MsPropertyListGalleryBinding>(
            this, R.layout.activityx_buy_mspropertylistgallery, bindingComponent
        )
        // The layout transition and the click listeners are attached once, before any data
        // arrives.
        with(binding) {
            contentLayout.layoutTransition = LayoutTransition().apply {
                enableTransitionType(4)
                disableTransitionType(2)
                disableTransitionType(3)
            }
            setDescriptionClickListener(
                DescriptionClickListener(this@MsPropertyListGalleryActivity, 2)
            )
            setInquiryClickListener(
                OnInquiryClickListener(binding, 2)
            )
            setNextPhotoClickListener(
                NextPhotoClickListener(binding, 1)
            )
            actionFooterLayout.setFooterClickListener(
                FooterClickListener(this@MsPropertyListGalleryActivity, 0)
            )
            actionFooterLayout.setItemClickListener(
                ItemClickListener(this@MsPropertyListGalleryActivity, 1)
            )
            actionFooterLayout.setActionClickListener(
                ActionClickListener(this@MsPropertyListGalleryActivity, 1)
            )
        }

        // ビューモデルの作成
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MsPropertyListGalleryViewModel::class.java)
        // Receives the saved or intent parameters before any observer is attached.
        viewModel.initialize(this, params)

        // 物件概要のデータバインド
        this.viewModel.headerData.observeNonNull(this) {
            binding.setSummaryVariable(it)
        }
        // アクションフッターのデータバインド
        this.viewModel.balloonData.observeNonNull(this) {
            binding.setActionFooterVariable(it)
        }
        // 画像とフッターのデータバインド
        this.viewModel.itemsData.observeNonNull(this) {
            // Both page flags come from the first list only; later lists do not recompute them.
            if (isFirstLoad) {
                pageCount = it.count { entry -> entry is PhotoItemVariable }
                hasActionItem = it.any { entry -> entry is ActionItemVariable }

                // The adapter and the page-change listener need the list, so the pager is wired up
                // here instead of with the other listeners.
                adapter = GalleryPagerAdapter(
                    this,
                    it,
                    AdapterItemListener(this@MsPropertyListGalleryActivity)
                )
                binding.viewPager.apply {
                    b(PageChangeListener(this@MsPropertyListGalleryActivity))
                    setAdapter(this@MsPropertyListGalleryActivity.adapter)
                }
                // Both calls need the adapter, so they run after setAdapter. Example: 3 photos at
                // index 0 hide the previous arrow and pass "1" and "3" into the page label.
                updatePageIndicator()
                updateArrowVisibility()

                isFirstLoad = false
            } else {
                // 2回目以降はデータを差し替えて再描画
                adapter.itemVariables = it
                // Called after the items are replaced; the pager, the flags and the indicator are
                // not rebuilt here.
                adapter.i()
            }
        }
        // ローディング表示
        this.viewModel.loadingData.observe(this,
            EventObserver {
                // true shows a progress dialog; cancelling it closes the screen.
                if (it) {
                    ProgressDialogFragmentX.Manager()
                        .apply { onCancel = { finish() } }
                        .show(this)
                } else {
                    // A fresh Manager is created just to dismiss the dialog.
                    ProgressDialogFragmentX.Manager()
                        .dismiss(this)
                }
            }
        )
        // ネットワークエラー
        this.viewModel.unitEventFirst.observe(this,
            EventObserver {
                // Cancelling or pressing OK both close the screen.
                AlertDialogFragmentX.Manager(
                    "alertBack",
                    "",
                    getString(R.string.msg_common_network_error_dialog_body)
                )
                    .apply {
                        onCancel = { finish() }
                        setPositiveButton("OK") { finish() }
                    }
                    .show(this)
            }
        )
        // マイリスト件数オーバー
        this.viewModel.unitEventSecond.observe(this,
            EventObserver {
                // Has no callbacks, so the screen stays open.
                AlertDialogFragmentX.Manager(
                    "alert",
                    getString(R.string.label_common_mylist_limit_dialog_title),
                    getString(R.string.label_common_mylist_limit_dialog_body)
                )
                    .show(this)
            }
        )
        // 資料請求画面遷移
        this.viewModel.inquiryEvent.observe(this,
            EventObserver {
                startActivity(
                    i_2.C(this, RalvoVelInputActivity::class.java, it.param)
                )
            }
        )
        // 見学予約
        this.viewModel.visitEvent.observe(this,
            EventObserver {
                // Visit requests carry the event's beacon and the caller code "403".
                startActivity(
                    i_2.C(this, BuyVisitActivity::class.java, it.param)
                        .also { intent ->
                            intent.setBeacon(it.beacon)
                            intent.putExtra(IntentExtras.EXTRA_CALLER_CODE, "403")
                        }
                )
            }
        )
        // クイック見学予約
        this.viewModel.quickVisitEvent.observe(this,
            EventObserver {
                // Quick visits pass the same caller code but no beacon.
                startActivity(
                    i_2.C(this, MsQuickVisitActivity::class.java, it.param)
                        .also { intent ->
                            intent.putExtra(IntentExtras.EXTRA_CALLER_CODE, "403")
                        }
                )
            }
        )
        // 物件詳細画面遷移
        this.viewModel.detailEvent.observe(this,
            EventObserver {
                startActivity(
                    i_2.C(this, MsPropertyDetailActivity::class.java, it.param)
                )
                // Finishing after the launch takes the gallery off the back stack, so Back from
                // the detail screen does not return here.
                finish()
            }
        )

        lifecycle.a(viewModel)
    }

    companion object {
        /**
         * Initial pageCount and default balloon resource id in ActionFooterVariable.
         */
        const val defaultValue = 0
    }
}
