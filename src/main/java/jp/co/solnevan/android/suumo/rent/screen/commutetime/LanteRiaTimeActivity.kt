/*
 * Hosts the commute-time condition screen and keeps the screen and its view model in step. In
 * onCreate it injects dependencies and reads the parameters, preferring saved state over the
 * intent. It then builds the binding and view model, wires the footer and add-station clicks,
 * attaches a numbered handler to each view-model stream, and only then calls initializeFromParams.
 * Dialog choices and activity results write into the destination at destinationIndex and call
 * publishDestinations. Each row's listener sets destinationIndex before it posts an event or opens
 * a dialog, so results come back to that row.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import jp.co.solnevan.android.suumo.legacy.getParamDto
import jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view.LanteRiaTimeDestinationView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.LanteRiaConditionsBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTimeConstants
import jp.co.solnevan.android.suumo.legacy.constants.CommutingTransferNumberConstants
import jp.co.solnevan.android.suumo.legacy.dto.app.CommuteStationDto
import jp.co.solnevan.android.suumo.legacy.dto.app.PrefectureDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.CommuteConditionTouchListener
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeParamDto

/**
 * Implements SingleChoiceDialogFragment.DialogListener, so choices from single-choice dialogs come
 * back through onChoiceConfirmed and onCancelled2.
 */
class LanteRiaTimeActivity : BaseActivity(), SingleChoiceDialogFragment.DialogListener {

