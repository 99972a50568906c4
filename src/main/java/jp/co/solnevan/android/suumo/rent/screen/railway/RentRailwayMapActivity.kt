/*
 * Railway-map screen for rental search that turns station choices into navigation events. onCreate
 * injects the factory, builds the view model, and subscribes handlers to its two navigation
 * LiveData before initializing it. The search callbacks write the chosen stations into the view
 * model's paramDto, then post an event carrying either that DTO or a conditions DTO, together with
 * beacon flow data derived from the first station.
 */
package jp.co.solnevan.android.suumo.rent.screen.railway

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import calvibex.RentRailwayTransitionHandler

import javax.inject.Inject

import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

/**
 * 賃貸路線図画面
 */
class RentRailwayMapActivity : RailwayMapBaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentRailwayMapViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        rentStyle = true
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentRailwayMapActivity(this)

        // Injection must happen before this block, because viewModelFactory is lateinit and
        // reading it uninjected throws.
        val paramDto: RentListParamDto = IntentUtil.getParamDto(intent, RentListParamDto::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentRailwayMapViewModel::class.java).also {
            // Observers are attached before initialize, so any event posted during initialization
            // is still delivered.
            it.conditionsNavigation.observe(this, EventObserver(RentRailwayTransitionHandler(this, 0)))
            it.propertyListNavigation.observe(this, EventObserver(RentRailwayTransitionHandler(this, 1)))
            it.initialize(this, paramDto)
        }
    }

    override fun onSearchResult(propertyListRequestDto: PropertyListRequestDto) {
        // Replaces the whole request object before navigating to the property list.
        viewModel.paramDto.propertyListRequestDto = propertyListRequestDto
        // 物件一覧へ遷移
        viewModel.propertyListNavigation.setValue(Event(TransitionData(viewModel.paramDto, viewModel.getBeaconFlowData())))
    }

    /**
     * Stations are stored first because getBeaconFlowData reads station[0]; reversing the order
     * would log the previous selection.
     */
    override fun onSearchStations(station: ArrayList<String>) {
        viewModel.paramDto.propertyListRequestDto.station = station

        // 条件設定へ
        val dto = RentConditionsParamDto(
            viewModel.paramDto.propertyListRequestDto,
            viewModel.paramDto.listType,
            true
        )
        // The conditions DTO shares the same request object, so it carries the station list just
        // assigned.
        viewModel.conditionsNavigation.setValue(Event(TransitionData(dto, viewModel.getBeaconFlowData())))
    }

    /**
     * Same store-then-navigate order as onSearchStations, but it goes straight to the property
     * list.
     */
    override fun onAddConditionStations(station: ArrayList<String>) {
        viewModel.paramDto.propertyListRequestDto.station = station

        // 物件一覧へ
        viewModel.propertyListNavigation.setValue(Event(TransitionData(viewModel.paramDto, viewModel.getBeaconFlowData())))
    }
}
