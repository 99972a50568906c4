/*
 * Hosts a full-screen, swipeable gallery of a property's photos, with an optional trailing action
 * page, a summary header and an action footer. It reads its parameter DTO from saved state or the
 * intent, hands it to the view model, and then only reacts to view model LiveData. The first item
 * list builds the pager adapter and its listeners; later lists just replace the adapter's items.
 * Each page change recomputes the arrows, the page counter and the footer, and one-shot events
 * from the view model open dialogs or start the inquiry, visit, quick-visit and detail screens.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.legacy.activity.buy.IntentParamReader
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.adapter.MsPropertyListGalleryAdapter
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsPropertyListGalleryViewModel
import jp.co.solnevan.android.suumo.legacy.animateTranslationY
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.observeData

class MsPropertyListGalleryActivity : BaseActivity() {

    companion object {
        /**
         * Initial photo count, used until the first item list arrives.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Set only from the first item list, so the "current of total" text keeps counting the photos
     * of that first list.
     */
    private var photoCount = DEFAULT_VALUE
    /**
     * True when the first list holds an ActionItemVariable; the action page then replaces the page
     * counter and the footer on the last page.
     */
    private var hasActionItem = false

    /**
     * These lazy views read the lateinit binding, so they must not be touched before
     * setContentView has run in onCreate.
     */
    private val actionFooterBinding by lazy { binding.actionFooter }
    private val previousArrowLayout by lazy { binding.previousArrow }
    private val nextArrowLayout by lazy { binding.nextArrow }
    private val pageCardView by lazy { binding.pageCard }
    private val pageTextView by lazy { binding.pageText }

    private lateinit var adapter: MsPropertyListGalleryAdapter

    private val bindingComponent = SuumoBindingComponent()
    private lateinit var binding: MsPropertyListGalleryActivityBinding

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    private lateinit var viewModel: MsPropertyListGalleryViewModel

    /**
     * Zero-based index compare: with 6 items, page index 5 is last; an empty item list gives -1,
     * which never matches.
     */
    private fun isLastPage() = binding.viewPager.currentItem == adapter.itemVariables.size - 1

    /**
     * Guards the item list observer so the adapter and the page listener are created once per
     * activity instance.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init dagger injection
        (application as SuumoApplication).appComponent?.inject(this)
        // Saved state takes precedence over the launching intent, so a recreated activity keeps
        // the DTO it was last given.
        val dto = savedInstanceState?.getParcelableCompat(MsPropertyListGalleryParamDto::class.java)
            ?: IntentParamReader.getParamDto(intent, MsPropertyListGalleryParamDto::class.java, "getParamDto(...)")

        binding = DataBindingUtil.setContentView(this, R.layout.activityx_buy_mspropertylistgallery, bindingComponent)
        // Only size and position changes of the content children animate; views that appear or
        // disappear switch without a transition.
        binding.contentLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
        }
        binding.setOnCloseClick(View.OnClickListener { finish() })
        // The arrows are hidden at the first and last pages by updatePageIndicator, so these steps
        // are only offered where a neighbour page exists.
        binding.setOnPreviousClick(View.OnClickListener { binding.viewPager.currentItem -= 1 })
        binding.setOnNextClick(View.OnClickListener { binding.viewPager.currentItem += 1 })
        // In the footer, the map button opens the visit flow, the set button the inquiry flow and
        // the clear button the detail screen, each through the view model with true.
        val actionFooterCallback = View.OnClickListener { viewModel.openVisit(true) }
        binding.actionFooter.apply {
            setOnMapClick(actionFooterCallback)
            setOnSetClick(View.OnClickListener { viewModel.openInquiry(true) })
            setOnClearClick(View.OnClickListener { viewModel.openDetail(true) })
        }

        //Init viewmodel & observer data
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyListGalleryViewModel::class.java)
        viewModel.setup(this, dto)

        // observeData passes each value to the block; setting the binding variables lets the
        // layout render summary and footer.
        viewModel.summaryData.observeData(this) {
            binding.summary = it
        }
        viewModel.footerData.observeData(this) {
            binding.actionFooterVariable = it
        }
        viewModel.itemList.observeData(this) {
            // Counts are taken once here: with five PhotoItemVariable entries plus one
            // ActionItemVariable, photoCount is 5 and hasActionItem is true.
            if (firstLoad) {
                photoCount = it.count { e -> e is PhotoItemVariable }
                hasActionItem = it.any { e -> e is ActionItemVariable }
                adapter = MsPropertyListGalleryAdapter(
                    this,
                    it,
                    listener = object : MsPropertyListGalleryAdapter.ActionListener {
                        // Tapping a photo closes the gallery.
                        override fun onPhotoTapped() = finish()

                        override fun onRecommendClicked() = viewModel.openDetail(true)

                        override fun onMapButtonClicked() = viewModel.openVisit(true)

                        // Toggles the prefecture layout from its current on-screen state, flips
                        // the view model flag to match, stores it under "prefecture_photo_flg" and
                        // redraws the pages so they read the new flag.
                        override fun onCloseButtonClicked() {
                            binding.prefectureLayout.isVisible = !binding.prefectureLayout.isShown
                            viewModel.firstLoad = !viewModel.firstLoad
                            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", viewModel.firstLoad)
                            adapter.notifyDataSetChanged()
                        }

                        // Confirming forces the flag and layout on and redraws the pages, while
                        // cancelling forces them off without a redraw.
                        override fun onNoteConfirmed() {
                            binding.prefectureLayout.isVisible = true
                            viewModel.firstLoad = true
                            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", true)
                            adapter.notifyDataSetChanged()
                        }

                        override fun onNoteCancelled() {
                            binding.prefectureLayout.isVisible = false
                            viewModel.firstLoad = false
                            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", false)
                        }

                        override fun onSetButtonClicked() = viewModel.openInquiry(true)

                        override fun onClearButtonClicked() {
                            // The cast assumes the view model's DTO is the gallery DTO; another
                            // type would throw ClassCastException.
                            val projectCd = (viewModel.getParamDto() as MsPropertyListGalleryParamDto).projectCd
                            // singleOrNull yields null both when no bookmark matches and when
                            // several do, so duplicates fall through to the add branch; each
                            // stored bookmark is cast to BaibaiBookmarkDto.
                            val bookMarkItem: BookmarkDto? = viewModel.mylistRepository.bookmarks.singleOrNull { e ->
                                (e as BaibaiBookmarkDto).projectCd == projectCd
                            }
                            if (bookMarkItem != null) {
                                // 既にマイリストに登録済みだったら削除。
                                viewModel.mylistRepository.removeBookmark(projectCd)
                                viewModel.refreshItems()
                            } else {
                                // addBookmark's result picks the follow-up: 0 sends the
                                // "AddMylist" beacon and refreshes, 2 fires extraEvent, which
                                // shows the mylist limit dialog, and any other value does nothing.
                                when (viewModel.mylistRepository.addBookmark(viewModel.getPropertyItem())) {
                                    0 -> {
                                        viewModel.bkRepository.sendBeacon(
                                            "AddMylist",
                                            BeaconData(viewModel.javaClass)
                                        )
                                        viewModel.refreshItems()
                                    }
                                    2 -> viewModel.extraEvent.value = Event(Unit)
                                }
                            }
                        }
                    }
                )
                // Each selected page refreshes the indicator and footer; the pager does not invoke
                // this for the page shown when the adapter is attached, hence the direct calls
                // below.
                binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) = Unit

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) = Unit

                    override fun onPageSelected(position: Int) {
                        updatePageIndicator()
                        updateActionFooter()
                    }
                })
                binding.viewPager.adapter = adapter
                updatePageIndicator()
                updateActionFooter()
                firstLoad = false
            } else {
                // Later lists only swap the items; photoCount and hasActionItem keep their
                // first-load values.
                adapter.itemVariables = it
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.loadingState.observe(this, EventObserver {
            // A fresh manager is built for every event, both to show and to dismiss; if the
            // progress dialog calls its listener, the activity finishes.
            val manager = ProgressDialogFragmentX.Manager()
            if (it) {
                manager.listener = {
                    finish()
                }
                manager.show(this)
            } else {
                manager.dismiss(this)
            }
        })

        // Any network error shows one alert whose dismiss listener and OK button both finish the
        // activity.
        viewModel.errorEvent.observe(this, EventObserver {
            val alt = AlertDialogFragmentX.Manager("alertBack", "", getString(R.string.msg_common_network_error_dialog_body))
            alt.listener = {
                finish()
            }
            alt.addButton("OK") { finish() }
            alt.show(this)
        })

        viewModel.extraEvent.observe(this, EventObserver {
            AlertDialogFragmentX.Manager(
                tag = "alert",
                title = getString(R.string.label_common_mylist_limit_dialog_title),
                body = getString(R.string.label_common_mylist_limit_dialog_body)
            ).show(this)
        })

        viewModel.inquiryEvent.observe(this, EventObserver {
            startActivity(
                IntentUtil.createParcelableIntent(
                    this,
                    RalvoVelInputActivity::class.java,
                    it.param
                )
            )
        })

        // The visit screen gets the event's beacon flow data plus entry code "403"; the
        // quick-visit screen below gets the same entry code but no flow data.
        viewModel.visitEvent.observe(this, EventObserver {
            val intent = IntentUtil.createParcelableIntent(
                this,
                BuyVisitActivity::class.java,
                it.param
            )
            BeaconFlowManager.putFlowData(intent, it.beaconData)
            intent.putExtra(MsParam.ENTRY_CODE, "403")
            startActivity(intent)
        })

        viewModel.quickVisitEvent.observe(this, EventObserver {
            val intent = IntentUtil.createParcelableIntent(
                this,
                MsQuickVisitActivity::class.java,
                it.param
            )
            intent.putExtra(MsParam.ENTRY_CODE, "403")
            startActivity(intent)
        })

        // Opening the detail screen replaces this gallery, which finishes right after starting it.
        viewModel.detailEvent.observe(this, EventObserver {
            startActivity(
                IntentUtil.createParcelableIntent(
                    this,
                    MsPropertyDetailActivity::class.java,
                    it.param
                )
            )
            finish()
        })

        // auto setup when ui lifecycle
        lifecycle.addObserver(viewModel)
    }

    /**
     * Footer visibility follows the page: on the last page with an action item and the footer
     * visible, isShow is cleared and the previous arrow moves up by half the footer height;
     * whenever the footer is GONE, isShow is set and the arrow moves back to 0. The same footer
     * instance is mutated and set again so LiveData re-notifies the binding observer; with a null
     * value nothing changes except the arrow animation.
     */
    private fun updateActionFooter() {
        val footerRoot = actionFooterBinding.root
        if (isLastPage() && hasActionItem && footerRoot.visibility == View.VISIBLE) {
            viewModel.footerData.value?.apply {
                isShow = false
                viewModel.footerData.value = this
            }
            previousArrowLayout.animateTranslationY(-(footerRoot.height / 2))
        } else if (footerRoot.visibility == View.GONE) {
            viewModel.footerData.value?.apply {
                isShow = true
                viewModel.footerData.value = this
            }
            previousArrowLayout.animateTranslationY(0)
        }
    }

    /**
     * Everything is made visible first and then hidden per case, so no state from the previous
     * page lingers.
     */
    private fun updatePageIndicator() {
        previousArrowLayout.isVisible = true
        nextArrowLayout.isVisible = true
        pageCardView.isVisible = true
        pageTextView.isVisible = true
        // A single item hides both arrows, and this check wins over the first and last page cases.
        if (adapter.itemVariables.size == 1) {
            previousArrowLayout.isVisible = false
            nextArrowLayout.isVisible = false
        } else {
            if (binding.viewPager.currentItem == 0) {
                previousArrowLayout.isVisible = false
            } else if (isLastPage()) {
                nextArrowLayout.isVisible = false
                // With an action item, the last page is that action page, so the photo counter is
                // hidden there.
                pageCardView.isVisible = !hasActionItem
                pageTextView.isVisible = !hasActionItem
            }
        }
        // Shows the one-based page over photoCount: with 5 photos on page index 2 the text gets
        // "3" and "5".
        pageTextView.text = getString(
            R.string.label_buy_mspropertylistgallery_page_textview,
            (binding.viewPager.currentItem + 1).toString(), photoCount.toString()
        )
    }

    /**
     * Common base for pager items; the activity tells photo and action pages apart only by type
     * checks.
     */
    abstract class ItemVariable
    data class SummaryVariable(
        val imageUrl: String?,
        val propertyName: String?,
        val price: SpannableStringBuilder,
        val subText: String
    ) {
        /**
         * Both flags are computed once at construction; a null or empty name counts as empty,
         * while subText is non-null.
         */
        val isPropertyNameEmpty: Boolean = propertyName.isNullOrEmpty()
        val isSubTextEmpty: Boolean = subText.isEmpty()
    }

    /**
     * Fields default to empty strings when omitted, and may also be null.
     */
    data class PhotoItemVariable(
        val imageUrl: String? = "",
        val category: String? = "",
        val caption: String? = ""
    ) : ItemVariable()

    data class ActionItemVariable(
        val projectCd: String,
        val canInquiry: Boolean,
        val inquiryBalloonResourceId: Int,
        val canVisit: Boolean,
        val canQuickVisit: Boolean,
        val quickVisitBalloonResourceId: Int,
        val mylistText: String,
        val mylistDrawable: Int
    ) : ItemVariable()

    /**
     * Properties are var so updateActionFooter can flip isShow in place before setting the value
     * again.
     */
    data class ActionFooterVariable(
        var isShow: Boolean = false,
        var canInquiry: Boolean = false,
        var inquiryBalloonResourceId: Int? = null,
        var canVisit: Boolean = false,
        var canQuickVisit: Boolean = false,
        var quickVisitBalloonResourceId: Int = 0
    )
}
