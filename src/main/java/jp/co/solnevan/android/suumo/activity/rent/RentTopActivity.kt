/*
 * Builds the rent search top screen and turns its view model's navigation events into activity
 * launches. onCreate must take the view model factory from the application's data manager before
 * the lazy view model is first touched. It then binds the layout and toolbar, initializes the view
 * model with a FlowTypeParamDto, and fills in the railway-map flag and prefecture name. Each event
 * is then routed to one target activity. onNewIntent clears the view model's loaded flag, and
 * onResume refreshes the quick-menu badge and forwards to the view model.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.b_2

import androidx.appcompat.widget.i_2
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.ds.master.stable.AreaTodofukenMappingDto
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentTraceMapParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.rent.screen.rentcommutetime.LanteRiaTimeActivity
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.viewmodel.rent.RentTopViewModel

import util.EventObserver
import util.PlayServicesChecker
import util.ToolbarHelper

import databinding.RentRenttopBinding

import navigation.TransitionData

import binding.BindingComponent
import master.PrefectureMaster
import viewmodel.ViewModelFactory
import beacon.BeaconFlowHelper

class RentTopActivity : BaseActivity() {

    private var quickMenuView: NewArrivalActionView? = null

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, so viewModelFactory must already be assigned by then; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private val viewModel: RentTopViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(RentTopViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).dataManager?.let {
            it.viewModelFactory()
                    .let {
                        viewModelFactory = it
                    }
        }

       val binding = setContentViewWithTabX<RentRenttopBinding>(R.layout.rent_renttop, BindingComponent())
        //カスタムActionBarセット
        ToolbarHelper.setup(binding.toolbar, this)
        binding.toolbar.n(R.menu.menu_common_top)
        //クイックメニューの初期化
        quickMenuView = binding.toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as? NewArrivalActionView
        // The badge is set once here and refreshed again in every onResume.
        quickMenuView?.updateBadge()
        // FlowType の指定
        val flowParam = i_2.k(this, FlowTypeParamDto::class.java) as FlowTypeParamDto
        with(viewModel) {
            // Must run before flowData is read on the following lines, since those reads depend on
            // the values initialize sets up.
            initialize(this@RentTopActivity, flowParam)
            binding.setLifecycleOwner(this@RentTopActivity)
            // set ViewModel
            binding.setViewModel(this)
            val mapping: AreaTodofukenMappingDto? = stableDbRepository.getAreaTodofukenMappingDto(flowData.prefectureCode)
            // The railway map is disabled unless a mapping exists and its prefectureCd is a key of
            // prefectureAreaCodes. For example, a null mapping gives !(false), so disabled is set
            // to true.
            railwayMapDisabled.l(!(mapping != null
                    && RailwayMapBaseActivity.prefectureAreaCodes.containsKey(mapping.prefectureCd)))
            // 都道府県名
            prefectureName.l(PrefectureMaster.fromCode(flowData.prefectureCode).displayName)
        }
        viewModel.appsFlyerRepository.logSearch("040", viewModel.flowData.prefecture)

        // 駅から探す
        viewModel.stationSearchEvent.observe(this, startActivityEventObserver(RentStationActivity::class.java, noAnimation = true))
        // 市区町村から探す
        viewModel.citySearchEvent.observe(this, startActivityEventObserver(RentCityActivity::class.java, noAnimation = true))
        // 通勤時間から探す
        viewModel.commuteTimeSearchEvent.observe(this, startActivityEventObserver(LanteRiaTimeActivity::class.java))
        // 路線図から探す
        viewModel.railwayMapEvent.observe(this, startActivityEventObserver(RentRailwayMapActivity::class.java))
        viewModel.traceMapEvent.observe(this, startActivityEventObserver(RentTraceMapActivity::class.java))
        // キーワードから探す
        viewModel.keywordSearchEvent.observe(this, startActivityEventObserver(RentKeywordActivity::class.java))
        viewModel.prefectureSelectEvent.observe(this, startActivityEventObserver(SearchTopPrefectureActivity::class.java))
        viewModel.inquiryInputEvent.observe(this, startActivityEventObserver(RentInquiryInputActivity::class.java))
        viewModel.propertyListEvent.observe(this, startActivityEventObserver(RentPropertyListActivity::class.java, withTransition = true))
        // Runs only when checkError returns false. It builds a TraceMap parameter with an empty
        // PropertyListRequestDto and beacon search type "nzt", then hands it with traceMapEvent to
        // b_2.f. The traceMapEvent observer registered above is the one that starts
        // RentTraceMapActivity.
        viewModel.traceMapClickEvent.observe(this, EventObserver<Unit> {
                if (!PlayServicesChecker.checkError(this, "googlePlayServicesError")) {
                    val paramDto = RentTraceMapParamDto()
                    paramDto.propertyListRequestDto = PropertyListRequestDto()
                    val beaconFlowData = BeaconFlowData()
                    beaconFlowData.rentSearchType = "nzt"
                    b_2.f(TransitionData(paramDto, beaconFlowData), viewModel.traceMapEvent)
                }
            })
    }

    /**
     * Builds a launcher for target class c from the event's paramDto and then starts it. With both
     * options false (the default), the flow data goes in as plain flow data and the launch
     * animates. noAnimation replaces the intent's flags with FLAG_ACTIVITY_NO_ANIMATION.
     * withTransition stores the flow data through putTransitionFlowData instead of putFlowData.
     */
    private fun startActivityEventObserver(
            c: Class<out Activity>,
            withTransition: Boolean = false,
            noAnimation: Boolean = false
            ): EventObserver<TransitionData<*>> = EventObserver {
        val intent = i_2.C(this, c, it.paramDto)
        if (noAnimation) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        if (withTransition) {
            BeaconFlowHelper.putTransitionFlowData(intent, it.flowData)
        } else {
            BeaconFlowHelper.putFlowData(intent, it.flowData)
        }
        startActivity(intent)
    }

    enum class RetentionState {
        /** 非表示 */
        GONE,
        DISABLED,
        ENABLED
    }

    data class SearchHistoryItemVariable(
            /**  件数の表示部分 */
            val countTitle: String,
            /**  条件の表示部分 */
            val conditionText: String
    )

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        /**
         * Android calls onResume after onNewIntent, so the view model sees hasLoaded as false when
         * its onResume runs next.
         */
        viewModel.hasLoaded = false
    }

    override fun onResume() {
        super.onResume()
        quickMenuView?.updateBadge()
        viewModel.onResume()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