    companion object {
        /**
         * Starting value of destinationIndex, so the first row is the target until a row listener
         * picks another.
         */
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var binding: LanteRiaConditionsBinding
    lateinit var viewModel: LanteRiaTimeViewModel
    /**
     * The destination row that the next dialog choice or activity result applies to.
     * LanteRiaTimeDestinationListener sets it from its own row index, and onChoiceConfirmed and
     * onActivityResult read it.
     */
    var destinationIndex = DEFAULT_INDEX
    lateinit var gestureDetector: GestureDetector
    val bindingComponent = SuumoBindingComponent()
    /**
     * Set to the soft keyboard's visibility each time onSoftInputVisibilityChanged runs; starts as
     * true.
     */
    var isConditionVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //DaggerInject
        (application as SuumoApplication).appComponent?.injectLanteRiaTimeActivity(this)
        // A saved bundle wins over the intent, so after recreation the view model is rebuilt from
        // the paramDto that onSaveInstanceState stored, not from the original launch parameters.
        val paramDto = savedInstanceState?.getParcelableCompat(LanteRiaTimeParamDto::class.java)
                ?: intent.getParamDto(LanteRiaTimeParamDto::class.java)
        binding = inflateTabBinding(R.layout.rent_commutetime, bindingComponent = bindingComponent)
        //ViewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(LanteRiaTimeViewModel::class.java)
        // Keeps the keyboard hidden when the screen opens; onUserLeaveHint later switches the mode
        // to SOFT_INPUT_STATE_VISIBLE.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        //Toolbar
        binding.toolbar.apply {
            setTitle(R.string.title_commuting_time)
            ToolbarHelper.setUpNavigation(this, this@LanteRiaTimeActivity)
        }
        //GestureDetector
        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // onSingleTapConfirmed fires only once the detector has ruled out a double tap, so a
            // double tap does not move focus.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Moving focus to the container takes it away from a focused destination edit
                // text. Losing focus is what starts the station lookup in
                // LanteRiaTimeDestinationListener.
                binding.stationContainer.requestFocus()
                return true
            }
        })
        // The footer shows the search buttons and hides the configure buttons on this screen.
        binding.rentSearchFlowFooter.buttonsForSearch.isVisible = true
        binding.rentSearchFlowFooter.buttonsForConfigure.isGone = true
        // The search button, the condition button and the add-station card each get a
        // LanteRiaTimeClickListener that differs only by the number passed (0, 1, 2).
        binding.rentSearchFlowFooter.searchButton.setOnClickListener(
                LanteRiaTimeClickListener(this, 0)
        )
        binding.rentSearchFlowFooter.conditionButton.setOnClickListener(
                LanteRiaTimeClickListener(this, 1)
        )
        binding.addStationButtonCardView.setOnClickListener(
                LanteRiaTimeClickListener(this, 2)
        )

        /** observe */
        viewModel.destinationsData.observeLiveData(this, LanteRiaTimeActionHandler(this, 12))
        viewModel.stationSelectedData.observeLiveData(this, LanteRiaTimeActionHandler(this, 0))
        viewModel.destinationVariableData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 1)))
        viewModel.stationsData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 2)))
        viewModel.timeConditionData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 3)))
        viewModel.transferConditionData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 4)))
        viewModel.destinationErrorData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 5)))
        viewModel.conditionDialogData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 6)))
        viewModel.networkErrorData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 7)))
        viewModel.selectedStationData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 8)))
        viewModel.loadingData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 9)))
        viewModel.prefectureDialogData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 10)))
        viewModel.alertDialogData.observe(this, EventObserver(LanteRiaTimeActionHandler(this, 11)))
        // Runs after every observer is attached, so values posted during initialization have a
        // handler waiting for them.
        viewModel.initializeFromParams(this, paramDto)
    }

    /**
     * While the keyboard is up, the station list is hidden. The filter view's touch listener is
     * replaced with one built from the current visibility, so each change installs a fresh
     * listener.
     */
    override fun onSoftInputVisibilityChanged(visible: Boolean) {
        super.onSoftInputVisibilityChanged(visible)
        isConditionVisible = visible
        binding.stationListLayout.isVisible = !visible
        binding.commutingFilterView.setOnTouchListener(
                CommuteConditionTouchListener(this, visible, 1)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the view model's current paramDto under the class's canonical name; onCreate
        // reads it back from the same bundle.
        outState.putParcelable(LanteRiaTimeParamDto::class.java.canonicalName, viewModel.paramDto)
        super.onSaveInstanceState(outState)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * A null value is ignored. The key picks whether the time or the transfer setting of the
     * current destination changes. The value is looked up in the checked labels of the matching
     * constant map, and an unknown value returns without touching the destination.
     */
    override fun onChoiceConfirmed(key: String?, value: String?) {
        if (value == null) return
        when (key) {
            DialogTag.CHANGE_TIME -> {
                viewModel.apply {
                    // Logged before the label lookup, so it is recorded even when the value turns
                    // out to be unknown.
                    analytics.run { logTapTukin(destinationIndex) }
                    val checkedValues = ConditionUtil.getCheckedValues(CommutingTimeConstants.timeLabelMap)
                    val displayName = checkedValues[value] ?: return
                    destinations[destinationIndex].time.apply {
                        this.displayName = displayName
                        this.value = value
                    }
                    publishDestinations()
                }
            }
            DialogTag.CHANGE_LOACTION -> {
                viewModel.analytics.apply {
                    // tt_cnt is the one-based row number: destinationIndex 0 sends "1", and 2
                    // sends "3". The beacon is sent before the label lookup.
                    val beaconData = createBeaconData().apply { addParam(Param("tt_cnt", (destinationIndex + 1).toString())) }
                    BkRepository.trackEventBeacon(bkRepository, "TapNorikae", beaconData)
                }
                viewModel.apply {
                    val checkedValues = ConditionUtil.getCheckedValues(CommutingTransferNumberConstants.transferLabelMap)
                    val displayName = checkedValues[value] ?: return
                    destinations[destinationIndex].transfer.apply {
                        this.displayName = displayName
                        this.value = value
                    }
                    publishDestinations()
                }
            }
        }
    }

    /**
     * Cancelling a choice leaves every destination as it was.
     */
    override fun onCancelled2(key: String?) {}

    /**
     * Any result other than RESULT_OK is dropped. For each request code, a missing intent or a
     * missing parcelable extra also returns with no change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            ActivityRequestCode.RESOLVE_DESTINATIONS -> {
                data ?: return
                val stationDto = data.getParcelableExtraCompat(CommuteStationDto::class.java) ?: return
                viewModel.apply {
                    // The returned station replaces the one on the row chosen before the screen
                    // was opened, then the list is republished.
                    destinations[destinationIndex].station = stationDto
                    publishDestinations()
                    analytics.logTapTukin(destinationIndex)
                }
            }
            ActivityRequestCode.SELECT_PREFECTURE -> {
                data ?: return
                val prefectureDto = data.getParcelableExtraCompat(PrefectureDto::class.java) ?: return

                viewModel.apply {
                    // Only stores the prefecture in the view model and in the list request.
                    // Nothing is republished or fetched here.
                    targetPrefecture = prefectureDto.prefectureCd
                    listParamDto.propertyListRequestDto.prefectureCd = this.targetPrefecture
                }
            }
            ActivityRequestCode.SEARCH_PROPERTY_LIST -> {
                data ?: return
                val propertyListRequestDto = data.getParcelableExtraCompat(PropertyListRequestDto::class.java) ?: return
                viewModel.apply {
                    // The returned request replaces the whole stored request before
                    // fetchPropertyList runs, so the fetch uses the returned conditions.
                    listParamDto.propertyListRequestDto = propertyListRequestDto
                    fetchPropertyList()
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(). When targetPrefecture is null, nothing more happens.
        // Otherwise the prefecture code fills both searchType and sourceId, and flowType is set to
        // 1.
        viewModel.apply {
            val targetPref = targetPrefecture ?: return@apply
            val sourceBeaconData = BeaconFlowData().apply {
                searchType = targetPref
                sourceId = targetPref
            }
            val flowTypeParamDto = FlowTypeParamDto().apply {
                flowType = 1

            }
            val cacheParamDto = TransitionData(flowTypeParamDto, sourceBeaconData)
            SharedHelpers.sendTransitionEvent(cacheParamDto, conditionDialogData)
        }
    }

    /**
     * Request codes compared against requestCode in onActivityResult.
     */
    class ActivityRequestCode {
        companion object {
            const val SEARCH_PROPERTY_LIST = 2
            const val RESOLVE_DESTINATIONS = 10
            const val SELECT_PREFECTURE = 11
        }
    }

    /**
     * Dialog keys that come back as key in onChoiceConfirmed to pick the field to change.
     */
    class DialogTag {
        companion object {
            const val CHANGE_TIME = "rent_commute_time_time"
            const val CHANGE_LOACTION = "rent_commute_time_transfer"
        }
    }

    /** The action listener of the destination row at the given position. */
    fun createDestinationViewActionListener(index: Int): LanteRiaTimeDestinationView.ActionListener =
        LanteRiaTimeDestinationListener(this, index)

    fun updateAddButtonVisibility() {
        // The add card is hidden while three destinations are shown.
        binding.addStationLayout.isGone = binding.destinationContainerLayout.childCount == 3
    }
}
