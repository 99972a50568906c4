/*
 * Shows a pageable gallery of price-list images with previous/next buttons, a page counter and a
 * toggleable navigation layout. onCreate injects the view-model factory, reads an MsPhotoParamDto
 * from saved state or the intent, binds the layout and asks the view model to load the list. The
 * adapter and pager setup only happen once photoItemsLiveData emits. updatePageControls derives
 * button visibility and the counter text from the pager position, the adapter item count and
 * photoCount; it runs after each button tap, page selection and adapter setup. onSaveInstanceState
 * writes the view model's DTO back for the next onCreate.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter.MsPriceListGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableOrNull
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.MsPriceListGalleryViewModel

/**
 * 物件詳細 価格表ギャラリーActivity
 */
class MsPriceListGalleryActivity : BaseActivity() {

    /**
     * デフォルトフラグ.
     */
    companion object {

        val DEFAULT_FLAGS = 0

        /**
         * ページコントロールの更新処理
         */
        internal fun updatePageControls(activity: MsPriceListGalleryActivity) {
            // with(activity) reaches the activity's private lazy views and photoCount; the counter
            // at the end shows currentItem + 1 against photoCount, so index 1 of 3 photos passes
            // "2" and "3" to the label.
            with(activity) {
                // Everything is reset to visible first, so a button hidden on the first or last
                // page reappears once the user moves away.
                previousView.visibility = View.VISIBLE
                nextView.visibility = View.VISIBLE
                pageTextView.visibility = View.VISIBLE

                // アイテムが１つの場合はボタン類非表示
                val itemCount = adapter.itemVariables.size
                // With exactly one item, both buttons and the counter are hidden.
                if (itemCount == 1) {
                    previousView.visibility = View.GONE
                    nextView.visibility = View.GONE
                    pageTextView.visibility = View.GONE
                } else {
                    // 先頭でprevious非表示、最後でnext非表示
                    if (pager.currentItem == 0) {
                        previousView.visibility = View.GONE
                    } else if (pager.currentItem == adapter.itemVariables.size - 1) {
                        nextView.visibility = View.GONE
                    }
                }

                // ページ数の更新
                pageTextView.text = getString(
                    R.string.label_buy_detail_welnevik_page_textview,
                    (pager.currentItem + 1).toString(),
                    photoCount.toString()
                )
            }
        }
    }

    /**
     * Filled by the inject call in onCreate, which runs before ViewModelProvider uses it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MsPriceListGalleryViewModel

    lateinit var binding: MsPriceListGalleryActivityBinding

    lateinit var adapter: MsPriceListGalleryPagerAdapter

    /**
     * These views are read lazily from binding, so none may be touched before binding is assigned
     * in onCreate.
     */
    private val pager: WelneVikViewPager by lazy { binding.galleryPager }

    private val navigationView: FrameLayout by lazy { binding.navigationLayout }

    private val previousView: FrameLayout by lazy { binding.previousLayout }

    private val nextView: FrameLayout by lazy { binding.nextLayout }

    private val pageTextView: TextView by lazy { binding.pageIndicator }

    private val bindingComponent = SuumoBindingComponent()

    /**
     * Set from the size of each emitted photo list and read only for the page counter.
     */
    private var photoCount = 0

    /**
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is checked before the intent, so after recreation the gallery reopens with
        // the DTO saved in onSaveInstanceState rather than the launch parameters.
        super.onCreate(savedInstanceState)

        // DI
        (application as SuumoApplication).component?.inject(this)

        // 保存状態またはIntentから遷移用情報の取得
        val paramDto = savedInstanceState?.getParcelableOrNull(MsPhotoParamDto::class.java)
                ?: IntentParams.BeaconLogHelper.getParamDto(
                        intent,
                        MsPhotoParamDto::class.java)

        // レイアウト設定等
        val view = DataBindingUtil.setContentView<MsPriceListGalleryActivityBinding>(
            this,
            R.layout.activityx_buy_detail_mspricelistgallery,
            bindingComponent
        )
            .apply {
                // Action
                setPreviousClickListener {
                    // The index changes first and the controls are refreshed right after; the
                    // previous button is hidden at index 0 by updatePageControls.
                    pager.currentItem = pager.currentItem - 1
                    updatePageControls(this@MsPriceListGalleryActivity)
                }
                setNextClickListener {
                    pager.currentItem = pager.currentItem + 1
                    updatePageControls(this@MsPriceListGalleryActivity)
                }
                setBackClickListener {
                    onBackPressed()
                }
            }
        // The click listeners above read pager lazily only when clicked, so assigning binding
        // here, after setContentView, is enough for them.
        binding = view

        // ViewModelの生成
        viewModel = ViewModelProvider(this, viewModelFactory).get(
                MsPriceListGalleryViewModel::class.java
        )

        // ViewModelにデータを流す
        viewModel.loadPriceList(this, paramDto)

        // Pager and adapter setup waits for the photo list; until then adapter is unassigned, so
        // updatePageControls cannot run earlier. Each emission creates a new adapter and adds a
        // page-change listener.
        observe(viewModel.photoItemsLiveData, this) {

            photoCount = it.size

            // Adapterの生成と設定
            adapter = MsPriceListGalleryPagerAdapter(
                    this,
                    it,
                    object : MsPriceListGalleryPagerAdapter.ActionListener {

                        override fun onBackClick() {
                            finish()
                        }

                        override fun onInquiryClick() {
                            // The navigation layout flips between shown and gone based on its
                            // current state, and the adapter is then told to refresh its pages.
                            navigationView.visibility = if (navigationView.isShown) View.GONE else View.VISIBLE

                            // Pagerに更新を通知
                            adapter.notifyDataSetChanged()
                        }
                    })

            // イベント登録
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Swipes reach the controls through this callback, so the buttons and counter stay
                // in step whether the page changes by swipe or by button.
                override fun onPageSelected(position: Int) {
                    updatePageControls(this@MsPriceListGalleryActivity)
                }
            })

            // Pagerにアダプタを設定
            pager.adapter = adapter
            // The adapter is set first, so the starting index from paramDto.position applies to a
            // populated pager.
            pager.currentItem = paramDto.position

            // ページ操作ボタンの制御
            updatePageControls(this)
        }
    }

    /**
     * 状態保存処理.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current DTO so a recreated activity reads it from
        // savedInstanceState instead of the intent.
        outState.putParcelable(
                MsPhotoParamDto::class.java.canonicalName,
                viewModel.getParamDto())
    }

    /**
     * Pagerのアイテム.
     */
    sealed class ItemVariable

    /**
     * 画像情報.
     */
    data class PhotoItemVariable(
        var imageUrl: String?
    ) : ItemVariable()
}
