/*
 * Shows a mylist property's photos as swipeable pages, with previous/next buttons, a page counter,
 * a footer that slides away and a room-layout button. onCreate restores the param DTO from saved
 * state or the launching intent, wires data binding and initializes the view model. When
 * photoItems emits, the pager adapter is built and the controls are set up for page 0. Each page
 * change then repeats the same three updates: controls, footer and room-layout button. View model
 * events open a detail screen, which closes this one, or the inquiry form, which keeps this one on
 * the back stack.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ActivityParamUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import bindingcomponent.BindingComponent
import bindings.MylistKrGalleryBinding
import event.EventObserver
import extensions.observeNotNull
import extensions.restoreParamDto
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistKrGalleryParamDto
import listener.ActivityCallback
import listener.ActivityListener
import listener.BindingCallback
import listener.BindingListener
import mylistviewmodel.MylistKrGalleryViewModel
import paramlistener.ParamDtoCallback
import paramlistener.ParamDtoListener
import viewmodel.ViewModelFactory

/**
 * Listens to its own ViewPager so that every page selection refreshes the gallery controls.
 */
class MylistKrGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    companion object {
        /**
         * Page used for the first room-layout button check after the adapter is set.
         */
        const val defaultPosition = 0
    }

    /**
     * Assigned only when the application's dataManager is non-null; otherwise the
     * ViewModelProvider call below fails on the uninitialized property.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MylistKrGalleryViewModel
    lateinit var binding: MylistKrGalleryBinding

    /**
     * Created only inside the photoItems observer, so the methods that read it run only after the
     * first emission.
     */
    lateinit var adapter: MylistKrGalleryPagerAdapter

    // number of actual photos in the list, needed for current page display
    var photoCount: Int = 0
    /**
     * When true, the last page is treated as the placeholder page: the next button, page info and
     * footer are hidden there.
     */
    var hasPlaceholderItem: Boolean = false

    var dataBindingComponent = BindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }
        // Saved state takes precedence over the intent, so the DTO written in onSaveInstanceState
        // is what is used after recreation.
        val activityParamDto: MylistKrGalleryParamDto =
            savedInstanceState?.let {
                it.restoreParamDto(MylistKrGalleryParamDto::class.java)
            } ?: run {
                ActivityParamUtils.getParamDto(this, MylistKrGalleryParamDto::class.java) as MylistKrGalleryParamDto
            }

        binding = DataBindingUtil.setContentView(this, R.layout.activityx_mylist_mylistkrgallery, dataBindingComponent)
        binding.setActivityListener(ActivityListener(this, 7))
        binding.setBindingListener(BindingListener(binding, 7))
        binding.setBindingCallback(BindingCallback(binding, 7))
        binding.setParamDtoListener(ParamDtoListener(this, activityParamDto, 1))
        binding.setParamDtoCallback(ParamDtoCallback(this, activityParamDto, 1))
        binding.setActivityCallback(ActivityCallback(this, 8))
        binding.specView.setup(activityParamDto.specVariable)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistKrGalleryViewModel::class.java)
        viewModel.initialize(context = this, dto = activityParamDto)

        // Each emission builds a new adapter and registers this activity as a page-change listener
        // before the adapter is attached.
        viewModel.photoItems.observeNotNull(this) {
            @Suppress("UNCHECKED_CAST")
            val photos = it as List<PhotoItem>

            // Only real photos count. For example, 5 photos plus a placeholder give an adapter
            // count of 6 but a counter reading of "n/5".
            photoCount = photos.count { path -> path is PhotoItemVariable }
            hasPlaceholderItem = photos.any { it is PhotoItemPlaceholder }

            adapter = MylistKrGalleryPagerAdapter(this, photos, MylistKrGalleryListener(this, activityParamDto))
            binding.viewPager.addOnPageChangeListener(this)
            binding.viewPager.adapter = adapter
            updateGalleryControls()
            animateFooter()
            updateRoomLayoutButton(defaultPosition)
        }
        // Both detail transitions finish the gallery after starting the next screen; the inquiry
        // transition below does not, so back returns here.
        viewModel.buyPropertyDetailTransition.observe(this, EventObserver {
            val intent = ActivityParamUtils.createIntent(this, BuyPropertyDetailActivity::class.java, it.paramDto)

            BeaconFlowHelper.putBeacon(intent, it.beacon)
            this.startActivity(intent)
            finish()
        })
        viewModel.krPropertyDetailTransition.observe(this, EventObserver {
            val intent = ActivityParamUtils.createIntent(this, KrPropertyDetailActivity::class.java, it.paramDto)

            BeaconFlowHelper.putBeacon(intent, it.beacon)
            this.startActivity(intent)
            finish()
        })
        viewModel.inquiryTransition.observe(this, EventObserver {
            val intent = ActivityParamUtils.createIntent(this, BuyInquiryInputActivity::class.java, it.paramDto)

            BeaconFlowHelper.putBeacon(intent, it.beacon)
            this.startActivity(intent)
        })
        // Lets the view model move the pager; a change of currentItem leads to onPageSelected.
        viewModel.currentPosition.observeNotNull(this) {
            binding.viewPager.currentItem = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // Stores the view model's current DTO under the DTO class's canonical name.
            putParcelable(
                    MylistKrGalleryParamDto::class.java.canonicalName, viewModel.getParamDto())
        }
    }

    override fun onPageSelected(position: Int) {
        updateGalleryControls()
        animateFooter()
        updateRoomLayoutButton(position)
        // Anything other than an explicit true in the adapter's pageViews for this position skips
        // the view model call.
        if (adapter.pageViews.get(position) == true) {
            viewModel.onPageViewed()
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    /**
     * Shows all controls first and then hides them by case, with the single-page case checked
     * before the first-page case. Example: with 6 pages including a placeholder, index 5 hides the
     * next button and the page info.
     */
    fun updateGalleryControls() {
        binding.previousButton.visibility = View.VISIBLE
        binding.nextButton.visibility = View.VISIBLE
        binding.pageInfoLayout.visibility = View.VISIBLE

        // Only one page ( hence no pagination )
        if (adapter.count == 1) {
            binding.previousButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
        } else if (binding.viewPager.currentItem == 0) {
            binding.previousButton.visibility = View.GONE
        } else if (isLastPage()) {
            binding.nextButton.visibility = View.GONE
            // Page info is hidden on the last page only when that page is the placeholder.
            if (hasPlaceholderItem) {
                binding.pageInfoLayout.visibility = View.GONE
            }
            // Logging GalleryPageLast once
            if (hasPlaceholderItem && viewModel.canSendLastPageBeacon) {
                viewModel.bkRepository.sendAction("GalleryPageLast", BeaconData<MylistKrGalleryViewModel>(MylistKrGalleryViewModel::class.java))
                viewModel.canSendLastPageBeacon = false
            }
        }
        // Shows the page as 1-based against photoCount, so index 0 of 5 photos reads as 1 of 5.
        binding.pageTextView.text = getString(
                R.string.label_rent_rentlistphoto_page_textview,
                Integer.toString(binding.viewPager.currentItem + 1),
                Integer.toString(photoCount)
        )
    }

    /**
     * On the placeholder last page, the footer slides down by the height of its content. On any
     * other page, it returns to its resting position. The duration is a string resource parsed as
     * a Long.
     */
    fun animateFooter() {
        if (isLastPage() && hasPlaceholderItem) {
            binding.footerLayout.animate().translationY(binding.footerContent.height.toFloat()).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
        } else {
            binding.footerLayout.animate().translationY(0f).setDuration(getString(R.string.common_list_footer_animation_duration).toLong()).start()
        }
    }

    fun isLastPage(): Boolean {
        // With an empty adapter this compares against -1, so it is never true.
        return binding.viewPager.currentItem == adapter.count - 1
    }

    /**
     * Shows the button only when the type is not "020" or "030", room-layout photos exist, and the
     * photo at this position exists and is not one of them. A position past the end of photos,
     * such as the placeholder page, yields false through getOrNull.
     */
    fun updateRoomLayoutButton(position: Int) {
        val params: MylistKrGalleryParamDto = viewModel.getParamDto() as MylistKrGalleryParamDto

        val flag = when (params.type) {
            "020",
            "030" -> false
            // The stuff below only makes sense when we have room layout photos
            else -> when {
                params.roomLayoutPhotoDto.isEmpty() -> false
                // The current page is not a layout photo
                else -> params.photos.getOrNull(position)?.let { !params.roomLayoutPhotoDto.contains(it) } ?: false
            }
        }

        binding.roomLayoutButton.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * Common base for the pager items; the activity distinguishes items only by their subclass.
     */
    abstract class PhotoItem

    /**
     * One real photo, with its image URL, category and caption, all optional.
     */
    data class PhotoItemVariable(var propertyImageUrl: String? = null, var category: String? = null, var caption: String? = null) : PhotoItem()

    /**
     * Non-photo page whose presence changes the last-page behavior of the controls and the footer.
     */
    class PhotoItemPlaceholder : PhotoItem()
}
