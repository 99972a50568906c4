/*
 * Shows a swipeable photo gallery for one property and sends the user on to detail or inquiry
 * screens. The parameter dto comes from saved state or the launch intent and is handed to
 * KrGalleryViewModel, which loads the gallery. Each photo list the view model emits builds a new
 * pager adapter and refreshes the footer. After that, page selection keeps the arrow buttons, page
 * counter, footer slide and room-layout button in step with the current page. Navigation events
 * from the view model start other activities with beacon flow data attached. Anything that reads
 * the lateinit adapter works only after the first photo list has arrived.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.KrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.KrGalleryViewModel
import jp.co.solnevan.android.suumo.legacy.getParcelable
import jp.co.solnevan.android.suumo.legacy.observeNonNull

/**
 * ギャラリー画面
 */
class KrGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Assigned only in the photoItems observer, so isLastPage, updatePageIndicator and
     * onShareLittleClicked throw if called before the first emission.
     */
    lateinit var adapter: KrGalleryPagerAdapter

    /**
     * 通常画像のみの枚数
     */
    private var photoCount: Int = 0
    /**
     * True when the list holds an ActionItemVariable; it decides the footer slide and the
     * last-page beacon.
     */
    private var hasActionItem: Boolean = false
    private val bindingComponent = SuumoBindingComponent()

    /**
     * ビューモデルファクトリ
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * ビューモデル
     */
    lateinit var viewModel: KrGalleryViewModel

    lateinit var binding: KrGalleryActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.inject(this)

        // Saved state is checked first, so a recreated activity reuses the dto written in
        // onSaveInstanceState instead of the intent's copy.
        val dto =
            savedInstanceState?.getParcelable(KrGalleryParamDto::class.java) ?: IntentUtil.getParamDto(
                intent, KrGalleryParamDto::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_verticalphoto_krgallery, bindingComponent)

        // prev closes the screen, next moves one page forward and back one page backward;
        // ViewPager clamps out-of-range targets to the first or last page.
        binding.prevClickListener = View.OnClickListener { finish() }
        binding.nextClickListener = View.OnClickListener { binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true) }
        binding.backClickListener = View.OnClickListener { binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true) }
        // The view model answers through buyDetailEvent or otherDetailEvent, observed below.
        binding.pageClickListener = View.OnClickListener { viewModel.openBuyDetail(dto.projectCd) }
        binding.shareClickListener = View.OnClickListener { onShareLittleClicked() }

        binding.actionClickListener = View.OnClickListener { viewModel.onRoomLayoutClick() }

        binding.specView.setup(dto.specVariable)

        // The flag is the inverse of canInquiry.
        binding.flag = !dto.canInquiry

        // The click listeners above only touch viewModel when clicked, so creating it after them
        // is fine.
        viewModel = ViewModelProvider(this, viewModelFactory).get(KrGalleryViewModel::class.java)
        viewModel.loadGallery(this, dto)

        // ステータスバーの色を白にする
        val color = Color.parseColor("#FFFFFF")
        window.statusBarColor = color

        // ステータスバー上のアイコンを黒にする
        val controller = WindowInsetsControllerCompat(window, binding.root)
        // Light status bars give dark icons, which stay readable on the white bar set above.
        controller.isAppearanceLightStatusBars = true

        // ギャラリー画像一覧を更新する
        viewModel.photoItems.observeNonNull(this) { photos ->
            photoCount = photos.count { item -> item is PhotoItemVariable }
            hasActionItem = photos.any { item -> item is ActionItemVariable }

            adapter = KrGalleryPagerAdapter(this, photos, object : KrGalleryPagerAdapter.ActionListener {
                override fun onShareClicked() {
                    // This flips the navigation area between shown and gone; onShareLittleClicked
                    // does the same thing for the footer's own share button.
                    binding.navigationLayout.visibility = when (binding.navigationLayout.isShown) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }

                    // ナビゲーションエリアの表示状態を通知する
                    adapter.showCaptionButtons = binding.navigationLayout.isShown
                    adapter.notifyDataSetChanged()
                }

                override fun onDetailsClicked() {
                    finish()
                }

                override fun onNextClicked() {
                    val data = BeaconData(viewModel.javaClass)
                    // Casts paramDto, so a view model holding another dto type would throw
                    // ClassCastException here.
                    data.add(Param("nc", (viewModel.paramDto as KrGalleryParamDto).projectCd))
                    viewModel.bkRepository.sendBeacon("TapCaption", data)
                }

                override fun onCaptionToggled(visible: Boolean) {
                    if (visible) {
                        viewModel.sendImpCaptionBeacon()
                    }
                }

                override fun onPreviousClicked() {
                    val projectCd = dto.projectCd
                    viewModel.bkRepository.sendBeacon("TapDetailLast", BeaconData(viewModel.javaClass))
                    viewModel.openBuyDetail(projectCd)
                }

                override fun onBackClicked() {
                    val projectCd = dto.projectCd
                    viewModel.onHankyoBeaconSend("hankyo_gallery_last")
                    viewModel.openBuyInquiry(projectCd)
                }
            })

            // ビューページャに画像リストを設定する
            binding.viewPager.addOnPageChangeListener(this)
            // Setting the adapter starts the pager at the first page, which is why the room-layout
            // button below is computed for DEFAULT_POSITION.
            binding.viewPager.adapter = adapter

            // フッターを更新する
            updatePageIndicator()
            animateFooter()
            updateRoomLayoutButton(DEFAULT_POSITION)
        }

        // Both detail routes finish the gallery, but the inquiry route below leaves it on the back
        // stack.
        viewModel.buyDetailEvent.observe(this, EventObserver { data ->
            val intent = IntentUtil.createParcelableIntent(this, BuyPropertyDetailActivity::class.java, data.extras)
            BeaconFlowManager.putFlowData(intent, data.beaconFlow)
            startActivity(intent)
            finish()
        })

        viewModel.otherDetailEvent.observe(this, EventObserver { data ->
            val intent = IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity::class.java, data.extras)
            BeaconFlowManager.putFlowData(intent, data.beaconFlow)
            startActivity(intent)
            finish()
        })

        viewModel.inquiryEvent.observe(this, EventObserver { data ->
            val intent = IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity::class.java, data.extras)
            BeaconFlowManager.putFlowData(intent, data.beaconFlow)
            startActivity(intent)
        })

        // Moving the pager from here fires onPageSelected whenever the page actually changes.
        viewModel.position.observeNonNull(this) { position ->
            binding.viewPager.currentItem = position
        }
    }

    /**
     * フッターのアニメーションを開始する
     */
    fun animateFooter() {
        // On the last page with an action item, the footer slides down by the action footer's
        // height (120 px height gives translationY 120). Otherwise it returns to 0. The duration
        // string must parse as a Long, or toLong throws.
        val animate: ViewPropertyAnimator

        if (isLastPage && hasActionItem) {
            animate = binding.footerLayout.animate().translationY(binding.actionFooterLayout.height.toFloat())
        } else {
            animate = binding.footerLayout.animate().translationY(0f)
        }
        animate.setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
            .start()
    }

    /**
     * 最終ページかどうかを判定する
     */
    val isLastPage: Boolean
        get() = binding.viewPager.currentItem == adapter.itemVariables.size - 1

    /**
     * The indicator and footer are refreshed before the caption check. A missing entry in
     * captionArrowVisibility gives null, which sends no beacon.
     */
    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        animateFooter()
        updateRoomLayoutButton(position)
        if (adapter.captionArrowVisibility[position] == true) {
            viewModel.sendImpCaptionBeacon()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the canonical class name so the next onCreate can restore it.
        outState.putParcelable(KrGalleryParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    /**
     * The listener interface requires these callbacks; only page selection is acted on.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
    override fun onPageScrollStateChanged(state: Int) { }

    /**
     * フッタのページ番号を更新する
     */
    fun updatePageIndicator() {
        // すべてのボタン・インジケータを表示する
        binding.nextButton.visibility = View.VISIBLE
        // Every control is reset to visible first, so each branch below only has to hide controls.
        binding.backButton.visibility = View.VISIBLE
        binding.pageCardView.visibility = View.VISIBLE

        // 画像が1枚のみの場合
        if (adapter.itemVariables.size == 1) {
            // ボタンは非表示にする
            binding.nextButton.visibility = View.GONE
            // A single page has nowhere to go, so both arrows are hidden.
            binding.backButton.visibility = View.GONE
        } else {
            // 先頭ページ
            if (binding.viewPager.currentItem == 0) {
                // 「戻る」（＜）ボタンを非表示にする
                binding.nextButton.visibility = View.GONE
                // 末尾ページ
            } else if (isLastPage) {
                // インジケータを非表示にする
                binding.backButton.visibility = View.GONE
                // The last page hides the counter, since photoCount does not include the action
                // page.
                binding.pageCardView.visibility = View.GONE

                // firstLoad lives in the view model, so GalleryPageLast is sent at most once per
                // view model and not on every visit to the last page.
                if (hasActionItem && viewModel.firstLoad) {
                    viewModel.bkRepository.sendBeacon("GalleryPageLast", BeaconData(viewModel.javaClass))
                    viewModel.firstLoad = false
                }
            }
        }

        // ギャラリーの現在位置を更新する
        binding.pageTextView.text = getString(R.string.label_rent_rentlistphoto_page_textview, Integer.toString(binding.viewPager.currentItem + 1), Integer.toString(photoCount))
    }

    /**
     * 間取り表へ遷移するボタンの表示を更新する
     */
    fun updateRoomLayoutButton(position: Int) {
        // For example, with type "010", photos [A, B] and room-layout photos [B], page 0 shows the
        // button and page 1 hides it. Types "020" and "030" never show it.
        val buyDto = viewModel.paramDto as KrGalleryParamDto
        val photos = buyDto.roomLayoutPhotoDto

        // getOrNull returns null for pages past the photo list, such as the action page, so the
        // button is hidden there.
        val photoPosition = buyDto.photos.getOrNull(position)

        // 種別が020・030以外で間取り画像があり、ページが間取り画像ではない時、ボタンを表示する
        val showButton = buyDto.type != "020" && buyDto.type != "030" && photos != null && photos.isNotEmpty() && photoPosition != null && !photos.contains(photoPosition)

        binding.roomLayoutButton.visibility = when (showButton) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * The same toggle as the adapter's onShareClicked, but for the activity's own share button.
     */
    private fun onShareLittleClicked() {
        binding.navigationLayout.visibility = when (binding.navigationLayout.isShown) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // ナビゲーションエリアの表示状態を通知する
        adapter.showCaptionButtons = binding.navigationLayout.isShown
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The first page, used for the room-layout button right after a new adapter is set.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Common base type for pager pages, so the adapter can take photos and the action page in one
     * list.
     */
    abstract class ItemVariable

    /**
     * One photo page; only these count toward photoCount.
     */
    data class PhotoItemVariable(
        val propertyImageUrl: String?,
        val category: String?,
        val caption: String?
    ) : ItemVariable()

    /**
     * The closing action page; its presence sets hasActionItem.
     */
    data class ActionItemVariable(
        var actionText: Spanned? = null,
        var inquiryButtonGone: Boolean = false) : ItemVariable()
}
