/*
 * Runs the buy-side bulk search top screen. onCreate reads a BuyListParamDto from the intent,
 * initializes the view model with it and binds the layout, then turns each view model navigation
 * event into a startActivity call. The nearby request is a two-step path: its observer builds a
 * map parameter and posts it to currentLocationNavigation, whose own observer opens the map
 * screen. onResume sends the page-view and push-permission beacons while beaconTracked is false
 * (onNewIntent clears it), picks which history entry to show and refreshes the new-arrival badge.
 * onPause cancels the history view's request.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import common.ListUtils
import component.BindingComponent
import databinding.BuyBulkTopBinding
import di.ViewModelFactory
import dialog.DialogUtils
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import listener.SearchHistoryActionListener
import location.PrefectureLocator
import area.AreaNameResolver
import mapping.AreaTodofukenMapper
import navigation.TransitionData
import util.BaibaiJokenHistoryBuilder
import util.Event
import util.EventObserver
import util.MapCameraHelper
import util.RequestCanceller
import util.ToolbarHelper
import viewmodel.BuyBulkTopViewModel

/** 購入_一括住まい探しトップ */
class BuyBulkTopActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the parameter check, so onPause and onResume can always read
     * searchHistoryView through it.
     */
    lateinit var binding: BuyBulkTopBinding

    /**
     * Set only when the application's appComponent is non-null; it must be assigned before
     * viewModel is first read, because the lazy initializer reads this lateinit property.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Obtained through ViewModelProvider, so the same instance and its fields, such as
     * beaconTracked, outlive configuration changes of this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyBulkTopViewModel::class.java)
    }

    private lateinit var paramDto: BuyListParamDto
    /**
     * Filled from the toolbar menu after inflation; while it is null, the ?. calls here and in
     * onResume skip the badge refresh.
     */
    private var newArrivalActionView: NewArrivalActionView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.let {
            viewModelFactory = it.viewModelFactory()
        }

        // データバインディング
        binding = inflateTabBinding(R.layout.buy_buybulktop, BindingComponent()) as BuyBulkTopBinding

        // 引数を取り出し
        val dto = DialogUtils.getParamDto(intent, BuyListParamDto::class.java)
        // Without a parameter the screen cannot be set up, so the home screen is started with
        // TabTransition 1 and a new BeaconFlowData, and this activity finishes and returns before
        // paramDto, the view model or any observer is set up.
        if (dto == null) {
            // 不正な遷移なのでホームに戻す
            val intent = Intent(
                applicationContext,
                HomeActivity::class.java
            )
            intent.putExtra("TabTransition", 1)
            BeaconFlowHelper.attachFlowData(intent, BeaconFlowData())
            startActivity(intent)
            finish()
            return
        }
        // The lateinit field is only assigned past the null check above, so every later use can
        // rely on it.
        paramDto = dto

        // データバインディングの設定
        viewModel.initialize(this, paramDto)
        // With a lifecycle owner, the LiveData bound in the layout updates the views while this
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // ツールバー
        val toolbar = findViewById<Toolbar>(R.id.buy_buybulktop_toolbar)
        ToolbarHelper.setupToolbar(toolbar, this)

        // 新着アクションボタンを更新
        toolbar.inflateMenu(R.menu.menu_common_top)
        // The quick-menu item's action view is cast to NewArrivalActionView; it exists only after
        // inflateMenu, which is why this follows it.
        newArrivalActionView =
            toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView
        newArrivalActionView?.updateBadge()

        // エリアを選ぶ
        viewModel.toChoiceAreaSelectNavigation.observe(
            this,
            EventObserver { transitionData ->
                val intent = Intent(this, SearchTopPrefectureActivity::class.java)
                // The parameter is stored under the canonical name of FlowTypeParamDto as the
                // extra key.
                intent.putExtra(
                    FlowTypeParamDto::class.java.canonicalName,
                    transitionData.paramDto
                )
                // Area selection carries the event's beacon flow data forward unchanged, unlike
                // the list navigation below, which builds new flow data.
                BeaconFlowHelper.inheritFlowData(intent, transitionData.beaconFlowData)
                startActivity(intent)
            })

        // 条件履歴
        binding.searchHistoryView.setActionListner(SearchHistoryActionListener(this))
        // Opening the list starts a fresh BeaconFlowData: its flowId is derived from the request's
        // type and only targetPrefecture is copied from the event's flow data.
        viewModel.showListNavigation.observe(this, EventObserver { transitionData ->

            val intent = i_2.C(
                this,
                BuyPropertyListActivity::class.java,
                transitionData.paramDto
            )
            val beaconFlowData = BeaconFlowData()
            // This local shadows the paramDto field; the cast throws if the event carries any
            // other parameter type.
            val paramDto = transitionData.paramDto as BuyListParamDto
            beaconFlowData.flowId =
                BeaconParamFactory.buildFlowId(paramDto.propertyListRequestDto.type)
            beaconFlowData.targetPrefecture = transitionData.beaconFlowData.targetPrefecture
            BeaconFlowHelper.attachFlowData(intent, beaconFlowData)
            startActivity(intent)
        })

        // 市区郡を選ぶ
        viewModel.toChoiceRailwayNavigation.observe(this, EventObserver { transitionData ->
            startActivity(
                i_2.C(
                    this,
                    BuyCityActivity::class.java,
                    transitionData.paramDto
                )
            )
        })

        // 駅を絞り込む
        viewModel.toChoiceStationNavigation.observe(this, EventObserver { transitionData ->
            startActivity(
                i_2.C(
                    this,
                    BuyStationActivity::class.java,
                    transitionData.paramDto
                )
            )
        })

        // 通勤時間から探す
        viewModel.toChoiceCommuteNavigation.observe(this, EventObserver { transitionData ->
            startActivity(
                i_2.C(
                    this,
                    BuyCommuteConditionsActivity::class.java,
                    transitionData.paramDto
                )
            )
        })

        // 路線図から探す
        viewModel.toChoiceRailwayMapNavigation.observe(this, EventObserver { transitionData ->
            startActivity(
                i_2.C(
                    this,
                    BuyRailwayMapActivity::class.java,
                    transitionData.paramDto
                )
            )
        })

        // 現在地から探す
        viewModel.nearbyRequest.observe(this, EventObserver {
            // When MapCameraHelper.consumeFlag reports the "googlePlayServicesError" flag for this
            // activity, the request ends here and no map navigation is posted.
            if (MapCameraHelper.consumeFlag(this@BuyBulkTopActivity, "googlePlayServicesError")) {
                return@EventObserver
            }

            val index = defaultIndex
            // The map is centred on a position located from the flow's target prefecture.
            val latLng = PrefectureLocator.locate(viewModel.flowData.targetPrefecture)

            // 地図表示のためDTOを作成し
            val paramDto = viewModel.buyListParam().also {
                it.searchType = 9
                it.propertyListRequestDto.also { requestDto ->
                    requestDto.latitude = latLng.latitude
                    requestDto.longitude = latLng.longitude

                    requestDto.prot = "1"
                    requestDto.distance = "1"
                }
            }

            // 地図遷移
            viewModel.currentLocationNavigation.value = Event(TransitionData(paramDto))
        })

        // Second step of the nearby path: the parameter posted by the nearbyRequest observer is
        // used to open the current-location map screen.
        viewModel.currentLocationNavigation.observe(this, EventObserver { transitionData ->
            startActivity(
                i_2.C(
                    this,
                    BuyCurrentLocationMapActivity::class.java,
                    transitionData.paramDto
                )
            )
        })

        // エリア名
        viewModel.areaNameLiveData.value =
            AreaNameResolver(viewModel.context).resolve(viewModel.flowData.targetPrefecture)

        // 通勤・路線から探すボタンの表示非表示
        val mappingDto = AreaTodofukenMapper(viewModel.context).findMapping(viewModel.flowData.targetPrefecture)
        // Enabled only when a mapping exists for the prefecture and its code is a key of
        // prefectureAreaCodes.
        viewModel.railwayMapEnabled.value = mappingDto != null && RailwayMapBaseActivity.prefectureAreaCodes.containsKey(mappingDto.prefectureCd)

        // AppsFlyerへの検索計測
        val paramDtoAF = (viewModel.listParam() as BuyListParamDto)
        // Search measurement reads the view model's listParam(), cast to BuyListParamDto, rather
        // than the paramDto field.
        val reqDtoAF = paramDtoAF.propertyListRequestDto
        // Logging happens only when both the request and its type are non-null; otherwise nothing
        // is sent.
        reqDtoAF?.let { requestDto ->
            requestDto.type?.let { types ->
                viewModel.appsFlyerRepository.log(
                    types, viewModel.flowData.targetPrefecture
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing the flag makes the next onResume send the page-view and push-permission beacons
        // again for the new intent.
        viewModel.beaconTracked = false
    }

    override fun onPause() {
        // The history request is cancelled whenever the screen leaves the foreground; onResume
        // rebuilds and rebinds the history.
        super.onPause()

        // リクエストキャンセル
        RequestCanceller.cancel(binding.searchHistoryView.searchRequest)
    }

    override fun onResume() {
        super.onResume()

        // The flag lives in the view model, so returning to the screen or a rotation does not
        // resend these beacons until onNewIntent clears it.
        if (!viewModel.beaconTracked) {
            // ページ到達
            val beaconData = BeaconData(BuyBulkTopActivity::class.java)
            viewModel.bkRepository.trackPageView(beaconData)

            // ビーコンパラメータ(プッシュ通知)
            val beaconData2 = BeaconData(BuyBulkTopActivity::class.java)
            // The push-permission event carries the parameters from
            // BeaconParamFactory.createParams, sent to the BEACON target.
            val items = BeaconParamFactory.createParams(
                viewModel.context
            )
            beaconData2.items.addAll(items)
            viewModel.bkRepository.trackEvent(
                "PushPermission",
                beaconData2,
                BkRepository.Target.BEACON
            )

            viewModel.beaconTracked = true
        }

        // 一括条件履歴は2つ以上入ってる場合のみ表示
        val searchHistoryView = binding.searchHistoryView
        // Cleared first so that when no entry matches, bindHistory gets null instead of the entry
        // from the previous resume.
        searchHistoryView.history = null
        val list =
            BaibaiJokenHistoryBuilder.build(searchHistoryView.activityContext, 16)
        if (ListUtils.isNotEmpty(list)) {
            for (dto in list) {
                // Each entry is cast to BaibaiJokenHistoryDto; any other element type throws here.
                val historyDto = dto as BaibaiJokenHistoryDto
                // The first entry whose searchCategory contains a comma wins: "a,b" is shown and
                // the loop stops, while "a" is skipped.
                if (historyDto.searchCategory.contains(",")) {
                    searchHistoryView.history = historyDto
                    break
                }
            }
        }
        // Called on every resume, including when history stayed null.
        searchHistoryView.bindHistory()

        // 新着アクションボタンを更新
        newArrivalActionView?.updateBadge()
    }

    companion object {
        const val defaultIndex = 0
    }
}
