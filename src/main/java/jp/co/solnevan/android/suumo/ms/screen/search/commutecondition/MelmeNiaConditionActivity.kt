/*
 * Hosts the commute condition screen and the state its helper classes share through the public
 * `binding`, `viewModel` and `destinationIndex`. `onCreate` takes the `BuyListParamDto` from saved
 * state or the intent, and builds the binding and view model. It then wires the footer and
 * add-station click listeners and subscribes thirteen LiveData streams to
 * `CommuteConditionEventHandler` instances, each told apart by its int. It calls
 * `viewModel.initialize` last, so every observer is in place before the first values arrive. Row
 * listeners set `destinationIndex` before a picker opens, and `onActivityResult` reads it to place
 * the returned station. Keyboard visibility drives the footer and the touch listener of the filter
 * view.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view.MelmeNiaConditionDestinationView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView

class MelmeNiaConditionActivity : BaseActivity() {

    class ActivityRequestCode
    class DialogTag

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var binding: MelmeNiaConditionActivityBinding
    lateinit var viewModel: MelmeNiaConditionViewModel

    var gestureDetector: GestureDetector? = null

    /**
     * Starts at 0, so a station result that arrives before any row listener has run goes to the
     * first row.
     */
    var destinationIndex: Int = DEFAULT_VALUE
    var isFooterVisible = true

    /**
     * Nothing more happens on finish unless a target prefecture has been chosen. The prefecture
     * code fills sourceId, searchType and prefectureCode, which the top reads.
     */
    override fun finish() {
        super.finish()
        viewModel.targetPrefecture?.let { prefectureCode ->
            val flowData = BeaconFlowData().apply {
                sourceId = prefectureCode
                searchType = prefectureCode
                this.prefectureCode = prefectureCode
            }
            // Only `flowType` is copied from the view model's param; the observer at index 7
            // receives it together with `flowData`.
            FlowTypeParamDto().also {
                it.flowType = viewModel.flowTypeParamDto.flowType
            }.let {
                viewModel.noPropertyLiveData.setValue(Event(TransitionData(it, flowData)))
            }
        }
    }

    /** The action listener of the destination row at the given position. */
    fun createDestinationViewActionListener(index: Int): MelmeNiaConditionDestinationView.ActionListener =
        DestinationViewActionListener(this, index)

    /**
     * The add-station layout is hidden only at exactly three rows. For example, 2 rows leaves it
     * visible and 3 hides it; any other count shows it.
     */
    fun updateFooterVisibility() {
        binding.addStationLayout.visibility =
                if (binding.destinationContainerLayout.childCount == 3) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cancelled or failed results are dropped before the request code is checked, and
            // every branch also requires non-null data.
            resultCode != Activity.RESULT_OK -> return
            // station selection
            requestCode == 10 && data != null -> {
                data.getParcelableExtraCompat(CommuteStationDto::class.java)?.let { station ->
                    viewModel.destinations[destinationIndex].station = station
                    viewModel.refreshDestinations()
                }
            }
            // search filter
            requestCode == 2 && data != null -> {
                data.getParcelableExtraCompat(PropertyListRequestDto::class.java)?.let { request ->
                    (viewModel.paramDto as BuyListParamDto).propertyListRequestDto = request
                    viewModel.fetchProperties()
                }
                return
            }
            // prefecture selection
            requestCode == 11 && data != null -> {
                data.getParcelableExtraCompat(PrefectureDto::class.java)?.let { prefecture ->
                    viewModel.targetPrefecture = prefecture.prefectureCd
                    (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.prefectureCd = prefecture.prefectureCd
                }
                return
            }
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectMelmeNiaConditionActivity(this)
        // Saved state wins over the intent, so a recreated activity resumes from the `paramDto`
        // written in `onSaveInstanceState`.
        val defaultValue: BuyListParamDto = savedInstanceState?.getParcelableCompat(BuyListParamDto::class.java)
            ?: SharedHelpers.requireParamDto(intent, BuyListParamDto::class.java, "getParamDto(...)") as BuyListParamDto
        binding = inflateTabBinding(
                R.layout.activityx_mscommutecondition,
                SuumoBindingComponent()
        )
        // Needs `viewModelFactory`, which the injection two lines above must already have filled.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MelmeNiaConditionViewModel::class.java)
        // The keyboard starts hidden; `onUserLeaveHint` later switches the mode to visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        binding.toolbar.setTitle(R.string.title_commuting_time)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        // A confirmed single tap moves focus to the scroll content, which takes focus from any
        // destination field and so starts its station lookup.
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                binding.scrollContentLayout.requestFocus()
                return true
            }
        })
        binding.footerButton.addButton(
                getString(R.string.label_common_search_button),
                2,
                1f,
                MsButtonView.Tag.searchKey,
                MelmeNiaConditionClickListener(this, 0))
        binding.footerButton.addButton(
                getString(R.string.label_common_add_condition_button),
                3,
                1f,
                MsButtonView.Tag.conditionKey,
                MelmeNiaConditionClickListener(this, 1))
        // The search button, the add-condition button and the add-station card use
        // `MelmeNiaConditionClickListener` indexes 0, 1 and 2 respectively.
        binding.addStationButtonCardView.setOnClickListener(MelmeNiaConditionClickListener(this, 2))
        // These first two streams use `observeLiveData`; the other eleven are wrapped in
        // `EventObserver`.
        viewModel.destinationListLiveData.observeLiveData(this, CommuteConditionEventHandler(this, 0))
        viewModel.hasStationLiveData.observeLiveData(this, CommuteConditionEventHandler(this, 1))
        viewModel.addDestinationLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 2)))
        viewModel.removeDestinationLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 3)))
        viewModel.conditionChangeLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 4)))
        viewModel.stationSelectLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 5)))
        viewModel.propertyListLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 6)))
        viewModel.noPropertyLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 7)))
        viewModel.timeSelectLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 8)))
        viewModel.transferSelectLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 9)))
        viewModel.loadingLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 10)))
        viewModel.prefectureDialogLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 11)))
        viewModel.alertDialogLiveData.observe(this, EventObserver(CommuteConditionEventHandler(this, 12)))
        // Called after every observer is registered, so values posted during initialization reach
        // a handler.
        viewModel.initialize(this, defaultValue)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState.apply {
            // Stores the current `paramDto` under the class's canonical name for `onCreate` to
            // restore.
            putParcelable(BuyListParamDto::class.java.canonicalName, viewModel.paramDto)
        })
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onSoftInputVisibilityChanged(open: Boolean) {
        super.onSoftInputVisibilityChanged(open)

        // `isFooterVisible` takes the value of `open`, which is true while the footer itself is
        // set to gone.
        isFooterVisible = open
        binding.footerLayout.visibility = if (open) View.GONE else View.VISIBLE

        // A new touch listener replaces the old one on every keyboard change, carrying the current
        // `open` flag.
        binding.commutingFilterView.setOnTouchListener(CommuteConditionTouchListener(this, open, 0))
    }

    companion object {
        /**
         * Used as the starting value of `destinationIndex`.
         */
        const val DEFAULT_VALUE = 0
    }
}
