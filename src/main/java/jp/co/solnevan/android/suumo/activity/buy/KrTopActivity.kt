/*
 * Runs the purchase top screen for one flow type. onCreate reads the transition parameter from the
 * intent, or sends the user back to the home screen when it is missing, then passes it to the view
 * model and connects each navigation event the view model emits to a startActivity call for the
 * matching screen. onResume rebuilds the retained-property, search-condition history and
 * viewed-property history panels each time the screen returns, and sends a network request only
 * for a panel that has no pending request. The banner and retention requests are kept on their
 * views so onDestroy, onPause and the progress dialog can cancel them, while onStart and onStop
 * open and close a Firebase app-indexing view action. mapFlowTypeCode turns the flow type into a
 * category code, and that code drives the label, banner, retention, history filtering and
 * AppsFlyer tracking.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActivityIntents
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import d5.getTransitionData
import e5.CategoryCodeConverter
import h6.SuumoBindingComponent
import ha.ApiClient
import ha.ApiRequest
import ia.BannerResponseParser
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.ui.buy.BuyHistorySlideView
import k7.ActionDialogFragment
import k7.ConfirmDialogFragment
import k7.ListSuggestDialogFragment
import m6.CodeTables
import m6.PrefectureLocation
import n9.ActivityUtils
import n9.AppIndexUrlHelper
import n9.ArrayUtils
import n9.BaibaiJokenHistoryBuilder
import n9.ConditionUtil
import n9.DialogHelper
import n9.Event
import n9.EventObserver
import n9.HistoryLoader
import n9.MapCameraHelper
import n9.RequestCanceller
import n9.RetentionStore
import n9.ToolbarHelper
import p6.BuyTopBinding
import p9.ViewModelFactory
import q9.KrTopViewModel
import r0.ListUtils
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconParamFactory
import a7.AreaTodofukenMapper
import w8.TransitionData
import x6.AreaNameResolver

/**
 * Dialog callbacks from the confirm, action and suggest dialogs arrive here and are routed by the
 * tag string given when the dialog was shown.
 */
