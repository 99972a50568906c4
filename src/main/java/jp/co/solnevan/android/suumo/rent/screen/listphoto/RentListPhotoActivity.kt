/*
 * Shows a property's photos in a ViewPager with a page label, caption, footer and navigation
 * buttons, and routes taps to a mylist-limit dialog, the property detail screen or the inquiry
 * input screen. onCreate injects dependencies, binds the layout, builds the view model from the
 * intent's param DTO, and registers its observers before seeding photoVariableLiveData with the
 * photo list, summary and bookmark state. Each data update or page selection re-runs
 * updatePageState, which derives button visibility, the page label and the caption from the
 * adapter's pages and the pager position. Page selection also animates the footer. The view model
 * posts Events that the three private handlers turn into a dialog or a startActivity call.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto

import android.os.Bundle
import android.text.SpannedString
import app.rent.photo.PhotoPagerClickListener
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentListPhotoBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable
import jp.co.solnevan.android.suumo.rent.screen.listphoto.ui.adapter.RentListPhotoPagerAdapter
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto

class RentListPhotoActivity : BaseActivity() {
    companion object {
        fun isLastPage(binding: RentListPhotoBinding, adapter: RentListPhotoPagerAdapter): Boolean {
            // True only when the pager sits on the final adapter page. With 5 pages this means
            // currentItem 4.
            return binding.viewPager.currentItem == adapter.pages.size - 1
        }

        fun updateFooterVisibility(
            binding: RentListPhotoBinding,
            activity: RentListPhotoActivity,
            adapter: RentListPhotoPagerAdapter
        ) {
            val isLastPage = isLastPage(binding, adapter)
            val footer = binding.footer
            // Hides the footer with a slide animation when the last page is reached while it
            // shows. Otherwise, an invisible footer is shown again. A footer that is already
            // VISIBLE off the last page is left untouched.
            if (isLastPage && footer.visibility == View.VISIBLE) {
                footer.startAnimation(AnimationUtils.loadAnimation(activity.application, R.anim.common_property_list_footer_hide_translate))
                footer.visibility = View.INVISIBLE
            } else if (footer.visibility == View.INVISIBLE) {
                footer.startAnimation(AnimationUtils.loadAnimation(activity.application, R.anim.common_property_list_footer_show_translate))
                footer.visibility = View.VISIBLE
            }
        }

        fun appendSizedText(builder: SpannableStringBuilder, activity: RentListPhotoActivity, fontSize: Int, @StringRes stringResId: Int) {
            // The second argument marks the size as dp rather than pixels.
            val span = AbsoluteSizeSpan(fontSize, true)
            val start = builder.length
            builder.append(activity.getString(stringResId))
            val end = builder.length
            // The span covers only the text just appended, so earlier text keeps its size.
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start take this size, but not text
            // added at the end.
            builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        fun updatePageState(
            binding: RentListPhotoBinding,
            activity: RentListPhotoActivity,
            pagerAdapter: RentListPhotoPagerAdapter,
            position: Int
        ) {
            // Previous (icon) and next (thumbnail) buttons; the overlay to the detail shows on the
            // last page.
            binding.setIconVisible(position != 0)
            binding.setThumbnailVisible(!isLastPage(binding, pagerAdapter))
            binding.setOverlayVisible(isLastPage(binding, pagerAdapter))

            // The total shown is one less than the page count. For example, 5 pages give a total
            // of "4", and the first page reads "1" of "4".
            val totalPageNum = pagerAdapter.pages.size - 1
            val curPageNum = binding.viewPager.currentItem + 1
            binding.setPhotoLabel(
                activity.getString(
                    R.string.label_rent_rentlistphoto_page_textview,
                    curPageNum.toString(),
                    totalPageNum.toString()
                )
            )

            val page = pagerAdapter.pages[position]
            // Only Photo pages have a caption. Any other page yields an empty caption, which also
            // hides the caption view through visibleFlagA.
            val caption = (page as? RentListPhotoPagerAdapter.Page.Photo)?.item?.caption ?: ""
            binding.setCaptionText(SpannedString(caption))
            binding.setVisibleFlagA(caption.isNotEmpty())
        }
    }

    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentListPhotoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = this.application as SuumoApplication
        // Injection must run before viewModelFactory is read below, or the lateinit access throws.
        application.appComponent?.injectRentListPhotoActivity(this)

        val binding: RentListPhotoBinding = DataBindingUtil.setContentView(this, R.layout.rent_rentlistphoto, SuumoBindingComponent())

        val paramDto = SharedHelpers.requireParamDto(intent, RentListPhotoParamDto::class.java, "getParamDto(...)") as RentListPhotoParamDto

        val pagerAdapter = RentListPhotoPagerAdapter(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentListPhotoViewModel::class.java)
        viewModel.initialize(this, paramDto)
        // Any value posted here refreshes the pager. Only a Boolean also updates the bookmark
        // state first.
        viewModel.pageLiveData.observeLiveData(this) {
            // The action page's mylist label follows the new bookmark state.
            (it as? Boolean)?.let { added -> pagerAdapter.alreadyAdded = added }
            pagerAdapter.notifyDataSetChanged()
        }
        viewModel.stateLiveData.observe(this, EventObserver<Any> { setState(it) })
        viewModel.messageEvent.observe(this, EventObserver<Any> { showMessage(it) })
        viewModel.transitionLiveData.observe(this, EventObserver<TransitionData<RentInquiryInputParamDto>> { transition(it) })

        // Placeholder label shown until photo data arrives and updatePageState replaces it.
        binding.setPhotoLabel(getString(R.string.label_rent_rentlistphoto_page_textview, "-", "-"))
        binding.setVisibleFlagB(true)

        binding.setFirstClickListener(InquiryConfirmClickListener({ finish() }, 3))
        binding.setIconClickListener(PhotoPagerClickListener(binding, binding, 1))
        binding.setThumbnailClickListener(PhotoPagerClickListener(binding, binding, 0))
        // The footer button logs a Hankyo event and opens inquiry input, using the footer hankyo
        // type from the param DTO.
        binding.setBottomClickListener(InquiryConfirmClickListener({ viewModel.onHankyoTypeSelected(viewModel.paramDto.logParams.footerHankyoType) }, 3))
        binding.setInquiryButtonText(SpannedString(getString(R.string.label_common_rent_list_inquiry)))
        binding.setOverlayClickListener(ClickDispatchListener(28, viewModel, this))

        pagerAdapter.activityCallback = object : RentListPhotoPagerAdapter.ActionListener {
            override fun toggleFlag() {
                // A null flag counts as false, so the first toggle turns it on.
                binding.setVisibleFlagC(binding.visibleFlagC != true)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Leaving a page always resets this flag, so it never carries over to the next
                // page.
                binding.setVisibleFlagC(false)
                updatePageState(binding, this@RentListPhotoActivity, pagerAdapter, position)
                updateFooterVisibility(binding, this@RentListPhotoActivity, pagerAdapter)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // LiveData delivers only to started observers, so the value set below reaches this
        // observer once the activity starts, after the adapter is attached.
        viewModel.photoVariableLiveData.observeLiveData(this) { variable ->
            pagerAdapter.setData(variable)
            updatePageState(binding, this, pagerAdapter, binding.viewPager.currentItem)
        }

        binding.viewPager.adapter = pagerAdapter
        updateFooterVisibility(binding, this, pagerAdapter)

        // The application object is passed as the first constructor argument.
        val propertyList = viewModel.getApplication<android.app.Application>()
        val initValues = RentListPhotoVariable(
            propertyList,
            viewModel.paramDto.gazoList.filterIsInstance<PropertyDetailResponseDto.Result.Gazo>(),
            viewModel.paramDto.propertySummary,
            viewModel.paramDto.isShowDetail,
            initialMylist = viewModel.mylistRepository.findBookmark(1, viewModel.paramDto.propertyCd) != null,
            index = viewModel.paramDto.index
        )
        viewModel.photoVariableLiveData.setValue(initValues)

        // Page-view beacon: the prefecture params come from buildBeaconData, then the kiss param
        // is appended.
        val data = viewModel.analytics.buildBeaconData()
        data.params.add(viewModel.analytics.kissParam)
        viewModel.analytics.bkRepository.trackPv(data, BkRepository.Target.BEACON)
    }

    /**
     * マイリスト登録上限 (the mylist click listener posts this when the list is full)
     */
    private fun setState(@Suppress("UNUSED_PARAMETER") state: Any) {
        // The state value is ignored; every event posted to stateLiveData shows the same limit
        // dialog.
        AlertDialogFragmentX.Manager(
            "alert",
            getString(R.string.label_common_mylist_limit_dialog_title),
            getString(R.string.label_common_mylist_limit_dialog_body)
        ).show(this)
    }

    /**
     * 物件詳細へ (posted by the overlay click, ClickDispatchListener kind 28)
     */
    private fun showMessage(data: Any) {
        // The payload must be a TransitionData, or the cast throws ClassCastException.
        val transitionData = data as TransitionData<*>
        val intent = IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity::class.java, transitionData.paramDto)
        // Copies the transition's flow into the intent before launch so the next screen's beacons
        // carry it.
        BeaconFlowManager.putRewriteData(intent, transitionData.flow)
        startActivity(intent)
    }

    /**
     * 問い合わせ入力へ
     */
    private fun transition(data: TransitionData<RentInquiryInputParamDto>) {
        val intent = IntentUtil.createParcelableIntent(this, RentInquiryInputActivity::class.java, data.paramDto)
        BeaconFlowManager.putRewriteData(intent, data.flow)
        startActivity(intent)
    }
}
