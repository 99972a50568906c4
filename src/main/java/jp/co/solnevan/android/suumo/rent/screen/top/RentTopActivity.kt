/*
 * Builds the rent search top screen and connects its view model to the screens it opens. onCreate
 * injects dependencies, binds the layout, reads the stored prefecture code to decide whether the
 * railway map entry is enabled, and registers one observer per navigation event. onResume
 * refreshes the badge, the retained-property pickup, the latest search history item and the
 * time-of-day banner, and sends the page-view beacons once per load. onNewIntent clears the loaded
 * flag so the next onResume sends those beacons again.
 */
package jp.co.solnevan.android.suumo.rent.screen.top

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRenttopBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity
import jp.co.solnevan.android.suumo.rent.screen.top.data.RetentionState
import jp.co.solnevan.android.suumo.rent.screen.top.data.SearchHistoryItemVariable
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class RentTopActivity : BaseActivity() {

    /**
     * Filled by injectRentTopActivity in onCreate; the lazy viewModel below reads it, so injection
     * has to run before viewModel is first touched.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    val viewModel: RentTopViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[RentTopViewModel::class.java]
    }

    /**
     * Kept so onResume can refresh the badge again after onCreate has set it; it stays null when
     * the menu item's action view is not a NewArrivalActionView.
     */
    private var newArrivalActionView: NewArrivalActionView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.injectRentTopActivity(this)

        val binding: RentRenttopBinding = inflateTabBinding(R.layout.rent_renttop, SuumoBindingComponent())

        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        binding.toolbar.apply {
            inflateMenu(R.menu.menu_common_top)
            newArrivalActionView =
                menu.findItem(R.id.menu_common_top_quickmenu).actionView as? NewArrivalActionView
            newArrivalActionView?.updateBadge()
        }

        val dto: FlowTypeParamDto = IntentUtil.getParamDto(intent, FlowTypeParamDto::class.java)
        viewModel.initialize(this, dto)

        // Giving the binding a lifecycle owner lets the layout follow the view model's LiveData
        // values.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        // The railway map entry is only offered where a map exists for the mapped prefecture
        // (the prefecture chosen on the prefecture screen is kept in the preferences).
        val areaCd = viewModel.preferenceConfig.getString("prefecture_cd", "") ?: ""
        // For example, an empty code from the preference default finds no mapping, so
        // hasRailwayMap is false and the railway map entry is disabled.
        val mapping = viewModel.areaTodofukenMappingDao.findByTodofukenCd(areaCd)
        val hasRailwayMap = if (mapping != null) {
            RailwayMapBaseActivity.areaIdsByPrefecture.containsKey(mapping.prefectureCd)
        } else {
            false
        }
        viewModel.railwayMapDisabled.value = !hasRailwayMap
        viewModel.prefectureLabel.value = Prefectures.findByCode(areaCd)?.name
        val prefecture = areaCd
        PreferenceUtil.putString(this, "prefecture_cd", prefecture)
        val prefectureCd = prefecture
        // onResume uses this in baseBeaconDataWithPrefecture, so it has to be set here first,
        // because reading a lateinit property before it is set throws.
        viewModel.analytics.prefectureCd = prefectureCd

        // Each event LiveData below opens the activity passed with it through a
        // RentTopTransitionHandler, and only the flags passed with it differ between them.
        viewModel.resourceLiveData.observe(this, createNavigationObserver(RentStationActivity::class.java, useFlag = true))
        viewModel.errorLiveData.observe(this, createNavigationObserver(RentCityActivity::class.java, useFlag = true))
        viewModel.searchResultLiveData.observe(this, createNavigationObserver(LanteRiaTimeActivity::class.java))
        viewModel.countLiveData.observe(this, createNavigationObserver(RentRailwayMapActivity::class.java))
        viewModel.visibilityLiveData.observe(this, createNavigationObserver(RentTraceMapActivity::class.java))
        viewModel.navigationLiveData.observe(this, createNavigationObserver(RentKeywordActivity::class.java))
        viewModel.clickEventLiveData.observe(this, createNavigationObserver(SearchTopPrefectureActivity::class.java))
        viewModel.dialogLiveData.observe(this, createNavigationObserver(RentInquiryInputActivity::class.java))
        viewModel.propertyListLiveData.observe(this, createNavigationObserver(RentPropertyListActivity::class.java, clearData = true))
        viewModel.titleLiveData.observe(this, EventObserver {
            supportActionBar?.title = it
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this reset, a reused activity would not send the page-view and push-permission
        // beacons again in onResume.
        viewModel.initialLoadDone = false
    }

    override fun onResume() {
        super.onResume()

        newArrivalActionView?.updateBadge()

        viewModel.selectedProperty = null
        // The previous retention update is cancelled before a new one starts, so a stale result
        // cannot overwrite the new state.
        viewModel.retentionJob?.cancel()
        // The pickup appears only when the preference flag is set and at least one retained
        // property code exists; otherwise it is hidden with GONE.
        val propertyId = if (viewModel.preferenceConfig.getBoolean("rent_top_retention_show_flag", false)) {
            viewModel.retentionRepository.loadRetainedPropertyCds().firstOrNull()
        } else {
            null
        }
        if (propertyId == null) {
            viewModel.retentionState.value = RetentionState.GONE
        } else {
            // The pickup is DISABLED until the update job started for the first retained code
            // finishes.
            viewModel.retentionState.value = RetentionState.DISABLED
            viewModel.retentionJob = viewModel.updateRetention(propertyId)
        }

        viewModel.jokenHistory = null
        // Cancelled for the same reason as the retention job, and jokenHistory is cleared above so
        // an old condition does not stay.
        viewModel.searchHistoryJob?.cancel()
        if (MasterUpdateUtil.isForcedMasterUpdateRequired(viewModel.getApplication())) {
            val repository: SearchHistoryRepository = viewModel.searchHistoryRepository
            val jokenHistoryDto =
                repository.loadConditionHistories(1).firstOrNull() as? ChintaiJokenHistoryDto
            viewModel.jokenHistory = jokenHistoryDto

            // Only the newest condition history is loaded, and the item is cleared when it is not
            // a rent condition.
            if (jokenHistoryDto == null) {
                viewModel.searchHistoryItem.value = null
            } else {
                val request: PropertyListRequestDto = repository.toRentListParam(jokenHistoryDto).propertyListRequestDto
                val area = jokenHistoryDto.resolveAreaCode()
                val subTitle = ConditionTextUtil.buildConditionTitle(
                    viewModel.getApplication(), request, area, false, false
                )
                // "-" fills the format argument of the label string.
                val title = viewModel.getViewModelFormattedString(
                    R.string.label_ui_rent_renttopsearchhistoryview_text, "-"
                )

                viewModel.searchHistoryItem.value = SearchHistoryItemVariable(title, subTitle!!)
                // The count is changed only after the subtitle has been built from the request.
                request.count = "1"
                viewModel.searchHistoryJob = viewModel.updateSearchHistory(request, subTitle)
            }
        }
        // The hour picks the banner image: 6 to 15 gives the rent image, 16 and 17 give the
        // evening image, and any other hour gives the night image, so 17:30 (hour 17) is evening
        // and 05:59 (hour 5) is night.
        viewModel.bannerLiveData.value = Calendar.getInstance()
            .apply { time = Date() }
            .get(Calendar.HOUR_OF_DAY)
            .let {
                when (it) {
                    in 6..15 -> R.drawable.ic_rent_renttop_image
                    in 16..17 -> R.drawable.ic_common_searchtop_evening_image
                    else -> R.drawable.ic_common_searchtop_night_image
                }
            }

        if (!viewModel.initialLoadDone) {
            with(viewModel.analytics) {
                bkRepository.trackPv(baseBeaconDataWithPrefecture(), BkRepository.Target.BEACON_KINESIS)
                bkRepository.trackEventBeacon("PushPermission", BeaconData(RentTopAnalytics::class.java).apply {
                    params.addAll(beaconUtil.pushPermissionParams(application))
                })
                viewModel.initialLoadDone = true
            }
        }
    }

    /**
     * Wraps a RentTopTransitionHandler for the target class in an EventObserver, passing the
     * clearData and useFlag options through unchanged.
     */
    private fun createNavigationObserver(
        nextActivityClass: Class<*>,
        clearData: Boolean = false,
        useFlag: Boolean = false
    ) = EventObserver(
        RentTopTransitionHandler(
            activity = this,
            targetClass = nextActivityClass,
            useFlag = useFlag,
            clearData = clearData
        )
    )
}
