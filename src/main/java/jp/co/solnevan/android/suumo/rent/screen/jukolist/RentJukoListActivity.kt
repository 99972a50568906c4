/*
 * Runs the screen that lists the units (juko) of one rental building. It reads a
 * RentJukoListParamDto from the intent, binds the layout, and routes each view-model stream to a
 * RentJukoListActionHandler. Row expansion is handled here: the list may scroll so the expanded
 * row shows, the row's photo fetch may start, or the photo page may open. Each onResume sets every
 * row's browsed, mylisted and balloon flags from the repositories, and onCreate must run first
 * because it sets up viewModel.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentJukoListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.jukolist.data.RentJukoListParamDto
import jp.co.solnevan.android.suumo.rent.screen.jukolist.ui.adapter.RentJukoListAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil

class RentJukoListActivity : BaseActivity(), AlertDialogFragment.DialogListener {

    companion object {
        /**
         * The horizontal part of the scroll made when an expanded row would extend past the
         * list's bottom edge.
         */
        const val DEFAULT_INDEX = 0
    }

    // injected
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory

    // views
    private lateinit var binding: RentJukoListActivityBinding
    /**
     * Set in onCreate; reading it earlier, as onResume or the row listener would, throws because
     * the property is lateinit.
     */
    lateinit var viewModel: RentJukoListViewModel
    lateinit var adapter: RentJukoListAdapter

    // data
    private val bindingComponent = SuumoBindingComponent()

    // ============================================================================================
    // Lifecycle
    // ============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inject dependencies so that they are ready for field injections.
        (this.application as SuumoApplication).appComponent?.injectRentJukoListActivity(this)

        // initialize views
        binding = DataBindingUtil.setContentView(this
            , R.layout.activityx_rentjukolist
            , bindingComponent
        )

        // initialize view models
        val paramDto = intent.getParcelableExtra(RentJukoListParamDto::class.java.canonicalName) as RentJukoListParamDto
        // ViewModelProvider gives back the activity's existing view model after a configuration
        // change, and initialize is then called again with the same intent extra.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentJukoListViewModel::class.java)
        viewModel.initialize(this, paramDto)

        // observe
        viewModel.jukoVariables.observeLiveData(this@RentJukoListActivity, RentJukoListActionHandler(
            this@RentJukoListActivity, 0))
        // Each one-shot event stream is wrapped in EventObserver, and each handler gets its own
        // integer, so each stream is dispatched separately.
        viewModel.mylistLimitEvent.observe(this, EventObserver(RentJukoListActionHandler(this@RentJukoListActivity, 1)))
        viewModel.detailTransitionEvent.observe(this, EventObserver(RentJukoListActionHandler(this@RentJukoListActivity, 2)))
        viewModel.photoTransitionEvent.observe(this, EventObserver(RentJukoListActionHandler(this@RentJukoListActivity, 3)))
        viewModel.inquiryTransitionEvent.observe(this, EventObserver(RentJukoListActionHandler(this@RentJukoListActivity, 4)))
        viewModel.networkErrorEvent.observe(this, EventObserver(RentJukoListActionHandler(this@RentJukoListActivity, 5)))

        binding.toolbar.setNavigationOnClickListener(
            InquiryConfirmClickListener(this@RentJukoListActivity, 1)
        )

        // Adapter
        val itemActionListener = object : RentJukoListAdapter.ActionListener {
            // isOpened means the row is being expanded, and originHolderHeight is the row's height
            // before expanding.
            override fun onItemExpand(position: Int, isOpened: Boolean, originHolderHeight: Int) {

                // if menu expand
                if (isOpened) {

                    // The expected expanded height is the row's current height plus the carousel's
                    // expected height from the dimension resource.
                    val originHolderFullHeight = (originHolderHeight + resources.getDimensionPixelSize(R.dimen.rent_rentjukosview_carousel_expect_height))

                    // Check if we will have the option to scroll.
                    val loc = IntArray(2)
                    // loc[1] is the window y of the list's top edge, so the list height plus
                    // loc[1] is the list's bottom edge in the window.
                    binding.recyclerView.getLocationInWindow(loc)
                    // Example: 700px full height, a 500px list whose top is at 150px gives 700 -
                    // 650 = 50; the list is only scrolled when this is positive.
                    val overflow = originHolderFullHeight - (binding.recyclerView.height.toInt() + loc[1])
                    if (overflow > 0) {
                        binding.recyclerView.smoothScrollBy(DEFAULT_INDEX, overflow)
                    }

                }

                // The position indexes the intent's juko list, so the adapter's rows must stay in
                // that list's order.
                val propertyCd = paramDto.getJukoInfoList()[position].bukkenCd
                // With no variable for this code, the photo state is left unchanged, though the
                // scroll above has already happened.
                val oldVariable = viewModel.findJukoVariable(propertyCd) ?: return

                // Prepare a value to use later.
                val hasOpenedThisRowRecently = viewModel.pendingItems.contains(propertyCd)
                // Throws if the row has no photo variable.
                val oldPhoto = oldVariable.photo!!

                // A fetch was already started for this row, so expanding or collapsing only
                // toggles visibility and starts no second request.
                if (hasOpenedThisRowRecently) {
                    viewModel.updatePhoto(oldPhoto.copy(isGone = !oldPhoto.isGone))
                    return
                }

                // If just opened photo menu.
                if (oldPhoto.isGone) {
                    val gazoList = oldPhoto.gazoList

                    // If no images fetched yet.
                    if (gazoList == null) {
                        // The photo area is shown at once, with only propertyCd and isGone set,
                        // before any images arrive.
                        viewModel.updatePhoto(RentJukoCassetteViewHolder.PhotoVariable(
                            propertyCd = propertyCd,
                            isGone = false
                        ))

                        // Save propertyCd as pending item
                        viewModel.pendingItems.add(propertyCd)

                        // Start data retrieval at model layer
                        val liveData = viewModel.propertyRepository.getPropertyDetail(propertyCd)
                        // Each loaded result goes to onPropertyPhotosLoaded with the same code, so
                        // the view model can match it to the row.
                        liveData.observeForever { viewModel.onPropertyPhotosLoaded(propertyCd, it) }
                        return
                    }

                    // No images to display.
                    if (RentJukoUtil.hasNoImageUrls(gazoList)) {
                        // Go to photo page.
                        viewModel.findJukoVariable(propertyCd)?.let {
                            val photo = it.photo ?: return
                            viewModel.photoTransitionEvent.postValue(Event(viewModel
                                .createPhotoTransition(photo, 0))
                            )
                        }
                        return
                    }
                }

                // Images are already loaded, so visibility is toggled and isMylistGone follows the
                // row's mylisted flag.
                viewModel.updatePhoto(oldPhoto.copy(
                    isGone = !oldPhoto.isGone,
                    isMylistGone = oldVariable.isMylisted
                ))
            }
        }

        // The adapter shares the activity's binding component and calls back into
        // itemActionListener for row expansion.
        adapter = RentJukoListAdapter(context=this@RentJukoListActivity, bindingComponent = bindingComponent, listener = itemActionListener)
        binding.recyclerView.setAdapter(adapter)

        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        binding.setHeading(paramDto.item.chintaiBukkenNm)
        // The count is the number of units in the intent's list, not the number of rows currently
        // held.
        binding.setSubheading(getString(R.string.label_ui_rent_rentjukosview_juko_count, paramDto.getJukoInfoList().size))

    }

    override fun onResume() {
        super.onResume()

        // Looked up again on every resume, so flags change after the user browses or mylists
        // elsewhere and returns.
        val browsedBukkenCds = viewModel.browsedRepository.getBrowseds2("010")
        val bookmarkedBukkenCds = viewModel.getMylistBukkenCds()

        // Properties browsed 3 times or more and not inquired yet
        val inquiredBukkenCds = viewModel.inquiryHistoryRepository.getValidInquiryHistoryCodes2("040")
        val sortedChintaiHistory = viewModel.historyRepository.getHistories3(1)
            .map { it as ChintaiHistoryDto }
            .filter { it.visitCountSum >= 3 }
            .filterNot { inquiredBukkenCds.contains(it.bukkenCd) } // branch to filter only NOT inquired.

        // Only codes are kept, because the rows below just test whether their code is in this
        // list.
        val filteredChintaiHistory = sortedChintaiHistory
            .map { it.bukkenCd }

        // Update views
        viewModel.jukoVariables.apply {
            // On the first resume there are no rows, so they are built from the intent's list.
            // Later resumes copy the existing rows, so photo state such as a row that was opened
            // is kept and only the three flags change. Example: if unit A was opened and has since
            // been mylisted, it stays open with isMylisted now true.
            when (value.isNullOrEmpty()) {
                true -> value = viewModel.paramDto.getJukoInfoList().map {
                    RentJukoCassetteViewHolder.JukoVariable(
                        context = application,
                        juko = it,
                        isBrowsed = when (browsedBukkenCds.contains(it.bukkenCd)) {
                            true -> true
                            else -> false
                        },
                        isMylisted = when (bookmarkedBukkenCds.contains(it.bukkenCd)) {
                            true -> true
                            else -> false
                        },
                        isShowBalloon = when (filteredChintaiHistory.contains(it.bukkenCd)) {
                            true -> true
                            else -> false
                        },
                        requestDto = viewModel.paramDto.propertyListRequestDto
                    )
                }
                else -> value = value
                    ?.map {
                        // The data class copy keeps each row's photo, context and request fields.
                        it.copy(
                            isBrowsed = when (browsedBukkenCds.contains(it.propertyCd)) {
                                true -> true
                                else -> false
                            },
                            isMylisted = when (bookmarkedBukkenCds.contains(it.propertyCd)) {
                                true -> true
                                else -> false
                            },
                            isShowBalloon = when (filteredChintaiHistory.contains(it.propertyCd)) {
                                true -> true
                                else -> false
                            }
                        )
                    }
            }
        }
    }

    // ============================================================================================
    // Listeners
    // ============================================================================================

    // AlertDialogFragment.DialogListener implementation
    override fun onPositiveClick(reqId: String) {

    }

    override fun onCancelled2(reqId: String) {

    }

}
