/*
 * Drives the screen for searching properties to buy across several categories at once, starting
 * from a BuyListParamDto carried in the launching intent. onCreate injects dependencies before the
 * lazily built view model is first touched, redirects to HomeActivity when the parameter is
 * absent, and attaches a BuyBulkTopTransitionHandler with its own index to each of eight
 * view-model events. onResume sends beacons and reloads the search-history view. bulkSearchFlag is
 * shared across lifecycle calls: it limits the page-view beacons to one per launch, and
 * onNewIntent clears it so they fire again.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyBuybulktopBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable.AreaTodofukenMappingDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel

class BuyBulkTopActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only in onCreate; when the intent carries no BuyListParamDto the activity finishes
     * before this is set.
     */
    lateinit var listParam: BuyListParamDto

    lateinit var binding: BuyBuybulktopBinding

    /**
     * Built on first access through viewModelFactory!!, so no code may read viewModel before
     * injection has filled the factory, or that assertion throws.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[BuyBulkTopViewModel::class.java]
    }

    @JvmField
    @Inject
    var viewModelFactory: SuumoViewModelFactory? = null

    /**
     * Kept as a field so onResume can refresh the badge each time the screen returns.
     */
    var quickMenuView: NewArrivalActionView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // injection
        val application = application as SuumoApplication
        // Must precede the first use of viewModel below, which depends on the injected factory.
        application.appComponent?.injectBuyBulkTopActivity(this)

        binding = inflateTabBinding(R.layout.buy_buybulktop, SuumoBindingComponent())
        val intent = intent
        //リストパラメータがインテントにセットされていない場合はホームに遷移
        listParam = intent.getParcelableExtraCompat(BuyListParamDto::class.java)
            ?: run {
                val newIntent = Intent(applicationContext, HomeActivity::class.java).apply {
                    putExtra("TabTransition", 1)
                    BeaconFlowManager.putClearData(this, BeaconFlowData())
                }
                startActivity(newIntent)
                finish()
                return
            }
        // This is the first access, so the view model is created here and receives the parameter
        // before the binding and the DAO lookups read its state.
        viewModel.initialize(this, listParam)

        binding.run {
            lifecycleOwner = this@BuyBulkTopActivity
            viewModel = this@BuyBulkTopActivity.viewModel
        }

        val toolbar = findViewById<Toolbar>(R.id.buy_buybulktop_toolbar).apply {
            ToolbarHelper.setUpNavigation(this, this@BuyBulkTopActivity)
            inflateMenu(R.menu.menu_common_top)
            // The safe cast yields null when the menu item has no action view or one of another
            // type; a NewArrivalActionView is then created, attached and always shown.
            quickMenuView = menu.findItem(R.id.menu_common_top_quickmenu).actionView as? NewArrivalActionView
            if (quickMenuView == null) {
                val menuItem = menu.findItem(R.id.menu_common_top_quickmenu)
                quickMenuView = NewArrivalActionView(this@BuyBulkTopActivity)
                menuItem.actionView = quickMenuView
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            quickMenuView?.updateBadge()
        }

        viewModel.prefectureTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 0)))

        binding.topSearchHistory.setActionListner(BuyTopSearchHistoryListener(this))

        // Each handler index picks one transition: areaTransitionEvent gets 2 and
        // stationTransitionEvent gets 3.
        viewModel.listTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 1)))
        viewModel.areaTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 2)))
        viewModel.stationTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 3)))
        viewModel.commuteTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 4)))
        viewModel.railwayTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 5)))
        viewModel.mapTransitionEvent.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 6)))
        viewModel.liveData8.observe(this, EventObserver(BuyBulkTopTransitionHandler(this, 7)))

        // Reads flowData.prefectureCode after initialize, so it depends on the initialization
        // above.
        viewModel.cityName.value =
            JushoMasterDao(viewModel.getApplication<Application>()).getKukuri1Name(viewModel.flowData.prefectureCode)
        // noRailwayMap is false only when a mapping exists and its prefectureCd is a key of
        // areaIdsByPrefecture; a missing mapping, or a found one without a map entry, gives true.
        val mapping: AreaTodofukenMappingDto? =
            AreaTodofukenMappingDao(viewModel.getApplication<Application>()).findByTodofukenCd(viewModel.flowData.prefectureCode)
        // true when the target prefecture has no railway map
        viewModel.noRailwayMap.value =
            !(mapping != null && RailwayMapBaseActivity.areaIdsByPrefecture.containsKey(mapping.prefectureCd))

        (viewModel.paramDto as BuyListParamDto).propertyListRequestDto?.let { prl ->
            val type = prl.type
            // The search is logged only when the request and its type are both non-null; the cast
            // throws if paramDto is not a BuyListParamDto.
            if (type != null)
                viewModel.appsFlyerRepository.logSearchForTypes(viewModel.flowData.prefectureCode, type)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing the flag makes the next onResume send the page-view and push-permission beacons
        // again.
        viewModel.bulkSearchFlag = false
    }

    override fun onPause() {
        super.onPause()
        // Cancels the history view's pending API task; onResume calls refresh on that view again.
        TaskUtil.cancel(binding.topSearchHistory.apiTask)
    }

    override fun onResume() {
        super.onResume()
        val repository = viewModel.bkRepository
        // The flag stays true after the first resume, so returning from another screen skips these
        // beacons until onNewIntent resets it.
        if (!viewModel.bulkSearchFlag) {
            BkRepository.trackPvBeacon(repository, BeaconData(BuyBulkTopActivity::class.java))
            BkRepository.trackEventBeacon(
                repository,
                "PushPermission",
                BeaconData(BuyBulkTopActivity::class.java)
                    .apply { addParams(BeaconUtil.pushPermissionParams(viewModel.getApplication<Application>())) }
            )
            viewModel.bulkSearchFlag = true
        }
        // Unlike the beacons above, this one is sent on every resume: onb_type is "yes" when
        // updatedDate is non-null, followed by every param from buildParams.
        val matchingData = BeaconData(BuyBulkTopActivity::class.java)
        val matchingConditionUtil = viewModel.matchingConditionUtil
        matchingData.addParam(
            Param("onb_type", if (matchingConditionUtil.updatedDate() != null) "yes" else "no")
        )
        for (param in matchingConditionUtil.buildParams()) {
            matchingData.addParam(param)
        }
        BkRepository.trackEventBeacon(repository, "MatchingConditionInfo", matchingData)

        // Cleared first so the view shows no history when nothing below matches.
        binding.topSearchHistory.conditionHistory = null
        val histories = ConditionHistoryUtil.loadConditionHistories(
            16,
            binding.topSearchHistory.context
        )
        if (ArrayUtil.isNotEmpty(histories)) {
            // Picks the first history whose searchCategory has a comma, for example "1,2" over
            // "1"; each element is cast and throws if it is not a BaibaiJokenHistoryDto.
            histories.find {
                val history = it as BaibaiJokenHistoryDto
                history.searchCategory.contains(",")
            }?.let {
                binding.topSearchHistory.conditionHistory = it as BaibaiJokenHistoryDto
            }
        }
        // Runs after conditionHistory is settled, so the view redraws with the chosen entry or
        // with none.
        binding.topSearchHistory.refresh()
        quickMenuView?.updateBadge()
    }

}
