/*
 * Shows a swipeable photo gallery for a saved listing. onCreate takes the parameter DTO from saved
 * state or the intent, wires the click listeners and passes the DTO to the view model. Each
 * photosData emission builds a new pager adapter and attaches this activity as the page-change
 * listener. Every page change then refreshes the page indicator, the footer slide and the
 * room-layout button. Navigation events from the view model are routed to MylistKrGalleryNavigator
 * instances, each built with a different mode number.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistKrGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistKrGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel

class MylistKrGalleryActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Assigned only when photosData first emits, so isLastPage, updatePageIndicator and
     * onPageSelected must not run before that.
     */
    lateinit var adapter: MylistKrGalleryPagerAdapter
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: MylistKrGalleryViewModel

    lateinit var binding: MylistKrGalleryActivityBinding
    /**
     * Holds the size of the full emitted list, before it is filtered to ItemVariable, and is used
     * as the total in the page text.
     */
    var pageCount: Int = 0
    /**
     * True only when inquiry is not possible; it gates the footer slide and the last-page log.
     */
    var footerEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectMylistKrGalleryActivity(this)
        // Saved state is checked first, so a recreated activity uses the DTO stored in
        // onSaveInstanceState rather than the one in the launch intent.
        val paramDto: MylistKrGalleryParamDto = savedInstanceState?.getParcelableCompat(MylistKrGalleryParamDto::class.java)
            ?: intent.getParamDto(MylistKrGalleryParamDto::class.java)

        // Inside apply, `this` is the binding, so the pager listeners receive the binding while
        // the other listeners receive the activity.
        binding = DataBindingUtil.setContentView<MylistKrGalleryActivityBinding>(this, R.layout.activityx_mylist_krgallery, bindingComponent)
            .apply {
                navigationListener = MylistKrGalleryActivityClickListener(this@MylistKrGalleryActivity, 0)
                footerListener = MylistKrGalleryPagerListener(this, 0)
                actionListener = MylistKrGalleryPagerListener(this, 1)
                pageListener = MylistKrGalleryPageClickListener(this@MylistKrGalleryActivity, paramDto, 0)
                photoListener = MylistKrGalleryPageClickListener(this@MylistKrGalleryActivity, paramDto, 1)
                specListener = MylistKrGalleryActivityClickListener(this@MylistKrGalleryActivity, 1)

                specView.setup(paramDto.specVariable)

                visibleFlag = !paramDto.canInquiry
            }

        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistKrGalleryViewModel::class.java)
        viewModel.bindItems(this, paramDto)

        // The status bar is white, so the light-status-bar flag is set to make its icons dark
        // enough to read.
        window.statusBarColor = Color.parseColor("#FFFFFF")
        WindowInsetsControllerCompat(window, binding.root)
            .setAppearanceLightStatusBars(true)

        viewModel.photosData.observeLiveData(this) { photos ->
            adapter = MylistKrGalleryPagerAdapter(this, photos.filterIsInstance<ItemVariable>(), FooterToggleListener(this, paramDto))
            footerEnabled = !paramDto.canInquiry
            pageCount = photos.size
            binding.viewPager.apply {
                adapter = this@MylistKrGalleryActivity.adapter
                // Removing the listener before adding it keeps repeated emissions from registering
                // this activity twice.
                removeOnPageChangeListener(this@MylistKrGalleryActivity)
                addOnPageChangeListener(this@MylistKrGalleryActivity)

                if (footerEnabled) {
                    // Puts the footer in the right position for the page that is current when the
                    // data arrives.
                    animatePageCurl()
                }
                updatePageIndicator()
                updateRoomLayoutButton(binding.viewPager.currentItem)
            }
        }

        viewModel.buyDetailNavigation.observe(this, EventObserver(MylistKrGalleryNavigator(this, 2)))

        viewModel.otherDetailNavigation.observe(this, EventObserver(MylistKrGalleryNavigator(this, 3)))

        viewModel.inquiryNavigation.observe(this, EventObserver(MylistKrGalleryNavigator(this, 0)))

        // A null position is ignored.
        viewModel.positionData.observeLiveData(this) { position ->
            position?.let { MylistKrGalleryNavigator(this, 1).invoke(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The DTO is taken from the view model and saved under its class's canonical name.
        outState.putParcelable(MylistKrGalleryParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    fun animatePageCurl() {
        with(binding) {
            // On the last page with the footer enabled, footerLayout slides down by
            // actionFooterLayout's height; otherwise it returns to 0. The duration string must
            // parse as a Long, or toLong throws.
            if (isLastPage() && footerEnabled) {
                footerLayout.animate()
                    .translationY(actionFooterLayout.height.toFloat())
                    .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                    .start()
            } else {
                footerLayout.animate()
                    .translationY(0f)
                    .setDuration(getString(R.string.common_list_footer_animation_duration).toLong())
                    .start()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    /**
     * Runs after the pager changes currentItem, so isLastPage and the page text inside these calls
     * see the new page.
     */
    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        animatePageCurl()
        updateRoomLayoutButton(position)
        // Comparing with true treats a missing or null entry as hidden.
        if (adapter.captionVisibility[position] == true) {
            viewModel.logImpCaption()
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * With 5 items, only currentItem 4 counts as last; with 0 items the target is -1, so this is
     * never true.
     */
    fun isLastPage(): Boolean = binding.viewPager.currentItem == adapter.itemVariables.size - 1

    /**
     * Shows all three views first, then hides some by case. The first matching case wins, so a
     * single photo hides photoLayout and pageLayout but keeps the card.
     */
    fun updatePageIndicator() {
        with(binding) {
            photoLayout.visibility = View.VISIBLE
            pageLayout.visibility = View.VISIBLE
            pageCardView.visibility = View.VISIBLE

            val photoCount = adapter.itemVariables.size
            when {
                photoCount == 1 -> {
                    photoLayout.visibility = View.GONE
                    pageLayout.visibility = View.GONE
                }
                viewPager.currentItem == 0 -> {
                    photoLayout.visibility = View.GONE
                }
                isLastPage() -> {
                    pageLayout.visibility = View.GONE
                    pageCardView.visibility = View.GONE

                    if (footerEnabled) {
                        // The log is sent each time this runs on the last page, including on every
                        // page selection.
                        viewModel.logPageLast()
                    }
                }
            }

            // currentItem is zero-based, so page index 2 of 5 is shown as "3" and "5".
            pageTextView.text = getString(R.string.label_rent_rentlistphoto_page_textview,
                (viewPager.currentItem + 1).toString(), pageCount.toString())
        }
    }

    fun updateRoomLayoutButton(position: Int) {
        // Throws ClassCastException if the view model holds a different DTO type.
        val paramDto = viewModel.paramDto as MylistKrGalleryParamDto
        val isEstate020 = paramDto.type == "020"
        val isEstate030 = paramDto.type == "030"
        val floorLayoutPhotos = paramDto.roomLayoutPhotoDto
        // position indexes paramDto.photos directly; getOrNull turns an out-of-range page into
        // null, which hides the button.
        val photo = paramDto.photos.getOrNull(position)
        val matchesAnyFloor = floorLayoutPhotos?.any { it == photo } ?: false
        // Example: type "010", floor-layout list [A], photo B at this position gives VISIBLE.
        // Photo A there, or type "020", gives GONE.
        binding.roomLayoutButton.visibility = if (!isEstate020 && !isEstate030 && floorLayoutPhotos != null && floorLayoutPhotos.isNotEmpty() && photo != null && !matchesAnyFloor) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Set up when the activity is constructed, so it already exists when onCreate passes it to
     * setContentView.
     */
    private val bindingComponent = SuumoBindingComponent()

    data class PhotoItemVariable(
        val propertyImageUrl: String?,
        val category: String?,
        val caption: String?
    ) : ItemVariable()

    data class ActionItemVariable(
        var actionText: Spanned? = null,
        var inquiryButtonGone: Boolean = false
    ) : ItemVariable()

    /**
     * The adapter receives only subclasses of this type; other emitted elements are dropped by
     * filterIsInstance.
     */
    abstract class ItemVariable

    companion object {
        const val START_INDEX = 0
    }
}
