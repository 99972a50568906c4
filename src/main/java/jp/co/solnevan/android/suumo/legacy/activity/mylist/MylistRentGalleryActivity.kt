/*
 * Shows a paged gallery for a rental property. The view model is set up from a parameter object
 * that comes from saved state first and the launch intent second. Each photosLiveData emission
 * builds a fresh adapter, recomputes the page count and footer flag, and re-registers this
 * activity as the page listener. After that, every page change updates the page indicator, the
 * footer animation and the room-layout button. Detail, contact and selected-index events are
 * handed to navigator instances. onSaveInstanceState writes the view model's current parameters
 * back so that recreation starts from them.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistRentGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel

class MylistRentGalleryActivity :
    BaseActivity(),
    ViewPager.OnPageChangeListener {

    /**
     * The injected instance is replaced by a new adapter on every photos emission. isLastPage and
     * updatePageIndicator always read whichever adapter is current.
     */
    @Inject
    lateinit var adapter: MylistRentGalleryPagerAdapter
    val bindingComponent = SuumoBindingComponent()
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: MylistRentGalleryViewModel
    lateinit var binding: MylistRentGalleryActivityBinding
        private set
    /**
     * Holds the number of ItemVariable pages and is shown as the total in the page title.
     */
    private var pageCount: Int = 0
    /**
     * Is true when the loaded list contains a RentActionItemVariable. It gates both the footer
     * slide on the last page and the last-page beacon.
     */
    private var hasFooter: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectMylistRentGalleryActivity(this)

        // Prefer the restored state, fall back to the launching intent
        val paramDto: MylistRentGalleryParamDto =
            savedInstanceState?.getParcelableCompat(MylistRentGalleryParamDto::class.java)
                ?: intent.getParamDto(MylistRentGalleryParamDto::class.java)
        binding = DataBindingUtil.setContentView<MylistRentGalleryActivityBinding>(
            this,
            R.layout.activityx_mylist_mylistrentgallery,
            bindingComponent
        ).apply {
            setHeaderClickListener(MylistRentGalleryClickListener(this@MylistRentGalleryActivity, 0))
            setSpecClickListener(MylistRentGalleryPagerListener(this, 0))
            setFooterClickListener(MylistRentGalleryPagerListener(this, 1))
            setPageClickListener(MylistRentGalleryClickListener2(this@MylistRentGalleryActivity, paramDto, 0))
            setNavigationClickListener(MylistRentGalleryClickListener2(this@MylistRentGalleryActivity, paramDto, 1))
            setPagerClickListener(MylistRentGalleryClickListener(this@MylistRentGalleryActivity, 1))
            specView.setup(paramDto.specVariable)
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[MylistRentGalleryViewModel::class.java]
        viewModel.apply {
            setupGallery(activity = this@MylistRentGalleryActivity, dto = paramDto)
        }.also { viewModel ->
            viewModel.photosLiveData.observeLiveData(this) {
                viewModel.notifyImagesLoaded()
                // Only ItemVariable elements become pages. For example, three photos plus one
                // action item give four pages, so pageCount becomes 4.
                adapter = MylistRentGalleryPagerAdapter(this@MylistRentGalleryActivity, it.filterIsInstance<ItemVariable>(), MylistRentGalleryActionListener(this@MylistRentGalleryActivity, paramDto))
                hasFooter = it.find { it is RentActionItemVariable } != null
                pageCount = adapter.itemVariables.size
                binding.photoPager.run {
                    binding.footerLayout.visibility = View.VISIBLE
                    adapter = this@MylistRentGalleryActivity.adapter
                    // Removing the listener before adding it keeps repeated emissions from
                    // registering this activity more than once.
                    removeOnPageChangeListener(this@MylistRentGalleryActivity)
                    addOnPageChangeListener(this@MylistRentGalleryActivity)
                    // Restores the selected page and falls back to 0 when the view model holds no
                    // index.
                    currentItem = viewModel.selectedPhotoIndex.value ?: 0
                    // Deferred until the pager has processed the new adapter and current item.
                    // This lets the indicator and room-layout button reflect the initial page even
                    // when no page-selected callback fires for it.
                    post {
                        updatePageIndicator()
                        updateRoomLayoutButton(binding.photoPager.currentItem)
                    }
                }
            }
            viewModel.detailEventLiveData.observe(this, EventObserver(MylistRentGalleryNavigator(this, 0)))
            viewModel.contactEventLiveData.observe(this, EventObserver(MylistRentGalleryNavigator(this, 1)))
            viewModel.selectedPhotoIndex.observeLiveData(this, MylistRentGalleryNavigator(this, 2))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads the saved value before the intent, so on recreation the view model's
        // latest parameters replace the original launch values.
        outState.putParcelable(MylistRentGalleryParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        updateFooter()
        updateRoomLayoutButton(position)
    }

    fun updateFooter() {

        // On the last page with a footer, the footer slides down by the header's height; otherwise
        // it returns to 0. The duration comes from a string resource and is parsed with toLong,
        // which throws if the resource is not numeric.
        if (isLastPage() && hasFooter) {
            binding.footerLayout.animate()
                .translationY(binding.headerLayout.height.toFloat())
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
     * Every frame is made visible first, and then one case hides parts. The single-page check
     * comes first, so a one-page gallery is never handled as the last page. With five pages and
     * currentItem 4, the last-page branch runs and the title gets "5" and "5".
     */
    fun updatePageIndicator() {
        binding.topFrame.visibility = View.VISIBLE
        binding.mainFrame.visibility = View.VISIBLE
        binding.pageCard.visibility = View.VISIBLE
        if (adapter.itemVariables.size == 1) {
            binding.topFrame.visibility = View.GONE
            binding.mainFrame.visibility = View.GONE
        } else if (binding.photoPager.currentItem == 0) {
            binding.topFrame.visibility = View.GONE
        } else if (isLastPage()) {
            binding.mainFrame.visibility = View.GONE
            binding.pageCard.visibility = View.GONE
            if (hasFooter) {
                val model = viewModel
                // The last-page beacon is sent only once
                if (model.isFirst) {
                    val data = BeaconData(model.javaClass)
                    BkRepository.trackEventBeacon(model.bkRepository, "GalleryPageLast", data)
                    model.isFirst = false
                }
            }
        }
        binding.pageTitle.text =
            getString(R.string.label_rent_rentlistphoto_page_textview,
                (binding.photoPager.currentItem + 1).toString(), pageCount.toString())
    }

    /**
     * With an empty adapter the comparison is against -1, which the current item never equals, so
     * no page counts as last.
     */
    fun isLastPage(): Boolean {
        return (binding.photoPager.currentItem == adapter.itemVariables.size - 1)
    }

    /**
     * The button is shown only when the position maps to an entry in paramDto.photos, the
     * room-layout list is non-empty, and that photo is not itself a room layout. Positions past
     * the photos, such as an action page, give null and hide it.
     */
    private fun updateRoomLayoutButton(position: Int) {
        val paramDto = viewModel.paramDto
        val rentGalleryPhoto = paramDto.photos.getOrNull(position)
        binding.bottomFrame.visibility =
            if (rentGalleryPhoto != null && paramDto.roomLayoutPhotos.isNotEmpty() && !paramDto.roomLayoutPhotos.contains(rentGalleryPhoto)
            ) View.VISIBLE else View.GONE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Page model for the gallery. Photo pages carry an image URL and caption, and
     * RentActionItemVariable marks the action page that enables the footer behaviour.
     */
    sealed class ItemVariable
    data class PhotoItemVariable(val propertyImageUrl: String?, val caption: String?) : ItemVariable()
    class RentActionItemVariable : ItemVariable()

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
