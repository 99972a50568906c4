/*
 * Shows a rental listing's photos in a swipeable pager with a page counter, previous/next arrows,
 * a more button, a floor-plan button and a sliding footer. The parameter DTO comes from saved
 * state or else from i_2.k, goes to the view model, and is saved back in onSaveInstanceState. Each
 * emission of the view model's gallery list builds a new adapter, then runs the same three updates
 * that every page change runs. View model events open the detail or inquiry screen, and only the
 * detail event also finishes this activity.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import d5.DialogUtils
import g5.ActionCallListener
import g5.ClickListenerA
import g5.ClickListenerB
import g5.OnInquiryClickListener
import h6.BindingComponent
import i5.CallbackClickListener
import i5.OnPropertyClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.viewmodel.mylist.MylistRentGalleryViewModel
import n9.EventObserver
import p6.MylistRentGalleryBinding
import p9.ViewModelFactory
import r5.PhotoPagerAdapter
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper

/**
 * 賃貸マイリスト 写真一覧(MylistRentGalleryActivity)
 */
class MylistRentGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * One photo page, and it adds to photoCount.
     */
    data class PhotoItem(
        var propertyImageUrl: String?,
        var caption: String?
    ) :
        GalleryItem() {
        override fun toString(): String {
            return "PhotoItemVariable(propertyImageUrl=$propertyImageUrl, caption=$caption)"
        }
    }

    /**
     * An extra page after the photos; it is not counted in photoCount, and its presence sets
     * hasMoreItem.
     */
    class MoreItem : GalleryItem()
    /**
     * The adapter list holds these entries, and the code sorts them by type check.
     */
    sealed class GalleryItem

    private lateinit var adapter: PhotoPagerAdapter
    /**
     * This is the counter's total, and it can be one less than adapter.count; for example, 5
     * photos plus a MoreItem give photoCount 5 and adapter.count 6.
     */
    private var photoCount = 0
    private var hasMoreItem = false

    private lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MylistRentGalleryViewModel
    private lateinit var binding: MylistRentGalleryBinding
    private var dataBindingComponent: BindingComponent = BindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dataManager = (application as SuumoApplication).dataManager
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }

        // A restored bundle takes priority, so after recreation the DTO saved in
        // onSaveInstanceState is used.
        val paramDto = savedInstanceState?.let {
            DialogUtils.getParcelable(savedInstanceState, MylistRentGalleryParamDto::class.java)
        } ?: i_2.k(this, MylistRentGalleryParamDto::class.java)

        binding =
            DataBindingUtil.setContentView(
                this, R.layout.activityx_mylist_mylistrentgallery, dataBindingComponent
            )

        binding.clickListenerA = ClickListenerA(this, 8)
        binding.clickListenerB = ClickListenerB(binding, 8)
        binding.actionCallListener = ActionCallListener(binding, 8)
        binding.onPropertyClickListener = OnPropertyClickListener(this, paramDto, 2)
        binding.callbackClickListener = CallbackClickListener(this, paramDto, 2)
        binding.onInquiryClickListener = OnInquiryClickListener(this, 9)

        binding.specView.setup(paramDto.specVariable)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(MylistRentGalleryViewModel::class.java)

        viewModel.initialize(this, paramDto)

        // Every emission replaces the adapter and the counts, so indicator, footer and button
        // state always reflect the latest list.
        DialogUtils.observeLiveData(viewModel.galleryItems, this) { list ->
            photoCount = list.count { it is PhotoItem }
            hasMoreItem = list.any { it is MoreItem }
            adapter = PhotoPagerAdapter(this, list, PhotoItemListener(this, paramDto))
            binding.photoPager.addOnPageChangeListener(this)
            binding.photoPager.adapter = adapter
            updatePageIndicator()
            animateFooter()
            // After a rebuild, the floor-plan button is evaluated for the photo at index 0.
            updateRoomLayoutButton(0)
        }

        // Opening the detail screen finishes the gallery, while the inquiry screen below leaves it
        // on the back stack.
        viewModel.rentDetailEvent.observe(this, EventObserver { transitionData ->
            with(i_2.C(this, RentPropertyDetailActivity::class.java, transitionData.params)) {
                BeaconFlowHelper.putFlowData(this, transitionData.beaconFlowData)
                startActivity(this)
            }
            finish()
        })
        viewModel.rentInquiryEvent.observe(this, EventObserver { transitionData ->
            with(
                i_2.C(
                    this,
                    RentInquiryInputActivity::class.java,
                    transitionData.params
                )
            ) {
                BeaconFlowHelper.putFlowData(this, transitionData.beaconFlowData)
                startActivity(this)
            }
        })
        // Setting currentItem to a different page makes the pager call onPageSelected, which
        // refreshes the controls.
        DialogUtils.observeLiveData(viewModel.photoIndex, this) {
            binding.photoPager.currentItem = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The DTO is stored under its class's canonical name.
        outState.putParcelable(
            MylistRentGalleryParamDto::class.java.canonicalName,
            viewModel.paramDto
        )
    }

    /**
     * This runs the same three updates as the initial load, with the newly selected position.
     */
    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        animateFooter()
        updateRoomLayoutButton(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    @Suppress("ComplexCondition")
    private fun updatePageIndicator() {
        with(binding) {
            // All three controls are made visible first, so a control hidden on an earlier page
            // reappears when the branch below no longer applies.
            previousArrow.visibility = VISIBLE
            nextArrow.visibility = VISIBLE
            moreButton.visibility = VISIBLE

            // Only the first matching branch applies; on a single page both arrows hide but the
            // more button stays.
            when {
                // 写真が1枚のとき
                adapter.count == 1 -> {
                    previousArrow.visibility = GONE
                    nextArrow.visibility = GONE
                }
                // 1枚目のとき
                photoPager.currentItem == 0 -> previousArrow.visibility = GONE
                // 最終ページのとき
                isLastPage() -> {
                    nextArrow.visibility = GONE
                    moreButton.visibility = GONE
                    viewModel.let {
                        // The last-page beacon is sent at most once per view model, and only when
                        // a MoreItem page exists, because isFirstLoad is then cleared.
                        if (hasMoreItem && it.isFirstLoad) {
                            it.bkRepository.trackEvent(
                                "GalleryPageLast",
                                BeaconData(MylistRentGalleryViewModel::class.java)
                            )
                            it.isFirstLoad = false
                        }
                    }
                }
            }

            // The counter shows the one-based position over photoCount; with 4 photos and no
            // MoreItem, page index 3 shows 4 and 4.
            pageIndicator.text = getString(
                R.string.label_rent_rentlistphoto_page_textview,
                (photoPager.currentItem + 1).toString(),
                photoCount.toString()
            )
        }
    }

    @Suppress("ComplexCondition")
    private fun updateRoomLayoutButton(index: Int) {
        // The pager position is used as an index into paramDto.photos, so a MoreItem position past
        // the end gives null and hides the button.
        val paramDto = viewModel.paramDto as MylistRentGalleryParamDto
        // 間取り写真があり、間取り写真以外を表示中のときのみ表示
        binding.roomLayoutButton.visibility =
            if (paramDto.photos.getOrNull(index)?.let { photo ->
                    paramDto.roomLayoutPhotos.isNotEmpty() && !paramDto.roomLayoutPhotos.contains(photo)
                } == true) {
                // Visible only when floor-plan photos exist and the current photo is not one of
                // them.
                VISIBLE
            } else {
                GONE
            }
    }

    /**
     * フッターの表示切替アニメーション
     */
    private fun animateFooter() {
        // On the last page with a MoreItem, the footer slides down by footerView's height, and any
        // other page slides it back to 0. The duration string resource is parsed as a Long.
        if (isLastPage() && hasMoreItem) {
            binding.footerLayout.animate()
                .translationY(binding.footerView.height.toFloat())
                .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                .start()
        } else {
            binding.footerLayout.animate()
                .translationY(0f)
                .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                .start()
        }
    }

    /**
     * This counts any MoreItem page, so with 5 photos plus more, index 5 is the last page.
     */
    private fun isLastPage() = binding.photoPager.currentItem == adapter.count - 1
}
