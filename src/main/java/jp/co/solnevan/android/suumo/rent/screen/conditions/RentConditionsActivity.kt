/*
 * Runs the rent search-conditions screen. It injects a view model factory, seeds
 * RentConditionsViewModel with the launch parameter and a working PropertyListRequestDto, and
 * binds the layout to the view model. Each one-shot event from the view model goes to a
 * RentConditionsEventHandler, whose eventType picks the reaction, such as a dialog or a
 * sub-screen. Sub-screens started for a result report back through onActivityResult. That method
 * writes the returned values into the current request and pushes the request through dtoLiveData
 * again. The working request is put into the saved state so it survives recreation.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.data.RentConditionCountDto.ExpandParam
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto

class RentConditionsActivity : BaseActivity() {

    companion object

    /**
     * Request codes that RentConditionsEventHandler passes to startActivityForResult and that
     * onActivityResult matches; each value must stay distinct so a result reaches the right
     * branch.
     */
    object ActivityRequestCode {

        const val OTHER_CONDITIONS_REQUEST_CODE = 1

        const val SEARCH_PLACE_REQUEST_CODE = 2

        const val SEARCH_STATION_REQUEST_CODE = 3

    }

    /**
     * Filled by the injectRentConditionsActivity call in onCreate, which must run before the
     * ViewModelProvider lookup reads this field, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned in onCreate; RentConditionsCallback reads it through the activity, so no event that
     * uses it may fire before onCreate.
     */
    lateinit var viewModel: RentConditionsViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentConditionsActivity(this)

        // Null when the launching intent has no extra under the class's canonical name; it is
        // handed to initialize as it is.
        val paramDto = intent.getParcelableExtra<RentConditionsParamDto>(RentConditionsParamDto::class.java.canonicalName)

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentConditionsViewModel::class.java)

        // initialize comes before paramDto is read below.
        viewModel.initialize(this, paramDto)

        val binding = DataBindingUtil.setContentView<RentRentconditionsBinding>(this, R.layout.rent_rentconditions, SuumoBindingComponent())

        binding.lifecycleOwner = this

        val toolbar = binding.toolbar

        val titleResId = R.string.label_rent_rentconditions_title

        toolbar.setTitle(titleResId)

        toolbar.setNavigationOnClickListener(RentConditionsCloseClickListener(this))

        // A request restored from saved state wins; otherwise the request is built from the launch
        // parameter's request, which the view model holds after initialize.
        val requestDto = savedInstanceState?.getParcelableCompat<PropertyListRequestDto>(PropertyListRequestDto::class.java)
            ?: ParamUtil.copyPropertyListRequestDto(viewModel.paramDto.requestDto)

        viewModel.dtoLiveData.setValue(requestDto)

        // The flags follow the Displays constructor order; for example, searchType 5 with showSort
        // true and non-empty conditions gives true, false, false, true.
        val displays = RentConditionsViewModel.Displays(
            viewModel.paramDto.searchType != 2,
            viewModel.paramDto.searchType !in listOf(1, 5),
            !viewModel.paramDto.showSort,
            !viewModel.isEmptyConditions()
        )

        viewModel.displaysLiveData.setValue(displays)

        // Each expand offer belongs to one condition: rent, occupied area, walk time (access) and
        // building age.
        viewModel.rentSelectionLive.observe(this, RentConditionsViewModel.ExpandChangeObserver(viewModel, ExpandParam.RENT))

        viewModel.rentAreaSelection.observe(this, RentConditionsViewModel.ExpandChangeObserver(viewModel, ExpandParam.OCCUPIED_AREA))

        viewModel.walkTimeIndex.observe(this, RentConditionsViewModel.ExpandChangeObserver(viewModel, ExpandParam.ACCESS))

        viewModel.buildingAgeIndex.observe(this, RentConditionsViewModel.ExpandChangeObserver(viewModel, ExpandParam.BUILDING_AGE))

        viewModel.setLoading(false)

        // This observer is attached after dtoLiveData already holds a value, so it receives that
        // value once the activity is started.
        viewModel.dtoLiveData.observe(this) { RentConditionsObserver(viewModel, 0).invoke(it) }

        val dto = viewModel.currentRequestDto()

        val analytics = viewModel.analytics

        // The page-view beacon is sent on every onCreate, including recreation after a
        // configuration change.
        val beaconData = analytics.createBeaconData(dto)

        analytics.repository.trackPvBeacon(beaconData)

        viewModel.saveButtonLive.observeLiveData(this) { RentConditionsObserver(binding, 2).invoke(it) }

        // Event types 4 to 8 map to the alert, the progress dialog, the save dialog, the station
        // picker and the city picker in RentConditionsEventHandler.
        viewModel.errorMessageEvent.observe(this, EventObserver(RentConditionsEventHandler(this, 4)))

        viewModel.progressEvent.observe(this, EventObserver(RentConditionsEventHandler(this, 5)))

        viewModel.completeEvent.observe(this, EventObserver(RentConditionsEventHandler(this, 6)))

        viewModel.stationLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 7)))

        viewModel.cityLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 8)))

        // Registered under the same "sortDialog" tag that event type 0 uses to show the dialog, so
        // a selection made there reaches SortOptionListener.
        SingleChoiceDialogFragmentX.listenForSelection(this, "sortDialog", SortOptionListener(this))

        viewModel.sortLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 0)))

        viewModel.otherConditionsLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 1)))

        viewModel.resultLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 2)))

        viewModel.clearDialogLiveData.observe(this, EventObserver(RentConditionsEventHandler(this, 3)))

        binding.setViewModel(viewModel)

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled sub-screen, a missing extra or a result without values leaves the request
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }

        val result = data.getParcelableExtraCompat<ConditionResultDto>(ConditionResultDto::class.java) ?: return

        val values = result.values ?: return

        when (requestCode) {
            ActivityRequestCode.OTHER_CONDITIONS_REQUEST_CODE -> {
                viewModel.currentRequestDto().others = values
                // Setting the value again makes the dtoLiveData observers run with the edited
                // request.
                viewModel.dtoLiveData.setValue(viewModel.currentRequestDto())
            }
            // A new place or station replaces that part of the condition and resets latitude,
            // longitude and distance, so coordinates from the earlier request do not stay
            // alongside the new area.
            ActivityRequestCode.SEARCH_PLACE_REQUEST_CODE -> {
                viewModel.currentRequestDto().city = values
                viewModel.currentRequestDto().latitude = 0.0
                viewModel.currentRequestDto().longitude = 0.0
                viewModel.currentRequestDto().distance = ""
                viewModel.dtoLiveData.setValue(viewModel.currentRequestDto())
            }
            ActivityRequestCode.SEARCH_STATION_REQUEST_CODE -> {
                viewModel.currentRequestDto().station = values
                viewModel.currentRequestDto().latitude = 0.0
                viewModel.currentRequestDto().longitude = 0.0
                viewModel.currentRequestDto().distance = ""
                viewModel.dtoLiveData.setValue(viewModel.currentRequestDto())
            }
        }

    }

    public override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // Saves the working request so that onCreate can restore it instead of rebuilding it from
        // the launch parameter.
        outState.putParcelable(PropertyListRequestDto::class.java.canonicalName, viewModel.currentRequestDto())

    }

}
