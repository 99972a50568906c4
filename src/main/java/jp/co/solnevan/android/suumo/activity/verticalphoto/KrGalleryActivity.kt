/*
 * Shows a property's photos in a ViewPager gallery with a page counter, up and down arrows, a
 * swipe hint, a room layout button and a footer that slides away on a closing special page.
 * Parameters come from saved state or the launching intent and are handed to KrGalleryViewModel,
 * whose LiveData then drives the screen. Each galleryItems emission rebuilds the pager adapter,
 * currentPosition moves the pager, and transition events open detail or inquiry screens. Page
 * changes arrive through onPageSelected, which refreshes the indicator, footer and room layout
 * button in the same order as the initial load. The adapter field is set only in the galleryItems
 * observer, so updatePageIndicator, animateFooter and isLastPage need that emission first.
 */
package jp.co.solnevan.android.suumo.activity.verticalphoto

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import component.BindingComponent
import databinding.KrGalleryBinding
import event.EventObserver
import extension.getParcelableParam
import extension.observeLiveData
import gallery.KrGalleryViewModel
import handler.RentCityRegionClickListener
import insets.LegacyWindowInsetController
import insets.WindowInsetController
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.verticalphoto.adapter.KrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.dto.verticalphoto.KrGalleryParamDto
import listener.ActionCallListener
import listener.ActionClickHandler
import listener.ActionClickHandler2
import listener.ActivityFinishClickListener
import listener.HankyoClickListener
import transition.TransitionData
import viewmodel.ViewModelFactory

@Suppress("DEPRECATION")
class KrGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    companion object {
        /**
         * Page index used for the room layout button right after items load, whatever page the
         * pager ends up on.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Base type of the pager's entries; the activity tells entries apart only by whether they are
     * PhotoItemVariable or SpecialItem.
     */
    abstract class GalleryItem

    data class PhotoItemVariable(
        var propertyImageUrl: String?,
        var category: String?,
        var caption: String?
    ) : GalleryItem()

    /**
     * A non-photo entry; its presence enables last-page tracking in updatePageIndicator and the
     * footer slide in animateFooter.
     */
    class SpecialItem : GalleryItem()

    private lateinit var adapter: KrGalleryPagerAdapter
    private lateinit var binding: KrGalleryBinding
    private lateinit var viewModel: KrGalleryViewModel
    private val dataBindingComponent = BindingComponent()
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Count of PhotoItemVariable entries, used as the total in the page counter, so a SpecialItem
     * page is not included.
     */
    private var photoItemCount = 0
    private var hasSpecialItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (application as SuumoApplication).dataManager
        // viewModelFactory is assigned only here, when dataManager is non-null; the
        // ViewModelProvider call further down reads it.
        if (appComponent != null) {
            this.viewModelFactory = appComponent.viewModelFactory()
        }

