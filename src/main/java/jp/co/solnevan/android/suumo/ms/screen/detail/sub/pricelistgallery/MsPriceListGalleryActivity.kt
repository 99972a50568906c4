/*
 * Shows a paged gallery of property photos built from an MsPhotoParamDto. onCreate takes the dto
 * from the saved state or else the intent, injects dependencies and binds the layout. The
 * ViewModel then turns the dto into PhotoItemVariable items, which reach a dispatcher through
 * itemsLiveData. onSaveInstanceState writes the dto back so it outlives recreation.
 * PageChangeListener calls updatePageIndicator on every page selection, and that method sets the
 * previous and next controls and the page label from the pager position and the adapter's item
 * count.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.ui.adapter.MsPriceListGalleryPagerAdapter
import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListDispatcher
import app.evmevex.GalleryClickListener

class MsPriceListGalleryActivity : BaseActivity() {
    companion object {
        /** デフォルトページはゼロページ目とします。  */
        const val DEFAULT_INDEX = 0
    }

    /** ページャーアダプター  */
    lateinit var adapter: MsPriceListGalleryPagerAdapter

    /** ViewModelファクトリ  */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /** ViewModel  */
    lateinit var viewModel: MsPriceListGalleryViewModel

    /** totalPages  */
    var totalPages = 0

    /** binding  */
    private lateinit var binding: MsPriceListGalleryActivityBinding

    /** viewPager  */
    val viewPager by lazy { findViewById<WelneVikViewPager>(R.id.pager_view) }

    /** previewContainer  */
    val previewContainer by lazy { findViewById<LinearLayout>(R.id.preview_container) }

    /** prevContainer  */
    private val prevContainer by lazy { findViewById<FrameLayout>(R.id.prev_container) }

    /** nextContainer  */
    private val nextContainer by lazy { findViewById<FrameLayout>(R.id.next_container) }

    /** pageLabel  */
    private val pageLabel by lazy { findViewById<TextView>(R.id.page_label) }

    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // インジェクション
        (application as SuumoApplication).appComponent?.injectMsPriceListGalleryActivity(this)

        // パラメータからDtoを復元
        val dto: MsPhotoParamDto = savedInstanceState?.getParcelableCompat(MsPhotoParamDto::class.java)
            ?: IntentUtil.getParamDto(intent, MsPhotoParamDto::class.java)

        //レイアウト設定
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_buy_detail_mspricelistgallery,
            bindingComponent
        )
        // Each gallery control gets its own GalleryClickListener, built with this activity and a
        // distinct code: 0 for the photo, 1 for the layout and 2 for next.
        binding.setPhotoClickListener(GalleryClickListener(this, 0))
        binding.setLayoutClickListener(GalleryClickListener(this, 1))
        binding.setNextClickListener(GalleryClickListener(this, 2))

        //ViewModel生成
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            MsPriceListGalleryViewModel::class.java
        )
        // This has to follow the injection above, because viewModelFactory is a lateinit that only
        // the injection sets.
        viewModel.loadPhotoItems(this, dto)
        val itemsDispatcher = RentPropertyListDispatcher(8, this, dto)
        // The list is set before this observer exists, but LiveData hands its latest value to an
        // observer once the activity is started, so the dispatcher still gets it.
        viewModel.itemsLiveData.observeLiveData(this) { itemsDispatcher(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the ViewModel's current dto under the class's canonical name; onCreate looks in
        // savedInstanceState for a dto before falling back to the intent.
        outState.putParcelable(
            MsPhotoParamDto::class.java.canonicalName,
            viewModel.paramDto
        )
    }

    /**
     * Common base for the items carried by itemsLiveData; PhotoItemVariable, which holds one image
     * URL, is its only subtype here.
     */
    abstract class ItemVariable

    /**
     * 画像部品
     */
    data class PhotoItemVariable(
        /** 画像のURL  */
        var imageUrl: String? = null
    ) : ItemVariable()

    // ページ情報更新処理
    fun updatePageIndicator() {
        //すべて表示された状態にする
        prevContainer.visibility = VISIBLE
        nextContainer.visibility = VISIBLE
        pageLabel.visibility = VISIBLE

        // 画像が一枚のみの場合のレイアウト対応
        val totalCount = adapter.itemVariables.size
        /**
         * Every control is made visible first because the branches below only hide, so a control
         * hidden on an earlier page comes back. With 5 items, page 0 hides previous, page 4 hides
         * next and pages 1 to 3 show both; with 1 item all three are hidden. The label shows
         * currentItem plus one over totalPages rather than over the adapter's count. adapter is
         * lateinit, so it must be assigned before this runs.
         */
        if (totalCount == 1) {
            prevContainer.visibility = GONE
            nextContainer.visibility = GONE
            pageLabel.visibility = GONE
        } else if (viewPager.currentItem == 0) {
            // ページが先頭の場合のレイアウト対応
            prevContainer.visibility = GONE
        } else if (viewPager.currentItem == adapter.itemVariables.size - 1) {
            // ページが最終の場合のレイアウト対応
            nextContainer.visibility = GONE
        }

        // ページ番号を更新
        pageLabel.text = getString(
            R.string.label_buy_detail_welnevik_page_textview,
            "${viewPager.currentItem + 1}",
            "$totalPages"
        )
    }
}
