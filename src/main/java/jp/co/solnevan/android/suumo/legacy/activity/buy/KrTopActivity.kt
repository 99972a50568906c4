/*
 * Hosts a buy top screen for one property flow type, chosen by the FlowTypeParamDto passed in the
 * intent; without that extra it redirects to the home screen and finishes. onCreate injects the
 * view model factory and initializes KrTopViewModel. It then seeds the session and page flags,
 * logs the search, sets up the toolbar quick menu, and wires each view model event and view
 * listener to a KrTopSwitchCallback or KrTopActionListener tagged with an index. onResume reloads
 * the data that onPause cancels, re-registers the dialog event observer, and refreshes the
 * matching search history and recent property list. The flow type maps through flowTypeToCode to a
 * code used for the label, price visibility, banners, retained properties and history matching.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.appindexing.Action
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyBuytopBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.RailwayMapBaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel

/**
 * Buy Buytop Activity.
 */
class KrTopActivity : BaseActivity(), ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener {

    /**
     * Set in onCreate from the intent extra and read again by onResume and onStart, which only run
     * once onCreate has returned without finishing.
     */
    lateinit var paramDto: FlowTypeParamDto
    /**
     * Assigned before the missing-param check, so onDestroy can still cancel the banner task after
     * the early finish.
     */
    lateinit var binding: BuyBuytopBinding
    /**
     * Kept so that onResume can refresh the quick menu badge again.
     */
    private var quickMenuView: NewArrivalActionView? = null

    /** インデックス */
    private var indexUrl: String? = null
    /**
     * Both stay null until onStart builds them. onStop ends the Firebase view action only when
     * both are set, and they keep their last values across later start and stop cycles.
     */
    private var indexName: String? = null

    /**
     * Filled by the app component in onCreate.
     */
    @JvmField
    @Inject
    var viewModelFactory: SuumoViewModelFactory? = null

    @JvmField
    var savedFlowType = 0

