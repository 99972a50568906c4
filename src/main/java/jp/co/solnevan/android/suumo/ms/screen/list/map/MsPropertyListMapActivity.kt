/*
 * Shows property search results on a map with a swipeable carousel, a sort button and a
 * settings/favourites menu. It reads a BuyListParamDto from the intent or saved state and hands it
 * to MsPropertyListMapViewModel. View callbacks turn user actions into view model calls or Event
 * values, and the activity observes the view model's LiveData to update views and open other
 * screens. Up to 10 properties picked for an inquiry live in viewModel.projectFlags, keyed by
 * carousel index with project codes as values. Back presses close overlays one at a time before
 * the screen finishes, returning the search request only if its condition title changed.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.map

import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyQuestionnaireActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import android.app.Activity
import app.deferred.TaskRunnable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyQuestionnaireParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables.State
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapMenuView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapSortButtonView
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapView

/**
 * 地図検索結果リスト画面Activity
 */
class MsPropertyListMapActivity : BaseActivity() {
    /** パラメータ関係(引数・戻り値) */
    lateinit var paramDto: BuyListParamDto
    /** 条件テキスト(初期) */
    private lateinit var originalConditionText: String
    /** 条件を変更したか */
    var isChangeCondition = false
    /** ViewModelファクトリー */
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory
    /** ViewModel */
    lateinit var viewModel: MsPropertyListMapViewModel
    /** カメラアイドリング待ちフラグ */
    var isCameraIdlePending = false

    /** DataBinding */
    lateinit var binding: MsPropertyListMapActivityBinding

    /** ツールバー */
    val toolbar: Toolbar by lazy {
        // Each lazy view reads binding on first access, so none of these may be touched before
        // inflateTabBinding assigns binding in onCreate, or the lateinit read throws.
        binding.toolbar
    }

    // 条件設定/お気に入り一覧
    val menuView: MsPropertyListMapMenuView by lazy {
        binding.menuView
    }

    /** 並び替えボタンVIEW */
    val sortButtonView: MsPropertyListMapSortButtonView by lazy {
        binding.sortButtonView
    }

    /** マップVIEW */
    val mapView: MsPropertyListMapView by lazy {
        binding.mapView
    }

