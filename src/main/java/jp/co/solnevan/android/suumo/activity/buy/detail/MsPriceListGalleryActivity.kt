/*
 * Shows a swipeable photo gallery with previous and next buttons and a page counter. onCreate
 * takes the parameter DTO from the saved state when there is one, otherwise from the intent. It
 * binds the layout and click listeners, gets the view model from the factory supplied by the
 * application's data manager, and loads it with that DTO. In the callback that receives the page
 * list, it builds a new adapter, attaches it to the pager, moves to the DTO's position and calls
 * updatePageControls, which reads the pageCount and adapter set there. onSaveInstanceState writes
 * the view model's DTO back so that a recreated activity restores the same parameters.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.ActivityIntents
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import d5.DialogUtils
import g5.OnInquiryClickListener
import h6.BindingComponent
import i5.NavigationClickListener
import i5.ViewClickListener
import j5.GalleryPagerAdapter
import p6.MsPriceListGalleryBinding
import p9.ViewModelFactory
import r9.MsPriceListGalleryViewModel
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ui.buy.adapter.WelneVikViewPager

class MsPriceListGalleryActivity :
    BaseActivity() {

    /**
     * 写真の枚数
     */
    private var pageCount: Int = 0

    /**
     * These lazy view properties read binding on first access, so they must not be touched before
     * onCreate assigns binding.
     */
    private val navigationView: FrameLayout by lazy { binding.navigationView }

    private val previousView: FrameLayout by lazy { binding.previousView }

    private val nextView: FrameLayout by lazy { binding.nextView }
    /**
     * This is set only when the application's dataManager is non-null; otherwise it stays
     * uninitialized and reading it when the ViewModelProvider is built throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * This is assigned only inside the page-list callback, so updatePageControls must not run
     * before the first list arrives.
     */
    internal lateinit var adapter: GalleryPagerAdapter
    lateinit var viewModel: MsPriceListGalleryViewModel
    private lateinit var binding: MsPriceListGalleryBinding
    private val pageTextView: TextView by lazy { binding.pageTextView }
    /**
     * 写真一覧をのせるレイアウト
     */
    private val pager: WelneVikViewPager by lazy { binding.pager }
    private var dataBindingComponent = BindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelFactory取得
        (this.application as SuumoApplication).dataManager?.let { viewModelFactory = it.viewModelFactory() }
        // The saved state takes precedence, so a recreated activity uses the DTO stored by
        // onSaveInstanceState rather than the one in the original intent.
        val param = savedInstanceState?.let { DialogUtils.restoreParamDto(it, MsPhotoParamDto::class.java) }
                ?: ActivityIntents.getParamDto(this, MsPhotoParamDto::class.java)
        // The layout is set before any lazy view property below is read.
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_detail_mspricelistgallery, dataBindingComponent)
        binding.inquiryClickListener = OnInquiryClickListener(this, 4)
        binding.backClickListener = ViewClickListener(this, 5)
        binding.navigationClickListener = NavigationClickListener(this, 4)
        // ViewModel取得
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPriceListGalleryViewModel::class.java)
        // 引き継ぎデータセット
        viewModel.load(this, param)
        // 表示データ取得・監視
        DialogUtils.observe(viewModel.pageList, this) { pageList ->
            // 一覧の数
            pageCount = pageList.count()
            // Adapter
            adapter = GalleryPagerAdapter(this, pageList, PhotoItemClickListener(this))
            pager.addOnPageChangeListener(PageChangeListener(this))
            pager.adapter = adapter
            // 引き継ぎデータの表示位置をセットする
            pager.currentItem = param.position
            // This is called after currentItem is set, so the buttons and counter match the
            // starting page.
            updatePageControls(this)
        }
    }

    companion object {
        /**
         * 初期値
         */
        const val DEFAULT_INDEX = 0

        /**
         * ページ送りボタンとページ数の表示を更新する
         */
        fun updatePageControls(activity: MsPriceListGalleryActivity) {
            // All three views are reset to VISIBLE first, because the when below only hides them;
            // without the reset, a button hidden on an earlier page would stay hidden.
            activity.previousView.visibility = View.VISIBLE
            activity.nextView.visibility = View.VISIBLE
            activity.pageTextView.visibility = View.VISIBLE
            val adapter = activity.adapter
            // The single-item branch comes first, so one photo hides all three views rather than
            // only the previous button. With 5 photos, page 0 hides previous, page 4 hides next,
            // and pages 1 to 3 show both.
            when {
                adapter.count == 1 -> {
                    // 画像が一件のときは表示しない
                    activity.previousView.visibility = View.GONE
                    activity.nextView.visibility = View.GONE
                    activity.pageTextView.visibility = View.GONE
                }
                activity.pager.currentItem == DEFAULT_INDEX -> {
                    // リストの最初についた場合は、前へボタンは非表示
                    activity.previousView.visibility = View.GONE
                }
                activity.pager.currentItem == adapter.count - 1 -> {
                    // リストの最後に達した場合は、次へボタンを非表示
                    activity.nextView.visibility = View.GONE
                }
            }
            // ページ数設定
            activity.pageTextView.text = activity.getString(R.string.label_buy_detail_welnevik_page_textview, (activity.pager.currentItem + 1).toString(), activity.pageCount.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The DTO is stored under its class's canonical name.
        outState.putParcelable(MsPhotoParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    /**
     * A gallery entry holding one image URL; the no-argument constructor passes an empty string.
     */
    internal data class PhotoItemVariable(
        var imageUrl: String?
    ) : MsPriceListGalleryActivity.GalleryItem() {
        constructor() : this("")
    }

    internal sealed class GalleryItem
}
