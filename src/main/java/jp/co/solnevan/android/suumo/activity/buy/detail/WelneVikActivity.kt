/*
 * Shows a swipeable gallery of a listing's photos, possibly followed by action pages, with a
 * header summary and inquiry and visit buttons. onCreate reads the parameter DTO, decides which
 * actions exist, binds the layout, then has the view model load the gallery and observes its
 * LiveData. The first gallery emission builds the pager adapter, jumps to param.position and
 * refreshes the controls. Page selection then re-runs the same two refresh methods, which read
 * photoCount, hasActionItems and hasAnyAction. View-model events open other screens or a limit
 * dialog, and a selected photo is returned to the caller before the activity finishes.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import extension.observeNonNull
import extension.restoreDto
import listener.ActionClickListener
import listener.ActivityClickListener
import listener.FunctionClickWrapper
import handler.BindingClickListener
import handler.RoomLayoutClickHandler
import bindingadapter.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.viewmodel.buy.detail.WelneVikViewModel
import pager.MsGalleryPagerAdapter
import datasource.BalloonDataSource
import event.EventObserver
import repository.BalloonRepository
import databinding.ActivityxBuyDetailMsgalleryBinding
import factory.ViewModelFactory
import beacon.BeaconFlowHelper
import extras.IntentExtras

/**
 * Of the three page-change callbacks, only onPageSelected does any work.
 */
class WelneVikActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    // ヘッダーのサマリーデータ
    data class SummaryVariable(
        var imageUrl: String?,
        var projectName: String?,
        var price: SpannableStringBuilder,
        var subText: String,
    )

    // ギャラリーpagerデータ
    abstract class GalleryItem

    // 写真情報
    data class PhotoItemVariable(
        var imageUrl: String? = "",
        var category: String? = "",
        var categoryCd: String? = "",
        var caption: String? = "",
        var planCd: String? = ""
    ) : GalleryItem()

    // 物件情報
    data class ActionItemVariable(
        var projectCd: String,
        var canInquiry: Boolean,
        var canVisit: Boolean,
        var canQuickVisit: Boolean,
        var quickVisitBalloonResourceId: Int?,
        var inquiryBalloonResourceId: Int?,
    ) : GalleryItem()

    // 写真数
    private var photoCount: Int = 0

    // アクション項目が存在するか
    private var hasActionItems = false

    /**
     * Set once from the launch parameters rather than from the gallery items. When it is false,
     * the action bar stays hidden on every page.
     */
    private var hasAnyAction = false

    /**
     * Passed to setContentView so that binding adapters used by the layout are resolved through
     * this component.
     */
    val dataBindingComponent = BindingComponent()

    private lateinit var viewModel: WelneVikViewModel
    /**
     * Assigned only in onCreate when the data manager is present, and read by the
     * ViewModelProvider call there.
     */
    private lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: ActivityxBuyDetailMsgalleryBinding
    /**
     * Assigned when galleryItems first emits, so getAdapter and isLastPage must not run before
     * that.
     */
    private lateinit var adapter: MsGalleryPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // ViewModelFactoryの取得
        val dataManager = (application as SuumoApplication).dataManager
        // The factory is assigned only inside this check, and the ViewModelProvider call further
        // down reads it.
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }

        // 初期パラメータの取得
        val param: MsPhotoParamDto = savedInstanceState?.restoreDto(MsPhotoParamDto::class.java) ?:
        // 初回起動時
        i_2.k(this, MsPhotoParamDto::class.java)

        // For example, canInquiry true with both visit flags false still gives true, so the action
        // bar can be shown.
        hasAnyAction = (param.canQuickVisit || param.canVisit || param.canInquiry)

        // dataBindingにセット
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_detail_welnevik, this.dataBindingComponent)

        // アニメーションの設定
        val layoutTransition = LayoutTransition()
        // Only layout changes of the content are animated; children that appear or disappear
        // switch instantly.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING)
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.contentLayout.layoutTransition = layoutTransition

        // 問い合わせボタンの表示切替
        binding.inquiryButton.visibility = if (param.canInquiry) View.VISIBLE else View.GONE

        // 吹き出し画像の設定
        BalloonRepository(BalloonDataSource(applicationContext)).getIconResId(true)
            ?.let {
                // If the repository gives no icon, the default inquiry balloon drawable is used
                // instead.
                binding.inquiryBalloonImage.setImageResource(it)
            } ?: binding.inquiryBalloonImage.setImageResource(R.drawable.ic_buy_ms_inquiry_twomin_balloon)

        // 見学可否
        binding.visitButton.visibility = if (param.canVisit || param.canQuickVisit) View.VISIBLE else View.GONE

        // まとめて行くバッジ設定
        when {
            param.canQuickVisit -> {
                // The quick-visit balloon takes its image from the launch parameters and is shown
                // only when quick visit is allowed.
                binding.quickVisitBalloonImage.setImageResource(param.balloonResourceId)
                binding.quickVisitBalloonImage.visibility = View.VISIBLE
            }
            else -> binding.quickVisitBalloonImage.visibility = View.GONE
        }

        // listenerの定義
        binding.setOnActionClickListener(ActionClickListener(this, 3))
        binding.setOnActivityClickListener(ActivityClickListener(binding, 3))
        binding.setOnFunctionClickListener(FunctionClickWrapper(binding, 3))
        binding.setOnRoomLayoutClickListener(RoomLayoutClickHandler(this, param, 1))
        binding.setOnBindingClickListener(BindingClickListener(this, param, 1))

        // ViewModelの初期化
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(WelneVikViewModel::class.java)

        // ギャラリー詳細取得
        viewModel.loadGallery(this, param)

        // ヘッダーのサマリー表示
        getViewModel().headerData.observeNonNull(this) {
            // The header is rebound on every non-null summary emission.
            binding.setSummary(it)
        }

        // 写真スライダー
        getViewModel().galleryItems.observeNonNull(this) {
            // Only photo items are counted, so action pages are left out of the page total. With 5
            // photos and 1 action page, the adapter holds 6 pages but the counter reads x/5.
            photoCount = it.count { item -> item is PhotoItemVariable }
            hasActionItems = it.any { item -> item is ActionItemVariable }

            // A new adapter is built from each emitted list, with a click listener that carries
            // the launch parameters.
            adapter = MsGalleryPagerAdapter(
                this,
                it,
                WelneVikClickListener(this, param)
            )
            binding.viewPager.addOnPageChangeListener(this@WelneVikActivity)
            binding.viewPager.adapter = adapter
            // ViewPager ignores setCurrentItem while it has no adapter, so the position is applied
            // only after the adapter is set.
            binding.viewPager.currentItem = param.position

            // If param.position equals the current item, no page-selected callback fires, so the
            // controls are refreshed here directly.
            updatePageControls()
            updateOverlayVisibility()
        }

        // 吹き出し切り替え
        getViewModel().balloonIconResId.observe(
            this,
            EventObserver {
                // Each balloon event updates the header image and every action item's inquiry
                // balloon, then asks the adapter to refresh its pages.
                binding.inquiryBalloonImage.setImageResource(it)

                // getAdapter only works after galleryItems has emitted at least once.
                getAdapter().items.forEach { item ->
                    if (item is ActionItemVariable) {
                        item.inquiryBalloonResourceId = it
                    }
                }
                getAdapter().notifyDataSetChanged()
            }
        )

        // 物件数上限超過ダイアログ呼び出し
        getViewModel().unitEvent.observe(
            this,
            EventObserver {
                // 物件数上限超過ダイアログを開く
                AlertDialogFragmentX.Manager("alert",
                    getString(R.string.label_common_mylist_limit_dialog_title),
                    getString(R.string.label_common_mylist_limit_dialog_body),
                    8).show(this)
            }
        )

        // 問合せ画面を開く
        getViewModel().inquiryEvent.observe(
            this,
            EventObserver { transition ->
                startActivity(
                    i_2.C(
                        this@WelneVikActivity,
                        RalvoVelInputActivity::class.java,
                        transition.extras
                    )
                )
            }
        )

        // 見学画面を開く
        getViewModel().buyVisitEvent.observe(
            this,
            EventObserver { transition ->
                // 見学画面を開く
                startActivity(
                    i_2.C(
                        this@WelneVikActivity,
                        BuyVisitActivity::class.java,
                        transition.extras
                    ).apply {
                        // The visit screen gets the beacon flow data and a source extra. The
                        // quick-visit screen below gets only the source extra.
                        BeaconFlowHelper.attach(this, transition.beaconFlowData)
                        putExtra(IntentExtras.SOURCE, "403")
                    }
                )
            }
        )

        // まとめて行くを開く
        getViewModel().quickVisitEvent.observe(
            this,
            EventObserver { transition ->
                startActivity(
                    i_2.C(
                        this@WelneVikActivity,
                        MsQuickVisitActivity::class.java,
                        transition.extras
                    ).apply {
                        putExtra(IntentExtras.SOURCE, "403")
                    }
                )
            }
        )

        // 選択した写真を取得
        getViewModel().selectedPhoto.observeNonNull(this) {
            // The chosen photo is returned under MsPhotoDto's canonical class name, and finish
            // closes the gallery on any selection.
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(MsPhotoDto::class.java.canonicalName, it)
                }
            )
            finish()
        }

        // ライフサイクルを監視
        lifecycle.addObserver(viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's current state is saved, not the original launch DTO, under
        // MsPhotoParamDto's canonical class name.
        outState.putParcelable(MsPhotoParamDto::class.java.canonicalName, getViewModel().saveState())
    }

    /**
     * Both the page controls and the action bar depend on the current item, so both are refreshed
     * on every selection.
     */
    override fun onPageSelected(position: Int) {
        updatePageControls()
        updateOverlayVisibility()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    private fun updateOverlayVisibility() {
        // Take 3 photos plus one action page: on index 3 the bar is hidden, and on going back to
        // index 2 it is shown again. Without action items, the last photo page keeps the bar.
        if (!hasAnyAction) {
            // 一つも機能が無い場合
            binding.actionLayout.visibility = View.GONE
        } else {
            // 最後のpageでは非表示、それ以外は非表示なら表示に戻す
            if (isLastPage() && hasActionItems) {
                binding.actionLayout.visibility = View.GONE
            } else if (binding.actionLayout.visibility == View.GONE) {
                binding.actionLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 最終ページの判定
     */
    private fun isLastPage(): Boolean {
        // The adapter count includes action pages, so with an action item present, the last page
        // is the action page.
        val currentItem = binding.viewPager.currentItem
        return currentItem == adapter.count - 1
    }

    private fun updatePageControls() {
        // All three controls are reset to visible first, so each call starts from the same state
        // whatever the previous page hid.
        binding.prevButton.visibility = View.VISIBLE
        binding.nextButton.visibility = View.VISIBLE
        binding.pageText.visibility = View.VISIBLE

        // With a single page both arrows are hidden, but the counter stays. Index 0 never reaches
        // the branches below in that case.
        if (getAdapter().count == 1) {
            binding.prevButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
        } else {
            when (binding.viewPager.currentItem) {
                0 -> {
                    // 先頭
                    binding.prevButton.visibility = View.GONE
                }

                // On the last page the next arrow and the counter are hidden. This is the action
                // page when one exists, otherwise the last photo.
                getAdapter().count - 1 -> {
                    // 末尾
                    binding.nextButton.visibility = View.GONE
                    binding.pageText.visibility = View.GONE
                }
            }
        }
        // The one-based index and the photo total are passed as strings. For example, index 2 with
        // 5 photos gives 3 and 5.
        binding.pageText.text = getString(R.string.label_buy_detail_welnevik_page_textview, (binding.viewPager.currentItem + 1).toString(), photoCount.toString())
    }

    private fun getAdapter(): MsGalleryPagerAdapter {
        // Throws UninitializedPropertyAccessException if galleryItems has not yet emitted.
        return adapter
    }

    private fun getViewModel(): WelneVikViewModel {
        return viewModel
    }
}
