/*
 * Shows a swipeable gallery of a saved property's photos, which may end in an action page, and
 * opens the detail, inquiry and visit screens. onCreate reads the parameter DTO from saved state
 * or the intent, binds the layout and click handlers, and loads the view model. It then waits for
 * the view model's item list before building the pager adapter. Every page change, whether from a
 * swipe or from the view model's current page, runs updatePageControls, animateFooter and
 * updateRoomLayoutButton. Navigation comes from one-shot view model events, and the DTO is written
 * back to the bundle so a recreated activity reloads the same gallery.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import d5.DialogUtils
import g5.ActionClickListener
import g5.FooterClickListener
import g5.ItemClickListener
import h5.KrPhotoClickHandler
import h5.MsPhotoClickHandler
import h5.RoomLayoutClickHandler
import h6.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import n9.EventObserver
import p6.ActivityxMylistMylistmsgalleryBinding
import p9.ViewModelFactory
import q5.ClickHandler
import q6.DataManager
import s0.InsetsControllerApi30
import s0.InsetsControllerLegacy
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import t7.IntentExtras
import w8.TransitionData
import x9.MylistWelneVikViewModel

class MylistWelneVikActivity : BaseActivity(), ViewPager.OnPageChangeListener {


    companion object {
        private val defaultRequestCode = 0
    }


    /**
     * Counts only photo items, so the page label's total leaves out the action page; for example,
     * three photos plus an action item give a total of 3 while the adapter has 4 pages.
     */
    private var photoCount = 0

    /**
     * True when the item list holds an action item; it decides whether the last page hides the
     * footer and sends the last-page event.
     */
    private var hasActionItem = false

    /**
     * Copied from the DTO; a nonzero value shows visitView and zero shows notVisitView.
     */
    private var buttonType: Int = 0

    private lateinit var viewModelFactory: ViewModelFactory

    private var dataBindingComponent: BindingComponent = BindingComponent()

    lateinit var viewModel: MylistWelneVikViewModel

    private lateinit var binding: ActivityxMylistMylistmsgalleryBinding

    // ---------------------------------------------------------------------- //
    //   フッター
    // ---------------------------------------------------------------------- //

    /**
     * フッター要素のアニメーション。
     * activityx_mylist_mylistmsgallery.xmlで定義されている要素の変形アニメーションを行う。
     */
    private fun animateFooter() {
        val isLastPage = isLastPage()
        // 最後のページかつアクション項目がある場合、フッター要素を下へ移動して隠す。
        if (isLastPage && hasActionItem) {
            // The duration is parsed from a string resource with toLong, so that resource must
            // hold a plain integer.
            binding.footerLayout.animate()
                    .translationY(binding.footerView.height.toFloat())
                    .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                    .start()
        } else {
            // Any other page, including the last one when there is no action item, brings the
            // footer back to offset 0, which undoes the hide after swiping back from the action
            // page.
            binding.footerLayout.animate()
                    .translationY(0f)
                    .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                    .start()
        }
    }


    // ---------------------------------------------------------------------- //
    //   Adapter
    // ---------------------------------------------------------------------- //

    internal lateinit var adapter: MylistWelneVikPagerAdapter


    // ---------------------------------------------------------------------- //
    //   ページ状態
    // ---------------------------------------------------------------------- //


    /**
     * ページ状態更新
     *
     * - nextArrow 表示/非表示制御
     * - prevArrow 表示/非表示制御
     * - pageCountText 更新
     */
    private fun updatePageControls() {
        // ページ状態初期化
        binding.prevArrow.visibility = View.VISIBLE
        binding.nextArrow.visibility = View.VISIBLE
        binding.actionArea.visibility = View.VISIBLE
        // All three views are reset to visible above, so hidden state from the previous page never
        // carries over and the branches below only hide. A single page hides both arrows and never
        // reaches the last-page branch, even though index 0 is also count - 1 there.
        if (adapter.count == 1) {
            //<== 画像が一枚だけの場合
            binding.prevArrow.visibility = View.GONE
            binding.nextArrow.visibility = View.GONE

        } else if (binding.viewPager.currentItem == 0) {
            //<== 一枚目の画像
            binding.prevArrow.visibility = View.GONE

        } else if (isLastPage()) {
            //<== 最後のページ
            binding.nextArrow.visibility = View.GONE
            // The action area is hidden on the last page whether or not that page is an action
            // page.
            binding.actionArea.visibility = View.GONE

            // コンプイベント送る
            if (hasActionItem) {
                // The flag is cleared after sending, so the event goes out once per view model
                // instance rather than on every return to the last page.
                if (viewModel.shouldTrackLastPage) {
                    BkRepository.trackEvent(viewModel.bkRepository, "GalleryPageLast", BeaconData(MylistWelneVikViewModel::class.java))
                    viewModel.shouldTrackLastPage = false
                }
            }
        }

        // The label shows the 1-based position over photoCount; on the action page after three
        // photos it is built from 4 and 3.
        binding.pageCountText.text = getString(R.string.label_rent_rentlistphoto_page_textview, (binding.viewPager.currentItem + 1).toString(), photoCount.toString())
    }

    // 間取り写真があり、表示中の写真が間取り写真以外の場合のみ間取りボタンを表示する
    private fun updateRoomLayoutButton(position: Int) {
        // The DTO's photo list is indexed by page position; a position past its end, such as a
        // trailing action page, yields null and hides the button.
        val galleryItem = viewModel.paramDto.photos.getOrNull(position)
        val needRoomLayoutButton = if (galleryItem != null) {
            // The button appears only when room layout photos exist and the current photo is not
            // one of them.
            viewModel.paramDto.roomLayoutPhotos.isNotEmpty() && !viewModel.paramDto.roomLayoutPhotos.contains(galleryItem)
        } else {
            false
        }

        binding.roomLayoutButton.visibility = if (needRoomLayoutButton) View.VISIBLE else View.GONE
    }


    // ---------------------------------------------------------------------- //
    //   Lifecycle
    // ---------------------------------------------------------------------- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DI
        val app = application as SuumoApplication
        val manager: DataManager? = app.getDataManager()
        if (manager != null) {
            viewModelFactory = manager.viewModelFactory()
        }

        // インテント引数取得
        var paramDto: MylistWelneVikParamDto? = null
        if (savedInstanceState != null) {
            // Saved state takes precedence, so after recreation the DTO written in
            // onSaveInstanceState is used; the intent is read only when nothing was restored.
            paramDto = DialogUtils.restoreParamDto(savedInstanceState, MylistWelneVikParamDto::class.java)
        }
        if (paramDto == null) {
            paramDto = getParamDto(this, MylistWelneVikParamDto::class.java)
        }
        buttonType = paramDto.buttonType

        // レイアウト
        binding = DataBindingUtil.setContentView(this,
                R.layout.activityx_mylist_mylistmsgallery,
                dataBindingComponent)
        binding.footerClickListener = FooterClickListener(this, 4)
        binding.itemClickListener = ItemClickListener(binding, 5)
        binding.actionClickListener = ActionClickListener(binding, 7)
        binding.krPhotoClickHandler = KrPhotoClickHandler(this, paramDto, 2)
        binding.msPhotoClickHandler = MsPhotoClickHandler(this, paramDto, 2)
        binding.roomLayoutClickHandler = RoomLayoutClickHandler(this, paramDto, 3)
        binding.clickHandler = ClickHandler(this, 1)

        // 諸元一覧設定
        binding.specView.setup(paramDto.specVariable)


        // 来客予約 view
        binding.visitView.visibility =
                if (buttonType != 0) View.VISIBLE else View.GONE
        binding.notVisitView.visibility =
                if (buttonType != 0) View.GONE else View.VISIBLE

        // フッターのアニメーション
        AnimationUtils.loadAnimation(applicationContext, R.anim.common_property_list_footer_show_translate)
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.common_property_list_footer_hide_translate)

        // 初期化
        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistWelneVikViewModel::class.java)
        // The view model is built through the injected factory and loaded with the DTO; its items
        // then drive the adapter setup in the observer below.
        viewModel.load(this, paramDto)

        // ステータスバー色
        window.statusBarColor = Color.parseColor("#FFFFFF")

        val view = binding.root
        // On API 30 and above the window-based insets controller is used; older versions also
        // receive the root view.
        val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerApi30(window)
        } else {
            InsetsControllerLegacy(window, view)
        }
        insetsController.applyAppearance()

        // オブザーブ設定
        DialogUtils.observe(viewModel.items, this) { items ->
            photoCount = items.count { it is PhotoItemVariable }
            hasActionItem = items.any { it is ActionItemVariable }
            adapter = MylistWelneVikPagerAdapter(this, items, MylistWelneVikActionHandler(this, paramDto))
            binding.viewPager.addOnPageChangeListener(this)
            binding.viewPager.adapter = adapter
            updatePageControls()
            animateFooter()
            updateRoomLayoutButton(0)

        }

        viewModel.openPropertyDetail.observe(this, EventObserver { eventData: TransitionData ->
            val intent = createIntent<MsPropertyDetailActivity>(this, MsPropertyDetailActivity::class.java, eventData.paramDto)
            BeaconFlowHelper.putBeaconData(intent, eventData.beaconData)
            startActivity(intent)
            // Opening the property detail also finishes this gallery. The inquiry and visit
            // screens leave it on the back stack.
            finish()
        })

        viewModel.openInquiry.observe(this, EventObserver { eventData: TransitionData ->
            startActivity(createIntent<RalvoVelInputActivity>(this, RalvoVelInputActivity::class.java, eventData.paramDto))
        })

        viewModel.openVisit.observe(this, EventObserver { eventData: TransitionData ->
            val intent = createIntent<BuyVisitActivity>(this, BuyVisitActivity::class.java, eventData.paramDto)
            // Both visit flows tag the intent with the same source key value, but only the regular
            // visit also carries beacon data.
            BeaconFlowHelper.putBeaconData(intent, eventData.beaconData)
            intent.putExtra(IntentExtras.sourceKey, "403")
            startActivity(intent)
        })

        viewModel.openQuickVisit.observe(this, EventObserver { eventData: TransitionData ->
            val intent = createIntent<MsQuickVisitActivity>(this, MsQuickVisitActivity::class.java, eventData.paramDto)
            intent.putExtra(IntentExtras.sourceKey, "403")
            startActivity(intent)
        })

        // Setting currentItem from the view model moves the pager, and a changed position reaches
        // onPageSelected just as a swipe does.
        DialogUtils.observe(viewModel.currentPage, this) { page -> binding.viewPager.currentItem = page }
    }

    /**
     * 選択位置が変更された.
     */
    override fun onPageSelected(position: Int) {
        updatePageControls()
        animateFooter()
        updateRoomLayoutButton(position)

        // ページのフラグが立っている場合のみ impression を送る
        val pos = adapter.pageViews[position] as Boolean?
        if (pos == true) {
            // The entry is cast to Boolean?, so a null entry sends nothing, just like false.
            viewModel.trackImpression()
        }
    }

    /**
     * 選択位置の移動状態が変化した.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * データクラス
     */
    abstract class GalleryItem

    /**
     * A photo page; only these items are counted into photoCount.
     */
    data class PhotoItemVariable(
            var propertyImageUrl: String?,
            var category: String?,
            var caption: String?): GalleryItem()

    /**
     * An action page that carries its own button type; any one of them in the list sets
     * hasActionItem.
     */
    data class ActionItemVariable(var buttonType: Int): GalleryItem()

    private fun isLastPage(): Boolean {
        val item = binding.viewPager.currentItem
        /**
         * This needs the adapter to be set; with a single page, index 0 counts as last.
         */
        return item == adapter.count - 1
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * インスタンス状態保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The DTO is saved under its class's canonical name so a recreated activity can restore it
        // before falling back to the intent.
        outState.putParcelable(MylistWelneVikParamDto::class.java.getCanonicalName(), viewModel.paramDto)
    }
}