        // Prefer the saved state and fall back to the launching intent
        val params: KrGalleryParamDto = savedInstanceState?.let { getParcelableParam(it, KrGalleryParamDto::class.java) }
            ?: i_2.k(this, KrGalleryParamDto::class.java) as KrGalleryParamDto
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_verticalphoto_krgallery, dataBindingComponent)
        binding.actionClickHandler2 = ActionClickHandler2(this, 8)
        binding.actionClickHandler = ActionClickHandler(binding, 5)
        binding.finishClickListener = ActivityFinishClickListener(binding, 7)
        binding.rentCityRegionClickListener = RentCityRegionClickListener(this, params, 3)
        binding.hankyoClickListener = HankyoClickListener(this, params, 4)
        binding.actionCallListener = ActionCallListener(this, 10)
        binding.photoSpecTabs.setup(params.specVariable)

        viewModel = ViewModelProvider(this, viewModelFactory).get(KrGalleryViewModel::class.java)
        getViewModel().initialize(this, params)

        window.statusBarColor = Color.parseColor("#FFFFFF")
        val currentWindow = window
        val rootView = binding.root
        (if (Build.VERSION.SDK_INT >= 30) WindowInsetController(currentWindow)
        else LegacyWindowInsetController(currentWindow, rootView)).applyStatusBarStyle()

        // Rebuild the pager whenever the gallery items change
        observeLiveData(getViewModel().galleryItems, this) { items ->
            photoItemCount = items.count { it is PhotoItemVariable }
            // For items [photo, photo, photo, special], photoItemCount becomes 3 and
            // hasSpecialItem becomes true.
            hasSpecialItem = items.any { it is SpecialItem }
            // Each emission replaces the adapter; it must be built before the calls below, because
            // updatePageIndicator and animateFooter read adapter.count.
            adapter = KrGalleryPagerAdapter(this, items, PhotoListener(this, params))

            binding.viewPager.addOnPageChangeListener(this)
            binding.viewPager.setAdapter(adapter)

            updatePageIndicator()
            animateFooter()
            updateRoomLayoutButton(DEFAULT_INDEX)
        }

        getViewModel().buyPropertyDetailTransition.observe(this, EventObserver<TransitionData> { transitionData ->
            val intent = i_2.C(this, BuyPropertyDetailActivity::class.java, transitionData.extras)
            BeaconFlowHelper.putBeaconFlow(intent, transitionData.beaconFlow)
            startActivity(intent)
            // Both detail transitions finish the gallery, while the inquiry transition below
            // leaves it on the back stack.
            finish()
        })
        getViewModel().krPropertyDetailTransition.observe(this, EventObserver<TransitionData> { transitionData ->
            val intent = i_2.C(this, KrPropertyDetailActivity::class.java, transitionData.extras)
            BeaconFlowHelper.putBeaconFlow(intent, transitionData.beaconFlow)
            startActivity(intent)
            finish()
        })
        getViewModel().inquiryTransition.observe(this, EventObserver<TransitionData> { transitionData ->
            val intent = i_2.C(this, BuyInquiryInputActivity::class.java, transitionData.extras)
            BeaconFlowHelper.putBeaconFlow(intent, transitionData.beaconFlow)
            startActivity(intent)
        })
        // Setting currentItem makes ViewPager call onPageSelected when the position actually
        // changes, which refreshes the indicator, footer and room layout button.
        observeLiveData(getViewModel().currentPosition, this) {
            binding.viewPager.currentItem = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current params under the DTO's canonical class name for the
        // saved-state branch in onCreate.
        outState.putParcelable(
            KrGalleryParamDto::class.java.canonicalName,
            getViewModel().getParamDto()
        )
    }

    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        animateFooter()
        updateRoomLayoutButton(position)

        // viewCache holds a nullable Boolean per position; only true notifies the view model, so a
        // missing entry or false does nothing.
        val isPhotoPosition = adapter.viewCache[position] as Boolean?
        if (isPhotoPosition == true) getViewModel().notifyPageSelected()
    }

    private fun updateRoomLayoutButton(position: Int) {
        binding.roomLayoutButton.visibility = run {
            val paramDto = getViewModel().getParamDto()

            // The button is never shown for types "020" and "030"
            val isDrawingOpen = paramDto.type == "020" || paramDto.type == "030"

            if (isDrawingOpen) {
                false
            } else {
                val roomLayoutPhotoDto = paramDto.roomLayoutPhotoDto
                // Pager positions index paramDto.photos directly, so a page past the photo list,
                // such as a trailing SpecialItem, gets null here and the button stays GONE.
                val currentPhotoDto = paramDto.photos.getOrNull(position)

                // Example: with photos [a, b, c] and roomLayoutPhotoDto [c], positions 0 and 1
                // show the button and position 2 hides it.
                if (!roomLayoutPhotoDto.isNullOrEmpty() && currentPhotoDto != null) {
                    // Hide the button while a room layout photo itself is displayed.
                    !roomLayoutPhotoDto.contains(currentPhotoDto)
                } else {
                    false
                }
            }.let { if (it) View.VISIBLE else View.GONE }
        }
    }

    private fun updatePageIndicator() {
        // All three views start visible and the branches below hide some of them; only the first
        // matching branch runs, so a single page keeps the swipe hint and never counts as reaching
        // the last page.
        binding.upArrow.visibility = View.VISIBLE
        binding.downArrow.visibility = View.VISIBLE
        binding.swipeHint.visibility = View.VISIBLE

        if (adapter.count == 1) {
            // Do not display up/down arrows when there is a single page
            binding.upArrow.visibility = View.GONE
            binding.downArrow.visibility = View.GONE
        } else if (binding.viewPager.currentItem == 0) {
            // Do not display up arrow on the first sheet
            binding.upArrow.visibility = View.GONE
        } else if (isLastPage()) {
            // Do not display down arrow and swipe hint on the last sheet
            binding.downArrow.visibility = View.GONE
            binding.swipeHint.visibility = View.GONE

            // Track reaching the last page only once
            if (hasSpecialItem && viewModel.lastPageTrackPending) {
                // lastPageTrackPending lives in the view model, which outlives configuration
                // changes, so the event is not sent again after a rotation.
                viewModel.bkRepository.trackEvent(
                    "GalleryPageLast",
                    BeaconData(KrGalleryViewModel::class.java)
                )
                viewModel.lastPageTrackPending = false
            }
        }
        // The shown position is one-based against the photo-only total, e.g. currentItem 0 with
        // three photos formats 1 and 3.
        val currentItemNumber = (binding.viewPager.currentItem + 1).toString()
        binding.pageCountText.text = getString(
            R.string.label_rent_rentlistphoto_page_textview,
            currentItemNumber,
            photoItemCount.toString()
        )
    }

    fun animateFooter() {
        val isLastItem = isLastPage()
        // On the last page with a SpecialItem the footer moves down by footerContent's height; in
        // every other case it returns to 0, and the duration string resource is parsed with
        // toLong.
        if (isLastItem && hasSpecialItem) {
            binding.footerLayout.animate()
                .translationY(binding.footerContent.height.toFloat())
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
     * With count 0 this compares against -1 and is false for any page.
     */
    fun isLastPage() = binding.viewPager.currentItem == adapter.count - 1

    fun getViewModel() = viewModel

    /**
     * Empty scroll callbacks exist only because ViewPager.OnPageChangeListener requires them.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