    /**
     * The factory must be injected before the first read of viewModel, because this lazy block
     * dereferences it with !!; after that first read the same instance is reused.
     */
    val viewModel: KrTopViewModel by lazy {
        ViewModelProvider(this, viewModelFactory!!)[KrTopViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectKrTopActivity(this)
        binding = inflateTabBinding(R.layout.buy_buytop, SuumoBindingComponent()) as BuyBuytopBinding

        // パラメータの取得
        val paramDto = intent.getParcelableExtraCompat(FlowTypeParamDto::class.java)
        // Without the extra, the activity sends the user to HomeActivity with TabTransition 1 and
        // a fresh beacon flow, then finishes; the return skips the rest and leaves paramDto
        // unassigned.
        if (paramDto == null) {
            val newMainIntent = Intent(applicationContext, HomeActivity::class.java)
            newMainIntent.putExtra("TabTransition", 1)
            BeaconFlowManager.putClearData(newMainIntent, BeaconFlowData())
            startActivity(newMainIntent)
            finish()
            return
        }
        this.paramDto = paramDto
        // 初期化
        viewModel.initialize(this, paramDto)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // 住所マスタの検索結果を設定
        viewModel.sessionEvent.setValue(
            JushoMasterDao(viewModel.getApplication<Application>()).getKukuri1Name(viewModel.flowData.prefectureCode)
        )

        // 都道府県が路線図の対象外かを判定して、フラグを設定
        val dsHandler = AreaTodofukenMappingDao(viewModel.getApplication<Application>())
        val mp = dsHandler.findByTodofukenCd(viewModel.flowData.prefectureCode)
        // isKr is true when no mapping row exists for the prefecture or its mapped prefecture code
        // is not in areaIdsByPrefecture, and the flag goes to pageEvent.
        val isKr = !(mp != null && mp.prefectureCd in RailwayMapBaseActivity.areaIdsByPrefecture)
        viewModel.pageEvent.setValue(isKr)

        // Log
        val screenId = when ((viewModel.paramDto as FlowTypeParamDto).flowType) {
            3 -> "011"
            4 -> "020"
            5 -> "021"
            6 -> "030"
            else -> null
        }
        // screenId covers flow types 3 to 6; for example, flowType 4 logs "020" here through the
        // view model's repository, while flowType 2 or any other value gives null and skips this
        // log.
        if (screenId != null) {
            viewModel.appsFlyerRepository
                .logSearch(screenId, viewModel.flowData.prefectureCode)
        }

        // ツールバーの設定
        val toolbar: Toolbar = findViewById(R.id.buy_buytop_toolbar)
        ToolbarHelper.setUpNavigation(toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_top)
        // Reuses the item's action view when it already is a NewArrivalActionView. Otherwise a new
        // one is created, set as the item's action view and shown always, and the elvis result is
        // stored in quickMenuView.
        quickMenuView = toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as? NewArrivalActionView
                ?: run {
                    val item = toolbar.menu.findItem(R.id.menu_common_top_quickmenu)
                    val newArrivalActionView = NewArrivalActionView(this)
                    quickMenuView = newArrivalActionView
                    item.actionView = newArrivalActionView
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    newArrivalActionView
                }
        // The badge is refreshed here and again on every onResume.
        quickMenuView?.updateBadge()

        // イベント：ロードステータス
        viewModel.loadingState.observe(this, EventObserver(KrTopSwitchCallback(this, 0)))
        // イベント：最近閲覧した物件
        binding.retentionMessageArea.setActionListener(KrTopActionListener(this))
        // イベント：リフレッシュ
        viewModel.reloadEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 1)))
        // イベント：問い合わせ
        viewModel.errorEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 2)))
        // イベント：検索履歴
        binding.searchHistory.setActionListner(KrTopActionListener(this))
        // イベント：ナビゲーション
        viewModel.navigationEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 3)))
        // イベント：エリア検索
        viewModel.areaSearchEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 4)))
        // イベント：駅検索
        viewModel.stationSearchEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 5)))
        // イベント：地図検索
        viewModel.mapEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 6)))
        // イベント：履歴
        viewModel.historyEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 7)))
        // イベント：通勤
        viewModel.commuteSearchEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 9)))
        // イベント：沿線
        viewModel.railwayMapEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 10)))
        // イベント：キーワード
        viewModel.keywordSearchEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 11)))
        // イベント：条件
        viewModel.conditionEvent.observeLiveData(this, KrTopSwitchCallback(this, 12))
        // イベント（オンボーディングCloseイベント）
        viewModel.onboardingCloseEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 13)))
        // イベント（結果）
        viewModel.resultEvent.observeLiveData(this, KrTopSwitchCallback(this, 14))
        // イベント（メッセージ）
        viewModel.messageEvent.observe(this, Observer(KrTopSwitchCallback(this, 15)))

        // Posted to historyPark's queue, so it runs after onCreate returns rather than inline. The
        // callback indexes registered above run from 0 to 15 except 8, which onResume attaches to
        // dialogEvent.
        binding.historyPark.post(BaseActivityTask(this, 1))

        // 種別コードに対応するラベルを表示
        val ktc = flowTypeToCode(paramDto.flowType)
        // ktc is null for flow types outside 2 to 6, and the label lookup then gets a null code.
        binding.stationText.text = ConditionUtil.getLabel(ktc, PropertyListConditionConstants.bukkenshubestoOptions)

        // The price text is made visible only for codes "010" and "020", that is flow types 2 and
        // 4; otherwise it keeps its layout visibility.
        if (SuumoStringUtil.equalsAny(ktc, "010", "020")) {
            binding.priceText.visibility = View.VISIBLE
        }
        // onDestroy and a cancelled "progress" dialog both cancel the banner task started here.
        binding.topbannerView.loadBanners(ktc, KrTopActionListener(this))
        // Logged only for a non-null code that the search log above skipped, which is "010".
        if (screenId == null) ktc?.let { AppsFlyerRepository(applicationContext).logSearch(it, viewModel.flowData.prefectureCode) }
    }

    /**
     * Cancels the banner task that loadBanners started in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskUtil.cancel(binding.topbannerView.bannerTask)
    }

    /**
     * Clearing the flag lets the view model send its initial beacon again for the new intent;
     * paramDto is not read again here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.initialBeaconSent = false
    }

    /**
     * Cancels the retained properties request; onResume starts a new one with
     * loadRetainedProperties.
     */
    override fun onPause() {
        super.onPause()
        TaskUtil.cancel(binding.retentionMessageArea.apiTask)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()

        quickMenuView?.updateBadge()

        // 画面タイプの取得
        val ktc = flowTypeToCode(paramDto.flowType)

        binding.retentionMessageArea.loadRetainedProperties(ktc)

        // 初期条件履歴設定
        with(binding.searchHistory) {
            // Reset first, so a history from an earlier resume is not kept when nothing matches
            // now.
            conditionHistory = null
            val list = ConditionHistoryUtil.loadConditionHistories(16, applicationContext)
            // The first loaded history whose searchCategory equals the current code wins; an empty
            // list or no match leaves conditionHistory null before refresh.
            if (ArrayUtil.isNotEmpty(list)) {
                for (dto in list) {
                    if ((dto as BaibaiJokenHistoryDto).searchCategory.equals(ktc)) {
                        conditionHistory = dto
                        break
                    }
                }
            }
            refresh()
        }

        // イベント：物件詳細
        viewModel.dialogEvent.removeObservers(this)
        viewModel.dialogEvent.observe(this, EventObserver(KrTopSwitchCallback(this, 8)))
        // イベント：履歴スライド
        binding.historyList.setActionListener(KrTopHistoryListener(this))
        // 履歴更新
        binding.historyList.showFlag = viewModel.run { isMatchingVisible.value }
        binding.historyList.loadRecentProperties()
    }

    override fun onStart() {
        super.onStart()
        // The index URL and title are built, and the Firebase view action is started, only when
        // isForcedMasterUpdateRequired returns true and both builders return non-null.
        if (MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
            indexUrl = AppIndexingUtil.buildTypeAppIndexingUrl(paramDto.flowType, viewModel.flowData.prefectureCode)
            indexName = AppIndexingUtil.buildTypeTitle(paramDto.flowType, viewModel.flowData.prefectureCode)
            val url = indexUrl
            val name = indexName
            if (url != null && name != null) {
                FirebaseAppIndex.getInstance(this).update(Indexable.Builder().setName(name).setUrl(url).build())
                val action: Action = Actions.newView(name, url)
                FirebaseUserActions.getInstance(this).start(action)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val url = indexUrl
        val name = indexName
        // Ends an action with the same name and URL as onStart, using the stored fields.
        if (url != null && name != null) {
            val action: Action = Actions.newView(name, url)
            FirebaseUserActions.getInstance(this).end(action)
        }
    }

    /**
     * Cancel and negative answers need no action on this screen.
     */
    override fun onDialogCancel(tag: String) {}

    override fun onDialogNegative(tag: String) {}

    /** The "kenpinInquiry" confirmation is a confirm dialog; its OK goes the same way. */
    override fun onDialogPositive(tag: String) {
        onPositiveClick(tag)
    }

    /**
     * Only the "kenpinInquiry" tag acts: the cached list becomes the inquiry's projectCds, and the
     * DTO is emitted on errorEvent, whose observer was registered with callback index 2. Other
     * tags are ignored.
     */
    override fun onPositiveClick(tag: String) {
        if ("kenpinInquiry" == tag) {
            val cached = viewModel.cachedList
            val inputDto = BuyInquiryInputParamDto()
            inputDto.projectCds = cached
            // 問い合わせ入力へ遷移
            viewModel.errorEvent.setValue(Event(TransitionData(inputDto)))
        }
    }

    /**
     * Cancelling the "progress" dialog also cancels the banner task; other tags are ignored.
     */
    override fun onCancelled2(tag: String) {
        if ("progress" == tag) {
            TaskUtil.cancel(binding.topbannerView.bannerTask)
        }
    }

    companion object {

        @JvmField
        val defaultValue = 0

        /**
         * Maps flow types 2 to 6 to five codes; for example, flowType 5 gives "021", while 1 or 7
         * gives null.
         */
        @JvmStatic
        fun flowTypeToCode(flowType: Int): String? = when (flowType) {
            2    -> "010"
            3    -> "011"
            4    -> "020"
            5    -> "021"
            6    -> "030"
            else -> null
        }
    }
}