class KrTopActivity : BaseActivity(),
        ConfirmDialogFragment.ConfirmDialogListener,
        ActionDialogFragment.ActionDialogListener, ListSuggestDialogFragment.ListSuggestListener {

    /**
     * Created on first access with viewModelFactory, so nothing may touch viewModel before
     * onCreate assigns the factory from the application's data manager.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(KrTopViewModel::class.java) }
    private lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: BuyTopBinding

    /**
     * Holds the parameter taken from the launching intent. Its flowType is mapped to a category
     * code again in onCreate and in every onResume.
     */
    protected lateinit var paramDto: FlowTypeParamDto

    /**
     * The toolbar's quick-menu action view. Its badge is refreshed in onCreate and on every
     * onResume.
     */
    private var quickMenuView: NewArrivalActionView? = null

    /**
     * Worked out in onStart and read again in onStop, so the view action that is ended matches the
     * one that was started.
     */
    private var indexUrl: String? = null
    private var indexName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val app = this.application as SuumoApplication
        app.dataManager?.let { dataManager ->
            viewModelFactory = dataManager.viewModelFactory()
        }

        binding = setContentViewWithTabX(R.layout.buy_buytop, SuumoBindingComponent()) as BuyTopBinding

        // 画面遷移情報生成
        paramDto = this.intent.getTransitionData(FlowTypeParamDto::class.java) ?: run {
            // 遷移情報が無い場合はホームへ戻す
            val homeIntent = Intent(applicationContext, HomeActivity::class.java)
            // The home screen gets tab extra 1 and empty beacon data. The return below ends
            // onCreate, so no observers or views are set up for this instance.
            homeIntent.putExtra("TabTransition", 1)
            BeaconFlowHelper.setBeaconData(homeIntent, BeaconFlowData())
            startActivity(homeIntent)
            finish()
            return
        }

        viewModel.run {
            // Must run first: the area name, the railway check and the beacon query below all read
            // flowData that this call sets up.
            initialize(this@KrTopActivity, this@KrTopActivity.paramDto)
            binding.activity = this@KrTopActivity
            binding.viewModel = this
            // エリア名取得
            areaTxt.value = AreaNameResolver(this.getApplication<Application>())
                    .getFullPrefecture(this.flowData.targetPrefecture)
            // 自治体住所から、路線・最寄駅で都道府県マスタは存在しない場合はVisibleにする
            val mapdto = AreaTodofukenMapper(this.getApplication<Application>()).let {
                it.mappingAreaTodofukenByCode(this.flowData.targetPrefecture)
            }
            // True when the prefecture has no area mapping, or when its prefectureCd is missing
            // from the railway map's area table. For example, a null mapdto gives !(false), which
            // is true.
            unsupportedRailwyArea.value = !(mapdto != null
                    && RailwayMapBaseActivity.prefectureAreaCodes.containsKey(mapdto.prefectureCd))
            // Tracking happens only when the beacon query for this flow type returns a non-null
            // value.
            setUpBeaconParamQuery(getParamDto().flowType)?.let {
                appsFlyerRepository.track(it, this.flowData.targetPrefecture)
            }
        }

        // メニュー
        val toolbar: Toolbar = findViewById(R.id.buy_buytop_toolbar)
        ToolbarHelper.setUp(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_top)
        // The safe cast gives null when the menu item's action view is absent or of another type.
        // In that case a new NewArrivalActionView is attached and always shown as an action.
        quickMenuView = toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as? NewArrivalActionView
        if (quickMenuView == null) {
            val menu = toolbar.menu.findItem(R.id.menu_common_top_quickmenu)
            quickMenuView = NewArrivalActionView(this)
            menu.actionView = quickMenuView
            menu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        quickMenuView?.updateBadge()

        // The observers in onCreate are registered once per activity instance and are bound to its
        // lifecycle through observe(this, ...).
        viewModel.navigateSearchPrefecture.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, SearchTopPrefectureActivity::class.java, data.data)
                    .also {
                        BeaconFlowHelper.putBeaconData(it, BeaconFlowData().apply {
                            targetPrefecture = ""
                        })
                    })
        })
        binding.buyTopRetention.setActionListener {
            // Tapping the retention panel posts the current parameter, and the
            // navigateSearchPrefecture observer above turns it into the prefecture search launch.
            viewModel.navigateSearchPrefecture.value = Event(TransitionData(paramDto))
        }

        viewModel.showKenpinInquiry.observe(this, EventObserver {
            // The dialog tag "kenpinInquiry" links this dialog to onPositiveButtonClick, which
            // forwards the positive answer to the view model.
            DialogHelper.showConfirmDialog(supportFragmentManager,
                    null,
                    "kenpinInquiry",
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu))
        })
        viewModel.navigateInquiry.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyInquiryInputActivity::class.java, data.data))
        })
        binding.buytopBaibaiJokenHistory.setActionListner {
            // The search-condition history panel's action posts the current parameter, and the
            // navigateInquiry observer turns it into the inquiry input launch.
            viewModel.navigateInquiry.value = Event(TransitionData(paramDto))
        }

        viewModel.navigatePropertyList.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyPropertyListActivity::class.java, data.data)
                    .also {
                        BeaconFlowHelper.setBeaconData(it, BeaconFlowData().apply {
                            // Casts the event data to BuyListParamDto, so only list parameters may
                            // be posted to navigatePropertyList. The beacon flowId is derived from
                            // the request's type list.
                            flowId = BeaconParamFactory.convertBuyType(
                                    (data.data as BuyListParamDto).propertyListRequestDto.type)
                            targetPrefecture = data.flowData.targetPrefecture
                        })
                    })
        })
        viewModel.navigateCity.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyCityActivity::class.java, data.data))
        })
        viewModel.navigateStation.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyStationActivity::class.java, data.data))
        })

        // 現在地周辺の物件一覧（Google Play開発者サービスが使えない場合はエラー表示のみ）
        viewModel.googlePlayError.observe(this, EventObserver {
            // The nearby search is built only when showGooglePlayServicesError returns false. It
            // uses the target prefecture's coordinates with searchType 9, prot "1" and distance
            // "1", then posts navigateCurrent, which opens the current-location map.
            if (!MapCameraHelper.showGooglePlayServicesError(this, "googlePlayServicesError")) {
                val location = PrefectureLocation.getLatLng(viewModel.flowData.targetPrefecture)
                val listParamDto = viewModel.createListParamDto()
                listParamDto.searchType = 9
                val requestDto = listParamDto.propertyListRequestDto
                requestDto.prot = "1"
                requestDto.distance = "1"
                requestDto.latitude = location.latitude
                requestDto.longitude = location.longitude
                viewModel.navigateCurrent.value = Event(TransitionData(listParamDto))
            }
        })
        viewModel.navigateCurrent.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyKrCurrentLocationMapActivity::class.java, data.data))
        })
        viewModel.navigateCommute.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyCommuteConditionsActivity::class.java, data.data))
        })
        viewModel.navigateRailway.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyRailwayMapActivity::class.java, data.data))
        })
        viewModel.navigateKeyword.observe(this, EventObserver {
            startActivity(ActivityIntents.getIntentTransitionData(this, BuyKeywordActivity::class.java, it.data))
        })
        // For example, flowType 4 gives "020" and an unmapped flowType gives null. That null then
        // matches no banner URL and skips AppsFlyer tracking.
        val buyCategory = mapFlowTypeCode(paramDto.flowType)
        binding.buytopCategoryText.text = ConditionUtil.toConditionLabel(buyCategory, CodeTables.BUY_CATEGORY)

        // The list facade is only ever switched to visible, and only for "010" or "020". Other
        // categories keep the layout's own visibility.
        if (ArrayUtils.contains(buyCategory, "010", "020")) {
            binding.groupListFacade.visibility = View.VISIBLE
        }

        // バナー
        val banner = binding.buyTopBanner
        // Set before the request starts, so the banner's visibility follows whether the load
        // succeeded.
        banner.onLoadFinished = {
            banner.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A request is sent only when none is pending. Categories without a URL, such as "010" or
        // null, leave pendingRequest null and send nothing.
        if (banner.pendingRequest == null) {
            val bannerContext = banner.ownerContext
            val callback = jp.co.solnevan.android.suumo.ui.buy.BannerCallback()
            // 種別ごとのバナー取得先
            val url = when (buyCategory) {
                "020" -> bannerContext.resources.getString(R.string.buy_top_banner_new_house_url)
                "021" -> bannerContext.resources.getString(R.string.buy_top_banner_used_house_url)
                "011" -> bannerContext.resources.getString(R.string.buy_top_banner_used_mansion_url)
                "030" -> bannerContext.resources.getString(R.string.buy_top_banner_land_url)
                else -> null
            }
            banner.pendingRequest = url?.let {
                ApiRequest("get", it, null, BannerResponseParser()).also { request ->
                    request.execute(callback)
                }
            }
        }

        // Uses the mapped category, which is null for unmapped flow types, so tracking is skipped
        // then.
        buyCategory?.let {
            // AppsFlyerにセット
            AppsFlyerRepository(applicationContext).track(it, flowData.targetPrefecture)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any banner request still in progress when the activity is destroyed.
        RequestCanceller.cancel(binding.buyTopBanner.pendingRequest)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // onResumeの初回処理を再度行えるようにする
        viewModel.isNewInfo = false
    }

    override fun onPause() {
        super.onPause()

        // The retention request is cancelled whenever the screen leaves the foreground. onResume
        // sends it again only while its pendingRequest is null.
        RequestCanceller.cancel(binding.buyTopRetention.pendingRequest)
    }

    override fun onResume() {
        super.onResume()

        // 初回のonResumeでのみ実行する
        if (!viewModel.isNewInfo) {
            // Beacon
            BeaconData(KrTopActivity::class.java)
                    .apply {
                        // Sends two beacons: a page view, then a "PushPermission" event to the
                        // beacon target carrying the push-permission parameters.
                        flowData(viewModel.flowData.flowId)
                        viewModel.bkRepository.trackPageView(this)
                    }
            BeaconData(KrTopActivity::class.java)
                    .apply {
                        flowData(viewModel.flowData.flowId)
                        params.addAll(BeaconParamFactory.createPushPermissionParams(viewModel.getApplication<Application>()))
                        viewModel.bkRepository.trackEvent("PushPermission", this, BkRepository.Target.BEACON)
                    }

            // The flag is set before sendNotification, so later onResume calls skip this block
            // until onNewIntent clears it.
            viewModel.isNewInfo = true
            viewModel.sendNotification()
        }

        quickMenuView?.updateBadge()

        val buyCategory = mapFlowTypeCode(paramDto.flowType)

        val retentionView = binding.buyTopRetention
        // Resets the retention panel on every resume: it gets the current category, its content is
        // hidden and its old property list is dropped before reloading.
        retentionView.category = buyCategory
        retentionView.contentView.visibility = View.GONE
        retentionView.propertyList = null
        // Property codes are read from the retention store under the retention type of the
        // category.
        val propertyCodes = RetentionStore.getPropertyCodes(retentionView.ownerContext,
                CategoryCodeConverter.toRetentionType(retentionView.category), null)
        if (!ListUtils.isEmpty(propertyCodes)) {
            // While the request is pending, the content is shown but not clickable. The request
            // asks for the category's type, includes land, and limits results to the stored
            // property codes.
            retentionView.contentView.isClickable = false
            retentionView.contentView.visibility = View.VISIBLE
            if (retentionView.pendingRequest == null) {
                val requestDto = PropertyListRequestDto()
                requestDto.type.add(retentionView.category)
                requestDto.includeLand = true
                requestDto.propertyCd = propertyCodes
                retentionView.pendingRequest = ApiClient.requestPropertyList(retentionView.ownerContext,
                        retentionView.RetentionCallback(), requestDto.toParam())
            }
        }

        // 売買検索条件履歴
        val searchHistoryView = binding.buytopBaibaiJokenHistory
        // Takes up to 16 condition histories and keeps the first one whose searchCategory equals
        // the current category. If none matches, jokenHistory stays null before refresh.
        searchHistoryView.jokenHistory = null
        val history = BaibaiJokenHistoryBuilder.getHistories(searchHistoryView.ownerContext, 16)
        if (ListUtils.isNotEmpty(history)) {
            history.firstOrNull { (it as BaibaiJokenHistoryDto).searchCategory == buyCategory }?.let {
                searchHistoryView.jokenHistory = it as BaibaiJokenHistoryDto
            }
        }
        searchHistoryView.refresh()
        // Removing the previous observer first stops observers from piling up across resumes.
        // Without this, one navigateDetail event would start the detail screen once per earlier
        // resume.
        viewModel.navigateDetail.removeObservers(this)
        viewModel.navigateDetail.observe(this, EventObserver { data ->
            startActivity(ActivityIntents.getIntentTransitionData(this, KrPropertyDetailActivity::class.java, data.data)
                    .also {
                        BeaconFlowHelper.setBeaconData(it, BeaconFlowData().apply {
                            // flowName takes the property type from the detail parameter, and
                            // flowId is derived from it.
                            flowName = (data.data as BuyDetailParamDto).type
                            flowId = BeaconParamFactory.convertBuyCategory(flowName)
                        })
                    })
        })

        // 売買閲覧履歴
        binding.buyTopHistory.setActionListener(object : BuyHistorySlideView.ActionListener {
            override fun onItemClick(projectCd: String?, type: String?) {
                // A history item click posts the detail parameter for its projectCd and type, then
                // calls sendNotification.
                viewModel.navigateDetail.value =
                        Event(TransitionData(BuyDetailParamDto().apply {
                            this.projectCd = projectCd
                            this.type = type
                        }))
                viewModel.sendNotification()
            }

            override fun onLoadFinished(isLoaded: Boolean) {
                // The facade and the slide view are both shown when isLoaded is true and both
                // hidden when it is false.
                binding.groupHistoryFacade.visibility = if (isLoaded) View.VISIBLE else View.GONE
                binding.buyTopHistory.visibility = if (!isLoaded) View.GONE else View.VISIBLE
            }
        })
        val historySlideView = binding.buyTopHistory
        if (historySlideView.pendingRequest == null) {
            // Loads up to 16 viewed-property entries and keeps only those with shubetsu other than
            // "010", not FRK, and contractFlg other than "1". For example, shubetsu "021" with
            // contractFlg "0" and not FRK is kept.
            val histories = HistoryLoader.getHistories(historySlideView.ownerContext, 16)
            // 新築マンション・FRK・成約済みを除いた物件
            val projectCds = ArrayList<String>()
            for (item in histories) {
                val baibaiHistory = item as BaibaiHistoryDto
                if (baibaiHistory.shubetsu != "010" && !baibaiHistory.isFrk && "1" != baibaiHistory.contractFlg) {
                    projectCds.add(baibaiHistory.projectCd)
                }
            }
            if (ListUtils.isEmpty(projectCds)) {
                // With nothing left after filtering, the panel is hidden at once through
                // onLoadFinished(false) and no request is sent.
                historySlideView.actionListener?.onLoadFinished(false)
            } else {
                val requestDto = PropertyListRequestDto()
                requestDto.projectCd.addAll(projectCds)
                val types = ArrayList<String>()
                // The request covers types "011", "020", "021" and "030" for the kept project
                // codes, on page 1 with up to 50 results and gik "1".
                requestDto.type = types
                types.add("011")
                requestDto.type.add("020")
                requestDto.type.add("021")
                requestDto.type.add("030")
                requestDto.gik = "1"
                requestDto.page = "1"
                requestDto.count = "50"
                historySlideView.pendingRequest = ApiClient.requestPropertyList(historySlideView.ownerContext,
                        historySlideView.HistoryCallback(projectCds), requestDto.toParam())
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // When app indexing is unavailable, onStart returns before indexUrl and indexName are
        // computed.
        if (!ActivityUtils.isAppIndexingAvailable(applicationContext)) return

        indexUrl = AppIndexUrlHelper.getUrl(flowData.targetPrefecture, paramDto.flowType)
        indexName = AppIndexUrlHelper.getName(flowData.targetPrefecture, paramDto.flowType)

        // Indexing and the view action run only when both the URL and the name are non-null for
        // this prefecture and flow type.
        indexUrl?.let indexUrl@{ url ->
            indexName?.let indexName@{ name ->
                val appIndex = Indexable.Builder()
                        .setName(name)
                        .setUrl(url)
                        .build()
                // Updates the index entry and then starts a view action. onStop ends an action
                // built from the same name and URL.
                FirebaseAppIndex.getInstance(this).update(appIndex)

                val viewAction = Actions.newView(name, url)
                FirebaseUserActions.getInstance(this).start(viewAction);
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Builds a fresh view action from the stored name and URL to end the one started in
        // onStart.
        indexUrl?.let indexUrl@{ url ->
            indexName?.let indexName@{ name ->
                val viewAction = Actions.newView(name, url)
                FirebaseUserActions.getInstance(this).end(viewAction);
            }
        }
    }

    override fun onPositiveButtonClick(tag: String) {
        // Only the "kenpinInquiry" tag acts on a positive answer, and other tags are ignored.
        when (tag) {
            "kenpinInquiry" -> viewModel.navigateKenpinInquiry()
        }
    }

    /**
     * Negative answers need no handling on this screen.
     */
    override fun onNegativeButtonClick(tag: String) {
    }

    override fun onDialogCancel(tag: String) {
        // Cancelling the "progress" dialog cancels the pending banner request.
        when (tag) {
            "progress" -> RequestCanceller.cancel(binding.buyTopBanner.pendingRequest)
        }
    }

    /**
     * Maps flow types 2 to 6 to the category codes "010", "011", "020", "021" and "030". Any other
     * value, such as 1 or 7, gives null.
     */
    fun mapFlowTypeCode(flowType: Int): String? {
        return when (flowType) {
            2 -> "010"
            3 -> "011"
            4 -> "020"
            5 -> "021"
            6 -> "030"
            else -> null
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