    /** カルーセルVIEW */
    val carouselView: MsPropertyListMapCarouselView by lazy {
        binding.carouselView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 引数取得
        paramDto = if (savedInstanceState == null) {
            // A fresh start reads the DTO from the launching intent; an empty BuyListParamDto
            // stands in when none was passed, so paramDto is never null.
            intent.getParcelableExtraCompat(BuyListParamDto::class.java) ?: BuyListParamDto()
        } else {
            // On recreation the DTO saved by onSaveInstanceState is used instead of the intent,
            // keeping any condition change made through onActivityResult.
            savedInstanceState.getParcelableCompat(BuyListParamDto::class.java) ?: BuyListParamDto()
        }
        // The baseline title is built only on a fresh start; after recreation
        // onRestoreInstanceState fills originalConditionText, and isConditionChanged compares
        // against that baseline.
        if (savedInstanceState == null) {
            // パラメータからタイトルを作成
            val title = ConditionTextUtil.buildConditionTitle(
                    applicationContext, paramDto.propertyListRequestDto, beaconFlowData.prefectureCode, false, paramDto.searchType == 24)
            this.originalConditionText = title
        }

        // ViewModelの初期化
        (application as SuumoApplication).appComponent?.injectMsPropertyListMapActivity(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyListMapViewModel::class.java)
        // The view model is initialized before the binding and before any observer is registered,
        // so the observers below attach to an already configured view model.
        viewModel.initialize(this, paramDto)

        // データバインディング初期化
        binding = inflateTabBinding(R.layout.activityx_mspropertylistmap, SuumoBindingComponent())

        // 戻るボタンリスナー
        toolbar.setNavigationIcon(R.drawable.ic_common_up)
        toolbar.setNavigationOnClickListener(MsPropertyListMapClickListener(this, 0))

        // 条件設定/お気に入り一覧の初期化
        menuView.init(viewModelFactory, paramDto)

        // マップの初期化
        mapView.setUp(beaconFlowData.prefectureCode, object : MsPropertyListMapView.ActionListener {
            // Returns true only when it schedules the delayed task; each guard returns false and
            // schedules nothing.
            override fun onCameraIdle(): Boolean {
                // 各フローティング表示中は発行しない
                if (isAnyOverlayShown(this@MsPropertyListMapActivity)) return false

                // アニメーション中は発行しない
                if (menuView.animating || sortButtonView.animating || carouselView.animating) return false

                // アイドリング待ちの場合は発行しない
                if (isCameraIdlePending) return false

                // 1000ms後に一覧表示
                isCameraIdlePending = true
                // Only one delayed list refresh is pending at a time. Idle callbacks that arrive
                // while it waits return false and are dropped, so a burst of camera moves gives a
                // single restore of the overlays (menu, sort button, carousel), one second after the
                // first idle that got through.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this@MsPropertyListMapActivity, 19), 1000)
                // The flag stays true until it is cleared outside this listener; until then every
                // idle returns false at the guard above.
                return true
            }

            // Returns true only when at least one overlay is visible, nothing is animating and no
            // idle refresh is pending. The hide animation is then started on all three views,
            // including any that are already hidden.
            override fun shouldShowList(): Boolean {

                // いずれかのオーバーレイ表示中かどうか
                if (isAnyOverlayShown(this@MsPropertyListMapActivity).not()) return false

                // 設定/お気に入り/カルーセルのアニメーション中は発行しない
                if (menuView.animating || sortButtonView.animating || carouselView.animating || isCameraIdlePending) return false

                // すべての表示中のオーバーレイをフェードアウト
                menuView.startAnimation(menuView.hideAnim)
                sortButtonView.startAnimation(sortButtonView.hideAnim)
                carouselView.startAnimation(carouselView.hideAnim)

                // 一覧表示が発行された
                return true
            }

            // projectFlags maps carousel index to project code, so the check searches the values;
            // it scans at most 10 entries because of the cap in onOptionSelected.
            override fun isChecked(projectCd: String): Boolean {

                // チェック状態を返す
                return viewModel.projectFlags.containsValue(projectCd)
            }

            // The tap log is sent only when the carousel reports that it scrolled to the project,
            // so a pin with no carousel entry is not logged.
            override fun onPinSelected(projectCd: String) {

                // カルーセルをスクロール
                if (carouselView.scrollToProject(projectCd)) {

                    // ピン選択ログ
                    viewModel.analytics.sendTapPinLog(projectCd)
                }
            }
        })

        // カルーセルの初期化
        carouselView.setUp(object : MsPropertyListMapCarouselView.ActionListener {
            // Acts only in the SUCCESS state. LOADING, LOADMORE or error states ignore the scroll,
            // and isLast stops requests once the last page has been read.
            override fun onScrolledToEnd() {

                // リスト追加読み取りチェックを行う
                val state = viewModel.state.value
                if (state is State.SUCCESS) {

                    // 最後まで読込済みの場合は処理しない
                    if (state.isLast) return

                    // 追加読み込み
                    viewModel.state.setValue(State.LOADMORE)
                    // LOADMORE is set just before this call, so a second onScrolledToEnd during the
                    // fetch finds a non-SUCCESS state and does nothing. The same page is not
                    // requested twice. The request must be non-null here, or the assertion throws.
                    viewModel.loadItems(viewModel.paramDto.propertyListRequestDto!!)
                }
            }

            // Toggles the bookmark. An existing bookmark is removed. Otherwise getItemMylistStatus
            // decides: 0 refreshes the flags and logs the addition, 1 removes, 2 raises the
            // overflow dialog, and any other value does nothing. singleOrNull returns null when
            // the code is missing or appears twice in responseItems, and then nothing happens.
            override fun onPinClick(projectCd: String) {

                // お気に入り登録/解除
                val highlightProjectCd = viewModel.buyMylistRepository.findBookmarkByCode(projectCd)
                if (highlightProjectCd != null) {
                    viewModel.buyMylistRepository.removeMylist(projectCd)
                    viewModel.updateBookmarkFlags()
                } else {
                    // 物件データを取得
                    val item = viewModel.responseItems.singleOrNull { it.projectCd == projectCd }
                        ?: return
                    when (viewModel.buyMylistRepository.getItemMylistStatus(item)) {
                        0 -> {
                            viewModel.updateBookmarkFlags()

                            // お気に入り登録ログ
                            viewModel.analytics.sendAddMylistLog()
                        }
                        1 -> {
                            viewModel.buyMylistRepository.removeMylist(projectCd)
                            viewModel.updateBookmarkFlags()
                        }
                        2 -> viewModel.mylistOverflowEvent.setValue(Event(Unit))
                    }
                }
            }

            // Chooses the detail screen from the item. MS items go to MsPropertyDetailActivity
            // with the project code added to the beacon flow. Type code "010" and every other type
            // both open BuyPropertyDetailActivity, but through different view model events.
            override fun onDetailsClick(projectCd: String) {

                // 物件データを取得
                val item = viewModel.responseItems.singleOrNull { it.projectCd == projectCd } ?: return
                val type = item.shubetsu
                val detailParamDto = BuyDetailParamDto().apply {
                    this.type = type
                    this.projectCd = projectCd
                    planCd = null
                    contentKbn = null
                }

                // 物件の種別により遷移先が異なる
                if (item.isMs()) {
                    viewModel.msPropertyDetailEvent.setValue(Event(TransitionData(detailParamDto,
                            BeaconFlowData().propertyType(type).nc(projectCd))))
                    return
                }
                if (type == "010") {
                    viewModel.propertyDetailEvent.setValue(Event(TransitionData(detailParamDto,
                            BeaconFlowData().propertyType(type))))
                    return
                }
                viewModel.contactedPropertyDetailEvent.setValue(Event(TransitionData(detailParamDto,
                        BeaconFlowData().propertyType(type))))
            }

            // Starts a one-property MS inquiry directly, without reading or changing projectFlags.
            // It uses fromCd 1, like the all-MS path in onClose.
            override fun onInquiryClick(projectCd: String) {

                // 1件資問ログ
                viewModel.analytics.sendHankyoView("_cassette")

                // 1件資問(Ms)
                SharedHelpers.sendTransitionEvent(TransitionData(RalvoVelInputParamDto().apply {
                    projectCds = listOf(projectCd)
                    fromCd = 1
                }), viewModel.ralvoVelEvent)
            }

            // quickVisitData is keyed by project code. With an entry, the quick-visit screen opens
            // with that entry's URL; without one, the visit reservation screen opens. Only the
            // visit path attaches the project code to the beacon flow.
            override fun onPropertyClick(projectCd: String) {

                // 物件データを取得
                val item = viewModel.responseItems.singleOrNull { it.projectCd == projectCd } ?: return
                val type = item.shubetsu
                val visitUrl = viewModel.quickVisitData[projectCd]

                // 訪問連携可否
                if (null != visitUrl) {

                    // 遷移ログ(そっけん)
                    viewModel.analytics.sendKengakuCassette("soku")

                    // そっけん連携
                    SharedHelpers.sendTransitionEvent(TransitionData(MsQuickVisitParamDto().apply {
                        this.projectCd = projectCd
                        this.type = type
                        this.url = visitUrl.quickVisitUrl
                    }), viewModel.quickVisitEvent)
                } else {

                    // 遷移ログ(来店)
                    viewModel.analytics.sendKengakuCassette("kengaku")

                    // 来店予約連携
                    SharedHelpers.sendTransitionEvent(TransitionData(BuyVisitParamDto().apply {
                        this.projectCd = projectCd
                        this.type = type
                    }, BeaconFlowData().propertyType(type).nc(projectCd)), viewModel.visitEvent)
                }
            }

            // Toggles the selection at the carousel index and returns the new state. Example: with
            // 10 entries, tapping an unselected card posts hankyoCountOverEvent, leaves flags
            // unchanged and returns false. With {0:"A"}, tapping index 0 empties the map and posts
            // hankyoEnabled true, which handleHankyoEnabled turns into setInquiryEnabled(false).
            override fun onOptionSelected(index: Int, projectCd: String): Boolean {

                // 選択/解除
                val flags = viewModel.projectFlags
                if (flags.containsKey(index)) {

                    // 解除
                    flags.remove(index)
                    viewModel.updateFavoriteFlags()

                    // チェックが0になった場合
                    if (flags.isEmpty()) {
                        viewModel.hankyoEnabled.setValue(Event(true))
                    }
                } else if (flags.size >= 10) {
                    // 上限チェック
                    viewModel.hankyoCountOverEvent.setValue(Event(Unit))
                } else {
                    // 選択
                    flags.put(index, projectCd)
                    viewModel.updateFavoriteFlags()
                    // 1つ目の選択時
                    if (flags.size == 1) {
                        viewModel.hankyoEnabled.setValue(Event(false))
                    }
                }

                // マーカー色更新
                val marker = mapView.markers[projectCd]
                // The marker lookup by project code can give null when no pin exists for that
                // code; the nullable value is passed through unchanged.
                mapView.selectMarker(marker, flags.containsKey(index))

                // 選択状態を返す
                return flags.containsKey(index)
            }

            // Unlike onOptionSelected, this does not touch projectFlags; it only recolours the
            // marker and recentres the map on it.
            override fun onPropertySelected(projectCd: String, select: Boolean) {

                // マーカー色更新
                val marker = mapView.markers[projectCd]
                mapView.selectMarker(marker, select)

                // マーカー位置を画面中心に移動
                mapView.scrollToMarker(marker)
            }

            // The sorted map's values serve only as a membership set; items keep responseItems
            // order. A selected code that appears more than once in responseItems adds one item
            // per copy, so items.size can go above 10 even though projectFlags holds at most 10
            // codes.
            override fun onClose() {

                // チェック状態を取得
                val highlightProjectCds = viewModel.projectFlags.toSortedMap().values
                val items = viewModel.responseItems
                        .filter { item -> highlightProjectCds.contains(item.projectCd) }
                viewModel.analytics.sendHankyoView("_bottom")

                // チェックが10個を超える場合はエラーダイアログを表示
                if (items.size > 10) {
                    viewModel.hankyoCountOverEvent.setValue(Event(Unit))
                    return
                }

                // 重複削除
                val projectCds = mutableListOf<String>()
                // Every filtered item matched a non-null code from projectFlags, so the !! cannot
                // fail here. Blank codes are skipped, and repeats are dropped while the first-seen
                // order is kept. For example, items A, B, A give [A, B].
                items.forEach { item ->
                    val projectCd = item.projectCd!!
                    if (projectCd.isNotBlank() && projectCds.contains(projectCd).not()) {
                        projectCds.add(projectCd)
                    }
                }

                // Ms以外の物件を含む場合は配信の資問に遷移
                val hasContracted = items.any { it.isMs().not() }
                // One non-MS item sends the whole list to the generic inquiry screen. When nothing
                // is selected, items is empty, any() is false, and the MS inquiry event is posted
                // with an empty list.
                if (hasContracted) {
                    SharedHelpers.sendTransitionEvent(TransitionData(BuyInquiryInputParamDto().apply {
                        this.projectCds = projectCds
                    }), viewModel.buyInquiryEvent)
                } else {
                    // 全てMsの場合はMsの資問画面に遷移
                    SharedHelpers.sendTransitionEvent(TransitionData(RalvoVelInputParamDto().apply {
                        this.projectCds = projectCds
                        this.fromCd = 1
                    }), viewModel.ralvoVelEvent)
                }
            }

            // Reloads with the current request whatever the state is, unlike onScrolledToEnd; the
            // request must be non-null or the assertion throws.
            override fun onClear() {

                // 再読み込み
                viewModel.state.setValue(State.LOADMORE)
                viewModel.loadItems(viewModel.paramDto.propertyListRequestDto!!)
            }
        })
        // The carousel starts hidden and appears when firstLoadedEvent reaches handleCarouselShow;
        // onActivityResult hides it again before a new search.
        carouselView.hide()

        // 並び替えボタンの初期化
        sortButtonView.setUp(MsPropertyListMapSortController(this))

        // リトライボタン押下時の処理
        binding.setRetryListener(MsPropertyListMapClickListener(this, 1))

        // 一覧カラ時の表示
        binding.setEmptyListener(MsPropertyListMapClickListener(this, 2))

        // データ取得
        viewModel.refresh(false)

        // ---------- ViewModelのLiveData購読

        // タイトル
        viewModel.countEvent.observe(this, EventObserver<Int> { ListMapActivityFunction1(this, 6).invoke(it) })

        // 取得済みのアイテム
        viewModel.items.observeLiveData(this) { ListMapActivityFunction1(this, 5).invoke(it) }
        // Pins take a separate path from the carousel items: each pin list update goes through
        // handleItems to redraw the map.
        viewModel.pinList.observeLiveData(this) { handleItems(it) }

        // 読み込み中表示
        viewModel.loadingEvent.observe(this, EventObserver(::handleLoading))

        // 資問可否
        viewModel.hankyoEnabled.observe(this, EventObserver(::handleHankyoEnabled))

        // カルーセル表示
        viewModel.firstLoadedEvent.observe(this, EventObserver(::handleCarouselShow))

        // カルーセル表示/非表示(新しい検索)
        viewModel.resetEvent.observe(this, EventObserver<Boolean> { ListMapActivityFunction1(this, 8).invoke(it) })

        // エラー・カラ表示: each event carries a "hidden" flag; kind 8 posts emptyViewEvent true and
        // errorViewEvent false for a zero count, so emptyViewEvent hides the error area (kind 9) and
        // errorViewEvent the empty area (kind 10).
        viewModel.emptyViewEvent.observe(this, EventObserver<Boolean> { ListMapActivityFunction1(this, 9).invoke(it) })
        viewModel.errorViewEvent.observe(this, EventObserver<Boolean> { ListMapActivityFunction1(this, 10).invoke(it) })

        // 検索できない場合は戻る / 追加読み込み失敗
        viewModel.alertBackDialogEvent.observe(this, EventObserver<MsPropertyListMapVariables.AlertBackDialogVariable> { ListMapActivityFunction1(this, 14).invoke(it) })
        viewModel.loadMoreErrorEvent.observe(this, EventObserver<Unit> { ListMapActivityFunction1(this, 16).invoke(it) })

        // 設定メニューViewのイベント
        val menuViewModel = menuView.viewModel
        // 強制でないマスタ更新の確認
        viewModel.masterUpdateEvent.observe(this, EventObserver<Unit> { ListMapActivityFunction1(this, 15).invoke(it) })
        // The menu view model is read only after menuView.init, so its events are observed from
        // the instance set up by that call.
        menuViewModel.addConditionEvent.observe(this, EventObserver<Any?> { MsPropertyListMapResultHandler(0, this, menuViewModel).invoke(it) })
        // 条件変更画面 / 一覧へ戻る
        menuViewModel.conditionTransition.observe(this, EventObserver<Any> { ListMapActivityFunction1(this, 19).invoke(it) })
        viewModel.conditionTransition.observe(this, EventObserver<Any> { ListMapActivityFunction1(this, 22).invoke(it) })
        menuViewModel.listTransition.observe(this, EventObserver<Any> { ListMapActivityFunction1(this, 20).invoke(it) })
        menuViewModel.loadingState.observe(this, EventObserver(::handleProgress))
        menuViewModel.propertyCount.observe(this, EventObserver<Any?> { MsPropertyListMapResultHandler(1, this, menuViewModel).invoke(it) })
        // 条件保存のエラーメッセージ
        menuViewModel.mapCenter.observe(this, EventObserver<Any?> { ListMapActivityFunction1(this, 18).invoke(it) })
        // The event payload is dropped; every menu error shows the same retry dialog.
        menuViewModel.errorEvent.observe(this, EventObserver<Any?> { handleMenuError(Unit) })
        // Observed without EventObserver, so each visibility value, including the one redelivered
        // when the activity restarts, reaches handleMenuVisible.
        menuViewModel.menuVisible.observe(this) { handleMenuVisible(it) }

        // お気に入り登録数超過
        viewModel.mylistOverflowEvent.observe(this, EventObserver(::handleMylistOverflow))

        // 資問物件数超過
        viewModel.hankyoCountOverEvent.observe(this, EventObserver(::handleHankyoCountOver))

        // 品質アンケート
        viewModel.questionnaireEvent.observe(this, EventObserver(::handleQuestionnaire))

        // MSお問合せ
        viewModel.msContactEvent.observe(this, EventObserver(::handleMsContact))

        // MS物件画面
        viewModel.msPropertyDetailEvent.observe(this, EventObserver(::handleMsPropertyDetail))

        // 物件画面
        viewModel.propertyDetailEvent.observe(this, EventObserver(::handlePropertyDetail))

        // 自動連絡物件画面
        viewModel.contactedPropertyDetailEvent.observe(this, EventObserver(::handleContactedPropertyDetail))

        // 1件資問(Ms)
        viewModel.ralvoVelEvent.observe(this, EventObserver(::handleRalvoVel))

        // 1件資問(配信)
        viewModel.buyInquiryEvent.observe(this, EventObserver(::handleBuyInquiry))

        // 来店予約画面
        viewModel.visitEvent.observe(this, EventObserver(::handleVisit))

        // そっけんデータ
        viewModel.quickVisitEvent.observe(this, EventObserver(::handleQuickVisit))

        // ViewModelライフサイクル監視
        lifecycle.addObserver(viewModel)

        // 戻るボタンの処理
        onBackPressedDispatcher.addCallback(this) {
            // Reads the menu visibility as it stands. With no value yet, the menu counts as hidden.
            val menuVisibility = menuView.viewModel.menuVisible.value ?: false

            // 設定/お気に入り/カルーセルが表示されている場合は閉じる
            when {
                // The first matching branch wins, so one press closes one overlay. With the menu
                // and carousel both shown, the first press hides the menu, the second the
                // carousel, and the third finishes.
                menuVisibility -> {
                    // 設定またはお気に入りを非表示にする
                    menuView.hide()
                }
                sortButtonView.isShown -> {
                    // 並び替えボタンを非表示にする
                    sortButtonView.hide()
                }
                carouselView.isShown -> {
                    // カルーセルを非表示にする
                    carouselView.hide()
                }
                else -> {
                    // Only when no overlay is open does back leave the screen, through
                    // finishWithResult so a changed condition is returned.
                    finishWithResult()
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key gives an empty string, not null. This runs after onStart, so on recreation
        // the lateinit field is unset until then.
        originalConditionText = savedInstanceState.getString(ORIGINAL_CONDITION_TEXT).orEmpty()
        isChangeCondition = savedInstanceState.getBoolean(IS_CHANGE_CONDITION)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The DTO is stored under its class's canonical name, the same naming used for the result
        // extra in finishWithResult.
        outState.putParcelable(BuyListParamDto::class.java.canonicalName, paramDto)
        outState.putString(ORIGINAL_CONDITION_TEXT, originalConditionText)
        outState.putBoolean(IS_CHANGE_CONDITION, isChangeCondition)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with REQUEST_CODE_LIST_CONDITION is handled; cancellations and other
        // request codes change nothing.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // 一覧条件画面から
                REQUEST_CODE_LIST_CONDITION -> {
                    // 再検索
                    paramDto.propertyListRequestDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                    // Recomputed against the launch baseline each time, so changing the condition
                    // and then changing it back leaves isChangeCondition false.
                    isChangeCondition = isConditionChanged()
                    // The carousel is hidden before the new search and shown again by
                    // firstLoadedEvent after loading.
                    carouselView.hide()

                    // 一覧表示
                    viewModel.refresh(true)
                }
            }
        }
    }

    /**
     * 条件設定メニューの表示状態を処理する
     */
    private fun handleMenuVisible(isVisible: Boolean) {
        // 一覧カラ表示
        when(isVisible) {
            // Opening the menu always hides the empty area, whatever the list holds.
            true -> {
                binding.setHasItems(true)
            }

            // On close, the empty area returns only for a known empty list.
            false -> {
                // The empty area is shown only when the item list is known to be empty. A null
                // list leaves its visibility unchanged. (hasItems hides the empty area.)
                if (viewModel.items.value?.isEmpty() == true) {
                    binding.setHasItems(false)
                }
            }
        }
    }

    /** エラーの表示 */
    private fun handleMenuError(unit: Unit) {
        // データ取得に失敗しました
        AlertDialog.Builder(this)
                .setTitle(R.string.mspropertylistmap_001)
                .setMessage(R.string.mspropertylistmap_002)
                .setPositiveButton(R.string.mspropertylistmap_003) { _, _ ->
                    // 地図上の物件取得
                    viewModel.refresh(false)
                }
                .setNegativeButton(R.string.suumo_btn_normal_cancel, null)
                .setCancelable(false)
                .show()
    }

    /**
     * 取得済みの物件をマップに反映する
     *
     * @param list 地図の表示に必要な情報
     */
    private fun handleItems(list: List<MsPropertyListMapVariables.MapPin>) {

        // マップ更新(ピンの選択状態もリセットする)
        ListMapActivityFunction1(this, 4).invoke(list)
    }

    /**
     * 読み込み中表示
     */
    private fun handleLoading(isLoading: Boolean) {
        // Progress dialog; cancelling it closes the screen.
        ListMapActivityFunction1(this, 11).invoke(isLoading)
    }

    /**
     * プログレス表示(条件保存中)
     */
    private fun handleProgress(isShown: Boolean) {
        // Separate from handleLoading: this follows the menu view model's loadingState, not the
        // main view model's loadingEvent.
        ListMapActivityFunction1(this, 17).invoke(isShown)
    }

    /**
     * 資問可否
     *
     * @param disableInquiry true:選択なし
     */
    private fun handleHankyoEnabled(disableInquiry: Boolean) {
        // The flag is inverted. true (no selection) disables the carousel's inquiry button, and
        // false enables it.
        carouselView.setInquiryEnabled(!disableInquiry)
    }

    /**
     * カルーセル表示
     */
    private fun handleCarouselShow(unit: Unit) {
        // Triggered only by firstLoadedEvent; later pages do not call show again.
        carouselView.show()
    }

    /**
     * お気に入り登録数超過
     */
    private fun handleMylistOverflow(unit: Unit) {
        // Only an OK button is set, so the dialog makes no change to the bookmark state.
        AlertDialog.Builder(this)
                .setTitle(R.string.mspropertylistmap_hankyo_010_001)
                .setMessage(R.string.mspropertylistmap_regist_count_overflow_006)
                .setPositiveButton(R.string.suumo_btn_normal_ok, null)
                .show()
    }

    /**
     * 資問物件数超過
     */
    private fun handleHankyoCountOver(unit: Unit) {

        // 資問物件が10物件を超えている場合
        AlertDialog.Builder(this)
                .setTitle(R.string.mslist_info_hankyo_004)
                .setMessage(R.string.mspropertylistmap_010_004)
                .setPositiveButton(R.string.suumo_btn_normal_ok, null)
                .show()
    }

    /**
     * 品質アンケート
     *
     * @param transitionData 品質アンケートパラメータ
     */
    private fun handleQuestionnaire(transitionData: TransitionData<BuyQuestionnaireParamDto>) {
        // Opens the chosen screen through startTransition, like every other handler from here to
        // handleQuickVisit.
        startTransition(BuyQuestionnaireActivity::class.java, transitionData)
    }

    /**
     * MSお問合せ
     *
     * @param transitionData MS資問パラメータ
     */
    private fun handleMsContact(transitionData: TransitionData<RalvoVelInputParamDto>) {
        startTransition(RalvoVelInputActivity::class.java, transitionData)
    }

    /**
     * MS物件画面
     *
     * @param transitionData パラメータ
     */
    private fun handleMsPropertyDetail(transitionData: TransitionData<BuyDetailParamDto>) {
        startTransition(MsPropertyDetailActivity::class.java, transitionData)
    }

    /**
     * 物件画面
     *
     * @param transitionData パラメータ
     */
    private fun handlePropertyDetail(transitionData: TransitionData<BuyDetailParamDto>) {
        startTransition(BuyPropertyDetailActivity::class.java, transitionData)
    }

    /**
     * 自動連絡物件画面
     *
     * @param transitionData パラメータ
     */
    private fun handleContactedPropertyDetail(transitionData: TransitionData<BuyDetailParamDto>) {
        // Opens the same activity as handlePropertyDetail; the two differ only in the view model
        // event that triggers them.
        startTransition(BuyPropertyDetailActivity::class.java, transitionData)
    }

    /**
     * 1件資問(Ms)
     *
     * @param transitionData 1件資問(Ms)パラメータ
     */
    private fun handleRalvoVel(transitionData: TransitionData<RalvoVelInputParamDto>) {
        startTransition(RalvoVelInputActivity::class.java, transitionData)
    }

    /**
     * 1件資問(配信)
     *
     * @param transitionData 1件資問(配信)パラメータ
     */
    private fun handleBuyInquiry(transitionData: TransitionData<BuyInquiryInputParamDto>) {
        startTransition(BuyInquiryInputActivity::class.java, transitionData)
    }

    /**
     * 来店予約画面
     *
     * @param transitionData 来店予約パラメータ
     */
    private fun handleVisit(transitionData: TransitionData<BuyVisitParamDto>) {
        startTransition(BuyVisitActivity::class.java, transitionData)
    }

    /**
     * そっけんデータ
     *
     * @param transitionData そっけんパラメータ
     */
    private fun handleQuickVisit(transitionData: TransitionData<MsQuickVisitParamDto>) {
        startTransition(MsQuickVisitActivity::class.java, transitionData)
    }

    /**
     * Opens [target] with the transition's parameter; the beacon flow goes with the intent.
     */
    private fun startTransition(target: Class<*>, transitionData: TransitionData<*>) {
        // The parameter DTO goes into the intent through IntentUtil, and the beacon flow is
        // attached before the start, so both reach the target screen.
        val intent = IntentUtil.createParcelableIntent(this, target, transitionData.paramDto)
        BeaconFlowManager.putClearData(intent, transitionData.flow)
        startActivity(intent)
    }

    /**
     * 結果返却
     */
    fun finishWithResult() {

        // 条件が変更された場合のみ返却値をセット
        if (isChangeCondition) {

            // 返却値を設定
            val intent = Intent()
            // The request goes under its class's canonical name. When the condition is unchanged,
            // setResult is never called and the caller gets Activity's default RESULT_CANCELED.
            intent.putExtra(PropertyListRequestDto::class.java.canonicalName, paramDto.propertyListRequestDto)
            this.setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * 条件が変更されたかを検出する
     */
    fun isConditionChanged(): Boolean {
        // パラメータからタイトルを作成
        val title = ConditionTextUtil.buildConditionTitle(applicationContext, paramDto.propertyListRequestDto, beaconFlowData.prefectureCode, false, paramDto.searchType == 24)
        // Plain string comparison of titles. Two different requests that produce the same title
        // count as unchanged, and any difference in the generated text counts as a change.
        return originalConditionText != title
    }

    /**
     * Holds the saved-state keys, the request code and the overlay test shared by the camera
     * callbacks.
     */
    companion object {

        /** 保存状態のKEY */
        private const val ORIGINAL_CONDITION_TEXT = "originalConditionText"
        /**
         * Must match the key read in onRestoreInstanceState, or a recreated screen loses the
         * changed-condition flag and finishWithResult returns no result.
         */
        private const val IS_CHANGE_CONDITION = "isChangeCondition"

        /** 一覧条件画面のリクエストコード */
        private const val REQUEST_CODE_LIST_CONDITION = 2

        /** いずれかのオーバーレイ表示中かどうか */
        private fun isAnyOverlayShown(activity: MsPropertyListMapActivity) =
                activity.menuView.isShown || activity.sortButtonView.isShown || activity.carouselView.isShown
    }
}
