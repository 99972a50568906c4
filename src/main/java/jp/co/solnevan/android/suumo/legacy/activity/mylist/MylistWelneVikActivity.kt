/*
 * Shows a swipeable photo gallery for one listing, driven by a param DTO taken from saved state
 * or, failing that, the launching intent. onCreate injects dependencies, wires listeners and
 * visibility flags from the DTO, and asks the view model to set up the gallery. Each photo list
 * the view model emits rebuilds the pager adapter and recomputes the page count, counter and
 * buttons. Page changes rerun the indicator, footer and room-layout button updates, which all read
 * the pager's current item. The view model's DTO is written back on save, so a recreated activity
 * restores from it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistWelneVikActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistWelneVikParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistWelneVikViewModel

class MylistWelneVikActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    @Inject
    lateinit var pagerAdapter: MylistWelneVikPagerAdapter
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MylistWelneVikViewModel
    lateinit var binding: MylistWelneVikActivityBinding
    val bindingComponent = SuumoBindingComponent()
    lateinit var showAnimation: Animation
    lateinit var hideAnimation: Animation
    /**
     * Adapter item count plus one when the DTO has room layout photos, e.g. 5 items with layout
     * photos gives 6; isLastPage compares against the adapter size instead.
     */
    var pageCount: Int = 0
    /**
     * Gates both the footer hide in updateFooter and the last-page log in updatePageIndicator.
     */
    var isFooterEnabled: Boolean = false

    class ButtonType

    sealed class ItemVariable

    data class PhotoItemVariable(
        val propertyImageUrl: String?,
        val category: String?,
        val caption: String?,
        val isCorporateAdvertisingGone: Boolean
    ) : ItemVariable()

    data class ActionItemVariable(
        var actionText: Spanned? = null,
        var inquiryButtonGone: Boolean = false,
        var visitButtonGone: Boolean = false
    ) : ItemVariable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // インジェクション
        (application as SuumoApplication).appComponent?.injectMylistWelneVikActivity(this)

        /**
         * Saved state is checked first so a recreated activity uses what onSaveInstanceState
         * stored rather than the original intent extras.
         */
        val paramDto = savedInstanceState?.getParcelableCompat(MylistWelneVikParamDto::class.java)
            ?: intent.getParamDto(MylistWelneVikParamDto::class.java)

        val buttonType = paramDto.buttonType
        // bindingの設定
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_mylist_mylistmsgallery, bindingComponent)
        binding.setPrevClickListener(MylistWelneVikClickListener(this, DEFAULT_POSITION))
        // listener
        binding.setFavoriteClickListener(MylistWelneVikPagerListener(binding, 0))
        binding.setShareClickListener(MylistWelneVikPagerListener(binding, 1))
        binding.setBackClickListener(MylistWelneVikClickListener2(this, paramDto, 0))
        binding.setCloseClickListener(MylistWelneVikClickListener2(this, paramDto, 1))
        binding.setNextClickListener(MylistWelneVikClickListener2(this, paramDto, 2))
        // アクションクリックリスナの設定
        binding.setDetailClickListener(MylistWelneVikClickListener(this, 1))
        binding.specView.apply {
            setup(paramDto.specVariable)
        }

        /**
         * Only buttonType 0 shows the map.
         */
        val isUpper = buttonType == 0
        val canInquiry = paramDto.canInquiry
        binding.setMapVisible(isUpper)
        binding.setFirstPageVisible(!canInquiry)

        /**
         * Example: buttonType 1 with canInquiry true gives false, so both text views lose their
         * icons and the ms detail label is used.
         */
        val showCompany = isUpper || !canInquiry

        /**
         * A resource id of 0 leaves that side of the text view without a drawable.
         */
        val drawableRes = if (showCompany) R.drawable.ic_mylist_mylistgallery_visit else 0
        binding.titleCountTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)

        val icDrawableRes = if (showCompany) R.drawable.ic_mylist_mylistgallery_mail else 0
        binding.descriptionTextView.setCompoundDrawablesWithIntrinsicBounds(icDrawableRes, 0, 0, 0)

        val labelResource = when {
            showCompany -> R.string.label_mylist_mylistgallery_property_detail_button
            else -> R.string.label_mylist_mylistgallery_property_ms_detail_button
        }
        binding.titleTextView.text = getText(labelResource)

        // アニメーション変数の取得
        showAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.common_property_list_footer_show_translate)
        hideAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.common_property_list_footer_hide_translate)

        // viewmodelの作成/処理の設定
        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistWelneVikViewModel::class.java)
        /**
         * The view model is set up before its LiveData fields are observed below.
         */
        viewModel.setupGallery(this, paramDto)

        // ステータスバーを白くする
        window.statusBarColor = Color.parseColor("#FFFFFF")
        /**
         * Light status bar appearance draws dark icons so they stay visible on the white bar.
         */
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            true

        // データの取得
        viewModel.photoItems.observeLiveData(this) { items ->
            // The adapter is rebuilt for every list, as the other mylist galleries do.
            pagerAdapter = MylistWelneVikPagerAdapter(this, items.filterIsInstance<ItemVariable>(),
                MylistWelneVikRoomLayoutListener(this, viewModel.paramDto))
            binding.viewPager.adapter = pagerAdapter
            // Removing before adding keeps repeated list emissions from registering this activity
            // as a listener more than once.
            binding.viewPager.removeOnPageChangeListener(this)
            binding.viewPager.addOnPageChangeListener(this)
            pageCount = pagerAdapter.itemVariables.size + if (viewModel.paramDto.roomLayoutPhotos.isNotEmpty()) {
                1
            } else {
                0
            }

            binding.counterTextView.text = getString(
                R.string.label_rent_rentlistphoto_page_textview,
                (binding.viewPager.currentItem + 1).toString(),
                pageCount.toString()
            )

            // Runs after pageCount is set because updatePageIndicator also writes the counter from
            // it.
            updatePageIndicator()
            updateRoomLayoutButton(binding.viewPager.currentItem)

            // コンテンツを表示
            binding.root.visibility = View.VISIBLE
            // The root stays hidden until the first list arrives, then the progress dialog is
            // dismissed.
            ProgressDialogFragmentX.Manager().dismiss(this)
        }

        /**
         * Each event gets its own navigator, told apart only by the integer passed in.
         */
        viewModel.detailNavigationEvent.observe(this, EventObserver(MylistWelneVikNavigator(this, 0)))
        viewModel.inquiryEvent.observe(this, EventObserver(MylistWelneVikNavigator(this, 1)))
        viewModel.visitEvent.observe(this, EventObserver(MylistWelneVikNavigator(this, 2)))
        viewModel.quickVisitEvent.observe(this, EventObserver(MylistWelneVikNavigator(this, 3)))

        /**
         * Unlike the events above, the position is observed directly rather than through
         * EventObserver.
         */
        viewModel.galleryPosition.observeLiveData(
            this,
            MylistWelneVikNavigator(
                this,
                4
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the DTO's canonical class name.
        outState.putParcelable(
            MylistWelneVikParamDto::class.java.canonicalName,
            viewModel.paramDto
        )
    }

    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        updateFooter()
        updateRoomLayoutButton(position)

        // A position missing from the map counts as false, so the caption impression is logged
        // only for pages flagged true.
        if (pagerAdapter.ellipsisByPosition[position] == true) {
            viewModel.logImpCaption()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 未使用
    }

    override fun onPageScrollStateChanged(state: Int) {
        // 未使用
    }

    /**
     * Hiding slides the footer down by the header's height; the duration comes from a string
     * resource parsed with toLong, which throws if it is not numeric.
     */
    fun updateFooter() {
        if (isLastPage() && isFooterEnabled) {
            // フッターを隠す
            binding.footerLayout.animate().translationY(binding.headerLayout.height.toFloat()).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
        } else {
            // フッターを表示
            binding.footerLayout.animate().translationY(0f).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
        }
    }

    /**
     * All three views are made visible first, then at most one branch hides some of them. The
     * single-item check comes first, so a one-photo gallery, whose page 0 is also its last, never
     * reaches the last-page log.
     */
    fun updatePageIndicator() {
        binding.shareLayout.visibility = View.VISIBLE
        binding.nextButtonLayout.visibility = View.VISIBLE
        binding.cardView.visibility = View.VISIBLE

        if (pagerAdapter.itemVariables.size == 1) { // 画像を一枚しか持ってない場合はボタンを隠す。
            binding.shareLayout.visibility = View.GONE
            binding.nextButtonLayout.visibility = View.GONE
        } else if (binding.viewPager.currentItem == 0) { // 先頭ページだったら、△ボタンを隠す。
            binding.shareLayout.visibility = View.GONE
        } else if (isLastPage()) { // 末尾ページだったら、ボタンを隠す。
            binding.nextButtonLayout.visibility = View.GONE
            binding.cardView.visibility = View.GONE

            if (isFooterEnabled) {
                // 最下部に到達したことをビーコンに送信する
                viewModel.logPageLast()
            }
        }

        // 枚数の表示箇所
        binding.counterTextView.text = getString(
            R.string.label_rent_rentlistphoto_page_textview,
            (binding.viewPager.currentItem + 1).toString(),
            pageCount.toString()
        )

        // getOrNull yields null past the end of the photo list, such as on the extra room layout
        // page, which hides the view.
        binding.pageCountTextView.visibility =
            if (viewModel.paramDto.photos.getOrNull(binding.viewPager.currentItem)?.corporateAdvertisingFlag == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Visible only when a photo exists at the position, the DTO has room layout photos, and that
     * photo is not one of them; an empty layout list makes takeIf return null and hides it.
     */
    fun updateRoomLayoutButton(position: Int) {
        binding.prevButtonLayout.visibility =
            if (viewModel.paramDto.photos.getOrNull(position)
                    ?.takeIf { viewModel.paramDto.roomLayoutPhotos.isNotEmpty() }
                    ?.takeUnless { it in viewModel.paramDto.roomLayoutPhotos } != null
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * 最後の画像かどうか
     */
    fun isLastPage() = binding.viewPager.currentItem == pagerAdapter.itemVariables.size - 1

    companion object {
        /**
         * Passed to the previous-click listener as its position.
         */
        const val DEFAULT_POSITION = 0
    }
}
