/*
 * Runs a station picker that has two modes, chosen by the launch parameters. SEARCH mode shows the
 * search buttons and inflates through inflateTabBinding. CONFIGURE mode shows the configure
 * buttons and sets the content view directly. onCreate wires the toolbar, list adapter and footer
 * buttons to handlers, observes the view model's station lines, prefecture, selection and event
 * streams, and only then asks the view model to load stations. onActivityResult takes back a
 * property-list request and re-applies its station codes as checked flags. Both finish and
 * onActivityResult read state that onCreate assigns, so onCreate must run first.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentStationActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.ChildClickListener
import jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment.StationGroupClickListener
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListDispatcher
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto.Mode
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationStationVariable
import jp.co.solnevan.android.suumo.rent.screen.station.ui.adapter.RentStationAdapter

class RentStationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: RentStationViewModel
    lateinit var mode: RentStationParamDto.Mode
    lateinit var binding: RentStationActivityBinding
    companion object {
        /**
         * Zero is passed as both the enter and exit animation resources, which Android treats as
         * no animation.
         */
        const val DEFAULT_VALUE = 0
    }
    override fun finish() {
        super.finish()

        // Only SEARCH mode on versions below Android 14 drops the close animation here. From
        // Android 14 on, onCreate registers the transitions through ActivityTransitions instead.
        if (mode == RentStationParamDto.Mode.SEARCH
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 2 is handled. A cancelled result or any other
        // request leaves the selection as it was.
        if (resultCode != RESULT_OK || 2 != requestCode) return
        val requestDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java) ?: return
        viewModel.propertyListRequestDto = requestDto
        // The returned request is stored even when no lines are loaded yet, but the list is then
        // not refreshed.
        val stationLines = viewModel.stationLines.value ?: return
        val allStations = ArrayList<RentStationStationVariable>()
        for (stationLineUiModel in stationLines) {
            allStations.addAll(stationLineUiModel.stations)
        }
        // Check state is replaced, not merged: a station ends up checked exactly when its code is
        // in the returned request. For example, codes [A, C] leave B unchecked even if B was
        // checked before.
        for (station in allStations) {
            station.isChecked = requestDto.station.contains(station.code)
        }
        // If the view model's hasSelectionOutsidePrefecture check passes, the all-selected flag is
        // turned on.
        if (viewModel.hasSelectionOutsidePrefecture(stationLines)) {
            viewModel.setAllSelected(true)
        }
        // Re-posting the same list pushes the changed check flags to observers. The header event
        // then carries a list parameter rebuilt from this new state.
        viewModel.setStationLines(stationLines)
        viewModel.headerLiveData
            .setValue(Event(TransitionData(viewModel.buildListParam())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent
            ?.injectRentStationActivity(this)

        // The parameter DTO is required, and its mode drives every layout, title, icon and button
        // choice below.
        val dto = SharedHelpers.requireParamDto(intent, RentStationParamDto::class.java, "getParamDto(...)") as RentStationParamDto
        mode = dto.mode
        // On Android 14 and later, SEARCH mode registers its open and close transitions once,
        // here, instead of overriding them in finish.
        if (mode == RentStationParamDto.Mode.SEARCH
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            ActivityTransitions.overrideRentStationTransition(this)
            ActivityTransitions.overrideRentStationCloseTransition(this)
        }

        val bindingComponent = SuumoBindingComponent()
        // Both modes use the same layout and differ only in how it is attached to the activity.
        binding = when (mode) {
            Mode.SEARCH -> {
                inflateTabBinding(
                    R.layout.activityx_rentstation,
                    bindingComponent
                )
            }

            Mode.CONFIGURE -> {
                DataBindingUtil.setContentView(
                    this,
                    R.layout.activityx_rentstation,
                    bindingComponent
                )
            }
        }

        binding.toolbar.setTitle(
            when (mode) {
                Mode.SEARCH -> R.string.label_rent_rentstation_title
                Mode.CONFIGURE -> R.string.label_rent_condition_rentstationcondition_title
            }
        )

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            this,
            when (mode) {
                Mode.SEARCH -> R.drawable.ic_common_up
                Mode.CONFIGURE -> R.drawable.selector_common_close_button
            }
        )
        binding.toolbar.setNavigationOnClickListener(RentStationClickListener(this, 0))
        // The two footer button groups are set as opposites, so exactly one of them is visible in
        // each mode.
        binding.searchFlowFooter.buttonsForSearch.visibility = when (mode) {
            Mode.SEARCH -> View.VISIBLE
            Mode.CONFIGURE -> View.GONE
        }

        binding.searchFlowFooter.buttonsForConfigure.visibility = when (mode) {
            Mode.SEARCH -> View.GONE
            Mode.CONFIGURE -> View.VISIBLE
        }
        val eventHandler = RentStationEventHandler(this, 2)
        val adapter = RentStationAdapter(this, eventHandler)
        binding.stationListView.setAdapter(adapter)
        // Adds a spacer footer as tall as common_list_bottom_margin, passed as not selectable, so
        // the last rows stay clear of the bottom edge. Footer dividers are turned off so the
        // spacer draws none.
        binding.stationListView.addFooterView(
            SuumoViewUtil.createSpaceLayout(
                1,
                this,
                resources.getDimensionPixelSize(R.dimen.common_list_bottom_margin)
            ),
            null,
            false
        )
        binding.stationListView.setFooterDividersEnabled(false)
        binding.stationListView.setOnGroupClickListener(StationGroupClickListener(1))
        binding.stationListView.setOnChildClickListener(ChildClickListener(this, 2))

        binding.toggleSwitch.setOnClickListener(RentStationClickListener(this, 1))
        binding.searchFlowFooter.searchButton.setOnClickListener(RentStationClickListener(this, 2))
        binding.searchFlowFooter.conditionButton.setOnClickListener(RentStationClickListener(this, 3))
        binding.searchFlowFooter.configureButton.setOnClickListener(RentStationClickListener(this, 4))
        binding.searchFlowFooter.clearButton.setOnClickListener(RentStationClickListener(this, 5))


        // The view model is created after the views are bound and before any observer is
        // registered, because every observer below reads from it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentStationViewModel::class.java)

        val linesDispatcher = RentPropertyListDispatcher(4, adapter, this)
        // Each new list of station lines goes to the dispatcher, which was built with the adapter.
        viewModel.stationLines.observeLiveData(this) { linesDispatcher(it) }

        viewModel.prefectureName.observeLiveData(this, RentStationEventHandler(this, 3))
        viewModel.allSelected.observeLiveData(this, RentStationEventHandler(this, 4))
        viewModel.hasSelectedStation.observeLiveData(this, RentStationEventHandler(this, 5))


        // These streams carry Event wrappers, so they are observed through EventObserver instead
        // of observeLiveData.
        viewModel.selectionLiveData.observe(this, EventObserver(RentStationEventHandler(this, 6)))
        viewModel.headerLiveData.observe(this, EventObserver(RentStationEventHandler(this, 7)))
        viewModel.errorLiveData.observe(this, EventObserver(RentStationEventHandler(this, 8)))
        viewModel.loadingLiveData.observe(this, EventObserver(RentStationEventHandler(this, 0)))
        viewModel.resultLiveData.observe(this, EventObserver(RentStationEventHandler(this, 1)))

        // Loading starts last, so every observer is already registered when the first values
        // arrive.
        viewModel.loadStations(this, dto)
    }
}
