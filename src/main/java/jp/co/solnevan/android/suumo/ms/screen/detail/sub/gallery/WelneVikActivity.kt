/*
 * Runs the full-screen photo gallery for a property. onCreate reads an MsPhotoParamDto, either
 * from the saved state or from the intent, sets up the footer buttons and balloons, and then wires
 * a WelneVikViewModel whose LiveData drive the summary, the pager and the navigation to other
 * screens. Only the photo list observer creates the pager adapter. After that, page changes run
 * updatePageIndicator and updateActionButtonVisibility, and onPageScrolled sends scroll and CTA
 * impression beacons. These read the adapter together with the shared fields hasActions,
 * prefectureFlagSet and totalPages. View-model state decides which beacons fire.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery

import android.animation.LayoutTransition
import app.listeners.ClickDispatcher
import app.welnevik.click.GalleryPagerClickListener
import app.welnevik.click.MsPhotoBottomClickListener
import app.welnevik.click.WelneVikCallback
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.WelneVikActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter.WelneVikPagerAdapter
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView

/**
 * 写真_モーダル
 */
class WelneVikActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val DEFAULT_VALUE = 0
    }


    /**
     * Filled by the appComponent injection in onCreate; ViewModelProvider needs it, so it must be
     * injected before that call.
     */
    @Inject
    internal lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Also read by PrefectureFlagListener through the activity, so it must be assigned before any
     * pager action fires.
     */
    lateinit var viewModel: WelneVikViewModel

    /**
     * Assigned only when photoListLiveData emits. isLastPage, updatePageIndicator and
     * onPageScrolled all read it, so calling them before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: WelneVikPagerAdapter

    lateinit var binding: WelneVikActivityBinding

    /**
     * Size of the emitted list before filtering. It is used only as the total in the page text,
     * while the last-page checks use the adapter's list.
     */
    var totalPages: Int = 0

    /**
     * With 5 items the last index is 4, so this is true only while the pager shows index 4.
     */
    fun isLastPage(): Boolean {
        return binding.viewPager.currentItem == adapter.itemVariables.size - 1
    }

    /**
     * Set from loadedLiveData. Together with isLastPage it hides the action footer on the final
     * page.
     */
    var prefectureFlagSet = false

    /**
     * Computed once in onCreate; when false, updateActionButtonVisibility keeps the footer gone
     * regardless of page.
     */
    var hasActions = false

    /**
     * Common supertype, so the adapter takes a single list that mixes action pages and photo
     * pages.
     */
    abstract class ItemVariable

    data class ActionItemVariable(val projectCd: String,
                                  val canInquiry: Boolean,
                                  val canVisit: Boolean,
                                  val canQuickVisit: Boolean,
                                  val quickVisitBalloonResourceId: Int?,
                                  var inquiryBalloonResourceId: Int?,
                                  val quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?) : ItemVariable() {

        /**
         * Takes the first enabled action in priority order: quick visit, visit, inquiry, and
         * otherwise mylist. For example, canQuickVisit=false, canVisit=true and canInquiry=true
         * gives VISIT.
         */
        val pageType: MsPhotoSlideView.PageType =

                when {
                    canQuickVisit -> MsPhotoSlideView.PageType.QUICK_VISIT
                    canVisit -> MsPhotoSlideView.PageType.VISIT
                    canInquiry -> MsPhotoSlideView.PageType.INQUIRY
                    else -> MsPhotoSlideView.PageType.MYLIST
                }

    }

    data class PhotoItemVariable(val imageUrl: String?,
                                 val category: String?,
                                 val categoryCd: String?,
                                 val caption: String?,
                                 val planCd: String?,
                                 val corporateAdvertisingFlag: Boolean) : ItemVariable()

    /**
     * Bound to the layout through setSummaryVariable each time summaryLiveData emits.
     */
    data class SummaryVariable(var imageUrl: String?,
                               var projectName: String?,
                               var price: SpannableStringBuilder,
                               var subText: String)

    /* *******************************
     * Android Life cycle Event
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectWelneVikActivity(this)

        /**
         * Saved state wins, so a recreated activity uses the paramDto written in
         * onSaveInstanceState rather than the launch intent.
         */
        val paramDto = savedInstanceState?.getParcelableCompat(MsPhotoParamDto::class.java)
                ?: IntentUtil.getParamDto(intent, MsPhotoParamDto::class.java)

        hasActions = paramDto.canQuickVisit || paramDto.canVisit || paramDto.canInquiry

        /**
         * bindingComponent is a property initializer. It runs during construction, before
         * onCreate, so it is ready here even though it is declared at the end of the class.
         */
        binding = DataBindingUtil.setContentView(this,R.layout.activityx_buy_detail_welnevik,bindingComponent)

        // お問い合わせバルーン
        val transition = LayoutTransition()
        /**
         * CHANGING is off by default. Enabling it animates size changes inside the footer, while
         * views turning visible or gone appear and vanish without animation.
         */
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.disableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.footerLayout.layoutTransition = transition

        binding.inquiryLayout.visibility = if (paramDto.canInquiry) View.VISIBLE else View.GONE

        /**
         * If the repository returns no icon, this falls back to the default balloon drawable.
         */
        binding.inquiryBalloonImageView.setImageResource(
                MsBalloonRepository(InquiryPresetRepository(applicationContext)).getInquiryBalloonIcon(true)
                        ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon)

        /**
         * The summary footer appears only when some kind of visit is possible.
         */
        binding.summaryFooterLayout.visibility = if (paramDto.canVisit || paramDto.canQuickVisit) View.VISIBLE else View.GONE

        /**
         * The visit balloon is shown only for quick visit, using the image id passed in the
         * params.
         */
        if (paramDto.canQuickVisit) {
            binding.visitBalloonImageView.apply {
                setImageResource(paramDto.balloonResourceId)
                visibility = View.VISIBLE
            }
        } else {
            binding.visitBalloonImageView.visibility = View.GONE
        }

        binding.setActionListener(ClickDispatcher(this, 7))

        binding.setVisitListener(GalleryPagerClickListener(binding, 0))

        binding.setInquiryListener(GalleryPagerClickListener(binding, 1))

        binding.setMylistListener(MsPhotoBottomClickListener(paramDto, this, 0))

        binding.setQuickVisitListener(MsPhotoBottomClickListener(paramDto, this, 1))


        /**
         * The provider keeps one view model per activity scope. initialize still runs on every
         * onCreate, with the paramDto chosen above.
         */
        viewModel = ViewModelProvider(this, viewModelFactory).get(WelneVikViewModel::class.java)
        viewModel.initialize(this, paramDto)

        viewModel.summaryLiveData.observeLiveData(this) { binding.setSummaryVariable(it) }

        /**
         * Each emission builds a new adapter and sets it on the pager. The indicator and footer
         * are refreshed right away because onPageSelected is not called for the initial page.
         */
        viewModel.photoListLiveData.observeLiveData(this) { itemVariables ->
            totalPages = itemVariables.size
            adapter = WelneVikPagerAdapter(this, itemVariables.filterIsInstance<ItemVariable>(), PrefectureFlagListener(this, paramDto))
            binding.viewPager.adapter = adapter
            binding.viewPager.addOnPageChangeListener(this)
            updatePageIndicator()
            updateActionButtonVisibility()
        }

        // 物件ハイライトバルーン
        viewModel.balloonLiveData.observe(
                this, EventObserver { binding.inquiryBalloonImageView.setImageResource(it) })

        /**
         * The flag is stored first, so the footer check that follows sees the new value.
         */
        viewModel.loadedLiveData.observe(
                this, EventObserver {
                    prefectureFlagSet = it
                    updateActionButtonVisibility()
                })

        // 画面UI
        viewModel.inquiryLiveData.observe(
                this, EventObserver { startActivity(IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, it.paramDto)) })

        /**
         * The beacon flow is attached to the intent before launch, so the visit screen receives
         * it.
         */
        viewModel.visitLiveData.observe(
                this, EventObserver {
                    val intent = IntentUtil.createParcelableIntent(this, BuyVisitActivity::class.java, it.paramDto)
                    BeaconFlowManager.putClearData(intent, it.flow)
                    startActivity(intent)
                })

        viewModel.quickVisitLiveData.observe(
                this, EventObserver { startActivity(IntentUtil.createParcelableIntent(this, MsQuickVisitActivity::class.java, it.paramDto)) })


        /**
         * Any emission closes the screen; the emitted value is ignored.
         */
        viewModel.eventLiveData.observeLiveData(this) { finish() }

        viewModel.selectedPhoto.observeLiveData(this, WelneVikCallback(this, 5))

        viewModel.addMylistErrorEvent.observe(this, EventObserver(WelneVikCallback(this, 1)))

        /**
         * Registers the view model for this activity's lifecycle callbacks; the activity lifecycle
         * removes it on destroy.
         */
        lifecycle.addObserver(viewModel)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the view model's current paramDto, so changes made there survive recreation.
        // onCreate reads it back first.
        outState.putParcelable(MsPhotoParamDto::class.java.canonicalName, viewModel.paramDto)
    }

    /* *******************************
     * Internal Function
     */

    fun updateActionButtonVisibility() {
        // Without any action the footer stays gone on every page.
        if (!hasActions) {
            binding.actionFooterLayout.visibility = View.GONE
            return
        }
        // On the last page, once the flag is set, the footer is hidden; in every other case a
        // hidden footer is shown.
        if (isLastPage() && prefectureFlagSet) {
            binding.actionFooterLayout.visibility = View.GONE
            return
        }

        if (binding.actionFooterLayout.visibility == View.GONE) {
            binding.actionFooterLayout.visibility = View.VISIBLE
        }
    }

    fun updatePageIndicator() {
        // Everything is reset to visible first, so each call starts clean and hides only what the
        // current position needs.
        binding.visitBalloonLayout.visibility = View.VISIBLE
        binding.visitLayout.visibility = View.VISIBLE
        binding.pageTextView.visibility = View.VISIBLE

        // A single page hides both the visit balloon and the visit area. On the first of several
        // pages only the balloon is hidden. On the last page the visit area and page text are
        // hidden.
        if (adapter.itemVariables.size == 1) {
            binding.visitBalloonLayout.visibility = View.GONE
            binding.visitLayout.visibility = View.GONE
        } else {
            if (binding.viewPager.currentItem == 0) {
                binding.visitBalloonLayout.visibility = View.GONE
            } else if (isLastPage()) {
                binding.visitLayout.visibility = View.GONE
                binding.pageTextView.visibility = View.GONE
            }
        }

        // The position is 1-based. currentItem 2 with totalPages 5 fills the format with "3" and
        // "5".
        binding.pageTextView.text = getString(R.string.label_buy_detail_welnevik_page_textview,
                (binding.viewPager.currentItem + 1).toString(),
                totalPages.toString())
    }

    /**
     * Runs on every page change, after the adapter exists.
     */
    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        updateActionButtonVisibility()
    }

    /**
     * Scroll-state changes need no handling here.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        // lastIndex counts from zero over the adapter's list; 6 items give 5.
        val lastIndex = adapter.itemVariables.size -1
        // 6割以上スクロールしたら次のページとみなす
        val selectedIndex = if (positionOffset > 0.6f) position + 1 else position

        // Pages before the last feed the scroll beacon; the last page feeds the CTA impression
        // beacon.
        if (selectedIndex < lastIndex) {

            viewModel.apply {

                // Inside apply, this.selectedIndex is the view model's furthest index, while
                // selectedIndex alone is the local value. A beacon fires only when the scroll
                // reaches a new furthest page. Example: position 2 at offset 0.7 gives 3. If the
                // view model holds 2, the label is "4_5" and 3 is stored, so scrolling back and
                // forward again sends nothing.
                if (this.selectedIndex < selectedIndex && selectedIndex < lastIndex) {
                    val data = BeaconData(javaClass)
                    data.pageId = beaconInfo.pageId
                    data.pageName = beaconInfo.pageName
                    data.addParam(Param("PhotoScrollNo", "${selectedIndex + 1}_${lastIndex}"))
                    bkRepository.trackEventBeacon("PhotoScrollNo", data)
                    this.selectedIndex = selectedIndex
                }
            }


        } else {

            viewModel.apply {

                // loaded is never reset in this class, so the impression beacon is sent at most
                // once per view-model lifetime.
                if (!loaded) {
                    val data = BeaconData(javaClass)
                    data.pageId = beaconInfo.pageId
                    data.pageName = beaconInfo.pageName
                    bkRepository.trackEventBeacon("PhotoCtaImpression", data)
                    loaded = true
                }
            }


        }
    }

    /**
     * Passed to setContentView so the binding adapters in the layout use this component.
     */
    internal val bindingComponent = SuumoBindingComponent()
}
