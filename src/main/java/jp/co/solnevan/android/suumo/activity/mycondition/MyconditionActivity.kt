/*
 * Shows the saved search conditions as a list, fetches new-arrival counts for unread ones, and
 * opens a property search result when one is tapped. On resume, scheduleSync reads a
 * default-preferences flag and either shows progress and posts a DelayedTask after 1200 ms, or
 * posts refreshList directly. startSyncRequests sends up to 20 property-count requests, and
 * PropertyCountCallback counts them down through pendingRequestCount, refreshing the list once the
 * last one settles. Read-flag updates and deletions share one MyConditionSaver, whose requestType,
 * targetCondition and callback are set before it is asked to register the notice user or call the
 * server. The newest search history fills a summary card, and refreshList chooses between the
 * empty view, that card and the list.
 */
package jp.co.solnevan.android.suumo.activity.mycondition

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import androidx.preference.PreferenceManager
import api.ApiRequest
import api.WebApis
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import bindingcomponent.BindingComponent
import callback.LoadCallback
import common.DimensionUtil
import common.StringUtil
import conditionlist.ConditionAdapter
import databinding.MyconditionBinding
import datastore.MyConditionStore
import datastore.NewArrivalBadgeCounter
import dialog.ConfirmDialogFragment
import dialog.MessageDialogFragment
import dialog.SuggestDialogFragment
import format.DialogUtils
import inspection.RentAddListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyListActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyListActivity
import jp.co.solnevan.android.suumo.activity.setting.SettingNoticeActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.mycondition.MyconditionParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.InspectionView
import jp.co.solnevan.android.suumo.ui.PictsView
import listener.EmptyActionClickListener
import listener.SearchConditionClickListener
import network.ConnectivityChecker
import strings.TextUtil
import task.DelayedTask
import util.BaibaiJokenHistoryBuilder
import util.DialogHelper
import util.MyConditionSaver
import util.MyconditionHelper
import util.NetworkUtil
import util.PreferenceHelper
import util.RequestCanceller
import util.SearchHistoryTextUtil
import util.ToastHelper
import util.ToolbarHelper
import viewmodel.ViewModelFactory

/**
 * マイ条件
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
class MyconditionActivity : BaseActivity(), ConditionAdapter.ConditionAdapterListener,
  ConfirmDialogFragment.ConfirmDialogListener, SuggestDialogFragment.ListSuggestListener,
  MessageDialogFragment.AlertCallback, Toolbar.OnMenuItemClickListener {
  private lateinit var binding: MyconditionBinding
  /**
   * Created in onCreate with an empty list; refreshList replaces its whole contents from
   * MyconditionHelper each time it runs.
   */
  private lateinit var adapter: ConditionAdapter

  /** マイ条件Param  */
  private var paramDto: MyconditionParamDto? = null

  /** リクエスト管理  */
  private var requestManager: MyConditionSaver? = null

  /** 削除対象マイ条件DTO  */
  private var pendingDeleteDto: MyconditionDto? = null

  /** 検索履歴DTO  */
  private var searchHistoryDto: JokenHistoryDto? = null

  /** 物件数取得リクエストのコールバック  */
  private inner class PropertyCountCallback(
    private val rent: Boolean,
    private val dtoId: Long
  ) : ApiRequest.ApiCallback {

    /**
     * A null response stores nothing for this id, but the countdown below still runs, so the batch
     * can finish.
     */
    override fun onSuccess(value: Any?) {
      val dto = value as PropertyListResponseDto?
      dto?.let {
        // Rent conditions record totalJukoDaihyo and all others totalhits, keyed by the condition
        // id that was passed when the request was built.
        newPropertyCounts.put(dtoId, when (rent) {
          true -> it.totalJukoDaihyo
          false -> it.totalhits
        })

        // 賃貸の場合は検索結果の物件リストを設定
        if (rent) {
          // Only rent keeps the returned item list; startSyncRequests asks rent requests for 20
          // items so there is something to show here.
          newPropertyItems[dtoId] = it.item
        }
      }

      // Success, error and cancel all decrement the same counter, so the list refreshes once,
      // after the last request of the batch; e.g. three requests go 2, 1, 0 and only the third
      // callback refreshes.
      if(--pendingRequestCount == 0) {
        // Once set, later startSyncRequests calls send nothing new and only refresh the list with
        // the counts already gathered.
        requestsFinished = true
        // Finished requests are dropped here, so a later cancelRequests has none of them left to
        // cancel.
        pendingRequests.clear()

        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

        // 一覧表示を更新する
        refreshList()
      }
    }

    /**
     * An error stores no count for this id, so it stays absent from newPropertyCounts, but it
     * still counts down so the progress dialog is dismissed after the last request.
     */
    override fun onError(errorCode: Int, subCode: Int) {
      if(--pendingRequestCount == 0) {
        requestsFinished = true
        pendingRequests.clear()

        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

        // 一覧表示を更新する
        refreshList()
      }
    }

    /**
     * A cancelled request counts down too; without this, cancelling one request would leave the
     * batch unfinished and the progress dialog showing.
     */
    override fun onCancelled() {
      if(--pendingRequestCount == 0) {
        requestsFinished = true
        pendingRequests.clear()

        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

        // 一覧表示を更新する
        refreshList()
      }
    }
  }

  /** 同期リクエストのカウントダウンコールバック  */
  private inner class RequestCountdownCallback : MyConditionSaver.SyncRequestCallback {
    /**
     * Remembers that any callback failed, so the final callback shows the network alert even when
     * it is itself a success.
     */
    private var failed = false

    /**
     * Starts at RECENTFLAG_FLAG_MAX (20); the closing step runs only on the twentieth callback,
     * whichever kind it is.
     */
    private var remaining = RECENTFLAG_FLAG_MAX

    override fun onFailure(code: Int) {
      failed = true
      if (--remaining == 0) {
        DialogHelper.showAlert(supportFragmentManager, null,
            ALERT_DIALOG_TAG, "", getString(R.string.msg_common_network_error_dialog_body))
        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

        // Sync scheduling runs again once the twentieth callback arrives, whether or not any
        // request failed.
        scheduleSync()
      }
    }

    override fun onSuccess(value: Any?) {
      if (--remaining == 0) {
        if (failed) {
          DialogHelper.showAlert(supportFragmentManager, null,
              ALERT_DIALOG_TAG, "", getString(R.string.msg_common_network_error_dialog_body))
        }
        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

        scheduleSync()
      }
    }

    override fun onFinish() {}
  }

  private inner class SyncListener : MyConditionSaver.SyncRequestListener {

    /**
     * When startSyncRequests sends nothing it returns false and no PropertyCountCallback will
     * dismiss the progress, so it is dismissed here instead.
     */
    override fun onSuccess(value: Any?) {
      if (!startSyncRequests()) {
        DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)
      }
    }

    /**
     * The list is refreshed with whatever counts are already held before the error alert appears.
     */
    override fun onFailure(code: Int) {
      // 一覧表示を更新する
      refreshList()
      DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)
      DialogHelper.showAlert(supportFragmentManager, null,
          ALERT_DIALOG_TAG, "", getString(R.string.msg_common_network_error_dialog_body))
    }

    override fun onFinish() {}
  }

  /** 新着確認処理のコールバック  */
  private inner class NewArrivalCallback(private val dto: MyconditionDto) : LoadCallback {

    /**
     * Opens the result in new-arrival mode, which overrides the saved sort with FILTERTYPE_1 for
     * rent or BUYPROPERTY_FILTERTYPE_BAIBAI for buy.
     */
    override fun onSuccess(value: Any?) {
      // プログレス消す
      DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

      openSearchResult(dto, true)
    }

    /**
     * On failure the user stays on this screen; only the progress is dismissed and the network
     * alert shown.
     */
    override fun onFailure(code: Int) {
      // プログレス消す
      DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)
      DialogHelper.showAlert(supportFragmentManager, null,
          ALERT_DIALOG_TAG, "", getString(R.string.msg_common_network_error_dialog_body))
    }

    override fun onFinish() {}
  }

  /** 削除処理のコールバック  */
  private inner class DeleteCallback : LoadCallback {

    override fun onSuccess(value: Any?) {
      // プログレス消す
      DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)

      // A fresh store is opened after the deletion so the count reflects it.
      val saver = MyConditionStore(
        applicationContext
      )

      // When no saved conditions remain, the new-arrival badge counter is reset.
      if (saver.count() == 0) {
        // マイ条件が0件になった場合
        NewArrivalBadgeCounter(applicationContext).reset()
      }

      // 一覧表示を更新する
      refreshList()
    }

    /**
     * The list is not refreshed on failure, so the condition stays visible.
     */
    override fun onFailure(code: Int) {
      // プログレス消す
      DialogHelper.dismiss(supportFragmentManager, PROGRESS_DIALOG_TAG)
      DialogHelper.showAlert(supportFragmentManager, null,
          ALERT_DIALOG_TAG, "", getString(R.string.msg_mycondition_mycondition_delete_error_dialog_body))
    }

    override fun onFinish() {}
  }

  /** ビューモデル入れ物  */
  private lateinit var viewModelFactory: ViewModelFactory

  /** データバインディング用コンポーネント  */
  private var dataBindingComponent: BindingComponent = BindingComponent()

  /** 新着あり対象の物件数マップ  */
  val newPropertyCounts: MutableMap<Long?, Int> = linkedMapOf()

  /** 賃貸の物件情報リスト  */
  private val newPropertyItems: MutableMap<Long?, List<PropertyListResponseDto.Item>?> = linkedMapOf()

  /** マイ条件リクエスト数  */
  private var pendingRequestCount = 0

  /** マイ条件リクエスト終了フラグ  */
  private var requestsFinished = false

  /** 検索履歴の条件テキスト  */
  private var conditionTexts: List<String?> = ArrayList()

  /** リクエスト待ちリスト  */
  private val pendingRequests: MutableList<ApiRequest<PropertyListResponseDto>> = ArrayList()

  /**
   * Builds the views, menus and adapter, creates the request manager, then sends the view beacon
   * and, when opened from a push, the push beacon.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // データバインディングセットアップ
    val b = setContentViewWithTabX(R.layout.mycondition_mycondition, dataBindingComponent) as MyconditionBinding
    binding = b
    val appComponent = (application as SuumoApplication).appComponent
    // viewModelFactory is assigned only when the application component exists; the adapter created
    // below reads it.
    if(appComponent != null) {
      viewModelFactory = appComponent.viewModelFactory()
    }

    // パラメータの取得
    paramDto = i_2.k(this, MyconditionParamDto::class.java) as MyconditionParamDto?

    // ツールバーのセットアップ
    b.toolbar.title = getString(R.string.label_mycondition_mycondition_empty_title)
    ToolbarHelper.setup(b.toolbar, this)

    b.toolbar.inflateMenu(R.menu.menu_mycondition_mycondition)
    b.toolbar.setOnMenuItemClickListener(this)

    // ListView のセットアップ
    val list: MutableList<MyconditionDto> = ArrayList()
    // Starts empty; rows appear only after refreshList.
    adapter = ConditionAdapter(this, list, this, viewModelFactory)

    // FooterView の追加
    binding.myConditionListview.addFooterView(ToastHelper.createSpacer(applicationContext, 0,
      DimensionUtil.dpToPx(applicationContext, 10)), null, false)
    // Set after addFooterView, so the 10 dp non-selectable spacer added above is part of the list.
    binding.myConditionListview.setAdapter(adapter)

    binding.emptyActionButton.setOnClickListener(EmptyActionClickListener(this, 5))

    binding.searchConditionButton.setOnClickListener(SearchConditionClickListener(this, 5))

    // 追加削除メニューを構築
    var inspectionView: InspectionView = binding.inspectionView

    // The inspection menu is built and shown only when isInspectionDisabled returns false;
    // otherwise the view keeps its layout visibility.
    var hideInspection = NetworkUtil.isInspectionDisabled(this)
    if (!hideInspection) {
      val items: MutableList<String?> = ArrayList(TYPE_NAME.size)
      // With TYPE_NAME as declared this adds six "add" entries in map order, then the two remove
      // entries follow, eight items in all.
      for (name in TYPE_NAME.values) {
        items.add(String.format(getString(R.string.label_mycondition_inspection_add_20), name))
      }
      items.add(getString(R.string.label_mycondition_inspection_remove_all_condition))
      items.add(getString(R.string.label_mycondition_inspection_remove_menu))
      inspectionView.populateItems(items)
      inspectionView.onTapItem.observe(this, RentAddListener(this, 0))

      inspectionView.setVisibility(View.VISIBLE)
    }

    // 画面幅による paddingRight 設定
    val paddingRightDp = 12
    // API 30 and later read currentWindowMetrics, older versions read the default display metrics;
    // both give the width in pixels.
    val windowWidth = if (Build.VERSION.SDK_INT >= 30) {
      windowManager.currentWindowMetrics.bounds.width()
    } else {
      val metrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(metrics)
      metrics.widthPixels
    }
    // Pixels are converted to dp; e.g. 1440 px at density 3.0 gives 480 dp, below 600, so no right
    // padding, while 1800 px at density 2.0 gives 900 dp and gets 12 dp.
    val widthDp = (windowWidth / resources.displayMetrics.density).toInt()
    val padding = if (widthDp < 600) 0 else DimensionUtil.dpToPx(this@MyconditionActivity, paddingRightDp)
    b.toolbar.setPadding(
      b.toolbar.paddingLeft, b.toolbar.paddingTop,
      padding, b.toolbar.paddingBottom
    )

    // マイ条件のリクエスト管理クラスの作成
    requestManager = MyConditionSaver(this)

    // PUSH通知からの遷移の場合、新着通知Beaconを送信する
    if (!paramDto?.pushId.isNullOrBlank()) {
      // The push beacon is sent only when pushId is not blank, carrying pushId and pushRyoiki.
      val beaconData = BeaconData(javaClass)
      beaconData.params.add(Param("PUSHID", paramDto?.pushId))
      beaconData.params.add(Param("PUSHRYOIKI", paramDto?.pushRyoiki))
      BeaconTracker.trackEvent(this, "OpenNewArrivalNotification", beaconData, 0)
    }

    val beaconData = BeaconData(javaClass)
    // vos is added only when not blank, but the view beacon is sent in every case.
    if (!paramDto?.vos.isNullOrBlank()) {
      beaconData.addParam(Param("vos", paramDto?.vos))
    }
    BeaconTracker.trackView(this, beaconData, 0)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancels the saver's request and every property-count request still held in pendingRequests.
    cancelRequests()
  }

  /**
   * Only the notice setting item does anything, yet true is returned for every item, marking the
   * click handled.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_mycondition_mycondition_setting_notice) {
      // 通知設定画面へ遷移
      BeaconTracker.trackEvent(
        this@MyconditionActivity,
        "TapNotificationSetting",
        BeaconData(javaClass),
        0
      )
      val intent = Intent(this@MyconditionActivity, SettingNoticeActivity::class.java)
      // The settings screen gets empty flow data.
      BeaconFlowHelper.putFlowData(intent, BeaconFlowData())
      startActivity(intent)
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // Sync runs first; the history card below is filled independently of it.
    scheduleSync()

    val vb = binding

    val historyList = BaibaiJokenHistoryBuilder.getConditionHistories(applicationContext, 17)
    // Only the newest history entry is used; with no history the card is left as it was and
    // conditionTexts keeps its earlier value.
    historyList.firstOrNull()?.let {
      searchHistoryDto = it

      conditionTexts = SearchHistoryTextUtil.getTexts(this, it).toMutableList()

      // Chips are cleared and hidden first so repeated resumes don't stack them; the view is shown
      // again only if at least one chip was added.
      vb.searchPictView.clearItems()
      vb.searchPictView.visibility = View.GONE
      conditionTexts.getOrNull(0)?.let {
        // 検索条件のパース
        it.split(Regex(", {2}")).forEach {
          var name = it
          // This full rent label is shortened to the same label TYPE_NAME uses for "040".
          if (TextUtil.isEqual(name, "賃貸物件")) {
            name = "賃貸"
          }

          vb.searchPictView.addItem(name, PictsView.PictStyle.WHITE)
        }
      }

      if (vb.searchPictView.count > 0) {
        binding.searchPictView.visibility = View.VISIBLE
      }

      searchHistoryDto?.let {
        // 沿線・駅とエリアどちらを検索をしたか判定
        when (searchHistoryDto is ChintaiJokenHistoryDto) {
          true -> BaibaiJokenHistoryBuilder.toRentListParam(
            this@MyconditionActivity,
            searchHistoryDto as ChintaiJokenHistoryDto
          ).propertyListRequestDto.city.isEmpty()
          false -> {
            when (searchHistoryDto is BaibaiJokenHistoryDto) {
              true -> BaibaiJokenHistoryBuilder.toBuyListParam(
                this@MyconditionActivity,
                searchHistoryDto as BaibaiJokenHistoryDto
              ).propertyListRequestDto.city.isEmpty()
              false -> false
            }
          }
        }.also { stationFlag ->

          if (stationFlag) {
            binding.searchTypeIcon.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_station)
            binding.searchTypeText.text = "駅"
          } else {
            binding.searchTypeIcon.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_area)
            binding.searchTypeText.text = "エリア"
          }
        }

        // 項目1
        ToastHelper.setText(
          vb.conditionDetailText,
          DialogUtils.toDisplayText(conditionTexts.getOrNull(1))
        )

        // 項目2
        ToastHelper.setText(
          vb.conditionExtraText,
          DialogUtils.toDisplayText(conditionTexts.getOrNull(2))
        )
      }
    }
  }

  /**
   * A tap on a row opens the result with the condition's saved sort.
   */
  override fun onConditionClick(dto: MyconditionDto?) {
    // 検索結果へ遷移
    BeaconTracker.trackEvent(this@MyconditionActivity, "TapMyConditionCassette", BeaconData(MyconditionActivity::class.java), 0)
    openSearchResult(dto, false)
  }

  /**
   * With no target in the store, onFailure(-4) is called; a server-linked unread condition goes
   * through the saver; anything else succeeds at once and opens the result.
   */
  override fun checkNewArrival(dto: MyconditionDto?, tapped: Boolean) {
    if(dto == null) {
      // 対象のマイ条件が存在しない場合は何もしない
      return
    }

    if (tapped) {
      BeaconTracker.trackEvent(
        this@MyconditionActivity,
        "TapNewArrivalButton",
        BeaconData(MyconditionActivity::class.java),
        0
      )
    }

    // インジケータ表示
    DialogHelper.showProgress(supportFragmentManager, null, PROGRESS_DIALOG_TAG)

    // If requestManager is null, the progress dialog shown above is not dismissed here.
    requestManager?.let { manager ->
      val callback = NewArrivalCallback(dto)
      val target = MyConditionStore(manager.context.applicationContext).find(dto.id)
      if (target == null) {
        callback.onFailure(-4)
      } else if (!StringUtil.isEmpty(target.conditionId) && "1" != target.readFlag) {
        // サーバ連携済みで未読のマイ条件は既読化リクエストを行う
        manager.requestType = 102
        manager.targetCondition = target
        manager.callback = callback
        // Offline gives onFailure(-1) without any request.
        if (!ConnectivityChecker.isOnline(manager.context)) {
          callback.onFailure(-1)
        } else if (!PreferenceHelper.getBoolean(manager.context, "is_notice_user_registered", false)) {
          // When the notice user is not yet registered, registration is requested instead of the
          // read-flag update.
          manager.registerNoticeUser()
        } else {
          manager.updateReadFlag()
        }
      } else {
        callback.onSuccess(null)
      }
    }
  }

  /**
   * The confirm dialog is shown, then the target is kept for onDeleteConfirmed; a second call
   * before confirming replaces it.
   */
  override fun confirmDelete(n: MyconditionDto?) {
    // 削除確認のダイアログ表示
    DialogHelper.showConfirm(
      supportFragmentManager,null,
      DELETE_CONFIRM_DIALOG_TAG, "", getString(R.string.msg_mycondition_mycondition_delete_confirm_dialog_body)
    )
    this.pendingDeleteDto = n
  }

  override fun onDeleteConfirmed(tag: String) {
    // Only the delete confirmation tag acts; other confirm dialogs are ignored.
    if (DELETE_CONFIRM_DIALOG_TAG == tag) {
      // プログレス表示
      DialogHelper.showProgress(supportFragmentManager, null, PROGRESS_DIALOG_TAG)

      // 削除処理を実行
      pendingDeleteDto?.let {
        val id = it.id
        requestManager?.let { manager ->
          val callback = DeleteCallback()
          val store = MyConditionStore(manager.context.applicationContext)
          val target = store.find(id)
          // A condition already gone from the store counts as deleted, so the list is simply
          // refreshed.
          if (target == null) {
            callback.onSuccess(null)
          } else if (StringUtil.isEmpty(target.conditionId)) {
            // サーバ未連携のマイ条件は端末からのみ削除する
            store.delete(target.id)
            callback.onSuccess(null)
          } else {
            // Server-linked conditions use type 103, following the same offline and registration
            // checks as the read-flag path.
            manager.requestType = 103
            manager.targetCondition = target
            manager.callback = callback
            if (!ConnectivityChecker.isOnline(manager.context)) {
              callback.onFailure(-1)
            } else if (!PreferenceHelper.getBoolean(manager.context, "is_notice_user_registered", false)) {
              manager.registerNoticeUser()
            } else {
              manager.requestDelete()
            }
          }
        }
      }
    }
  }

  override fun onDialogDismiss(tag: String) {
    // do nothing
  }
  override fun onDialogCancel(tag: String) {
    // Cancelling the progress dialog cancels all outstanding requests.
    if (PROGRESS_DIALOG_TAG == tag) {
      cancelRequests()
    }
  }

  private fun scheduleSync() {
    val sp = PreferenceManager.getDefaultSharedPreferences(
      applicationContext
    )
    // Defaults to true, so when the flag has never been written the delayed sync path runs.
    val isOpenedDetail = sp.getBoolean("mycondition_sync_required_flag_3", true)

    if (isOpenedDetail) {
      // プログレス表示
      DialogHelper.showProgress(supportFragmentManager, null, PROGRESS_DIALOG_TAG)

      // Progress is shown, then a DelayedTask for this activity is run on the main thread after
      // 1200 ms.
      Handler(Looper.getMainLooper()).postDelayed(
        DelayedTask(this@MyconditionActivity, 2),
        1200
      )
    } else {
      // Posted rather than called directly, so the refresh runs after onResume has filled the
      // history card and conditionTexts.
      Handler(Looper.getMainLooper()).post { refreshList() }
    }
  }

  /**
   * 未読のマイ条件の物件数をリクエストし、マイ条件一覧を更新する
   * リクエストを開始した場合は true を返す
   */
  fun startSyncRequests(): Boolean {
    var successFlag = false
    // The counter restarts at zero for each call; PropertyCountCallback counts it back down.
    pendingRequestCount = 0

    val list = MyconditionHelper.getConditions(this)

    // After one completed batch no further requests are sent and the earlier counts are kept.
    if (!requestsFinished) {
      // Old counts are dropped so a condition whose request fails this time shows no stale number.
      newPropertyCounts.clear()

      for (dto in list) {
        // Only conditions whose readFlag is exactly "0" are checked.
        if ("0" == dto.readFlag) {
          val rentFlag = MyconditionHelper.getTypes(dto.conditionUrl).contains("040")

          val helper = MyconditionHelper.parse(this, dto)

          // 物件数判定リクエスト
          val param = helper.propertyListRequestDto
          param.newFlag = "1"
          // Rent asks for 20 items because its callback keeps the item list; other types need only
          // the total, so one item is enough.
          param.count = if (rentFlag) "20" else "1"
          param.page = "1"

          // Each request is kept in pendingRequests so cancelRequests can reach it.
          pendingRequests.add(WebApis.PropertyListApi.get<PropertyListResponseDto>(this, PropertyCountCallback(rentFlag, dto.id), param.toParam()))
          // The cap is checked after each condition, so at most 20 requests are sent; e.g. 25
          // unread conditions stop after the twentieth.
          pendingRequestCount++
        }

        // リクエスト数の上限
        if (pendingRequestCount >= RECENTFLAG_FLAG_MAX) break
      }

      // With no unread conditions the list refreshes now and false is returned; otherwise progress
      // is shown and true is returned.
      if (pendingRequestCount == 0) {
        // 一覧表示を更新する
        refreshList()
      } else {
        DialogHelper.showProgress(supportFragmentManager, null, PROGRESS_DIALOG_TAG)

        successFlag = true
      }
    } else {
      // 一覧表示を更新する
      refreshList()
    }

    return successFlag
  }

  private fun refreshList() {
    val list = MyconditionHelper.getConditions(this)

    adapter.clear()
    adapter.addAll(list)

    // The adapter gets these same map objects, so later changes to the maps are seen on its next
    // redraw.
    adapter.newPropertyCounts = newPropertyCounts
    adapter.newPropertyItem = newPropertyItems

    val l = adapter.count
    val vb = binding

    // Matches on row count and whether history texts exist: zero rows with no history shows the
    // empty view, zero rows with history shows the history card, and any other count shows the
    // list.
    when (Pair(l, conditionTexts.isEmpty())) {
      Pair(0, true) -> {
        binding.myConditionEmptyView.visibility = View.VISIBLE
        binding.myConditionSearchConditionEmptyView.visibility = View.GONE
        binding.myConditionListview.visibility = View.GONE
        binding.toolbar.title = getString(R.string.label_mycondition_mycondition_empty_title)

        // インプレッション：保存した条件が0件
        BeaconTracker.trackEvent(
          this@MyconditionActivity,
          "ImpSavedConditionSearch",
          BeaconData(MyconditionActivity::class.java),
          0
        )
      }
      Pair(0, false) -> {
        vb.myConditionEmptyView.visibility = View.GONE
        vb.myConditionSearchConditionEmptyView.visibility = View.VISIBLE
        vb.myConditionListview.visibility = View.GONE
        vb.toolbar.title = getString(R.string.label_mycondition_mycondition_empty_title)

        // インプレッション：保存した条件が0件、検索履歴あり
        val beaconData = BeaconData(MyconditionActivity::class.java)
        // The type parameter comes from the first history text through toSearchTypeCode.
        beaconData.params.add(
          Param(
            "type",
            toSearchTypeCode(conditionTexts.getOrNull(0))
          )
        )
        BeaconTracker.trackEvent(
          this@MyconditionActivity,
          "ImpSearchCondition",
          beaconData,
          0
        )
      }
      else -> {
        vb.myConditionEmptyView.visibility = View.GONE
        vb.myConditionSearchConditionEmptyView.visibility = View.GONE
        vb.myConditionListview.visibility = View.VISIBLE
        // The title is formatted with the row count l.
        vb.toolbar.title = getString(R.string.label_mycondition_mycondition_title, l)
      }
    }

    adapter.notifyDataSetChanged()
  }

  /**
   * A null dto does nothing; a condition whose prefecture code is blank shows the parameter error
   * and does not navigate.
   */
  private fun openSearchResult(dto: MyconditionDto?, newArrival: Boolean) {
    if(dto == null) {
      // dtoがnullの場合は処理しない
      return
    }
    // A condition whose types include "040" goes to the rent list, any other to a buy list.
    val rentFlag = MyconditionHelper.getTypes(dto.conditionUrl).contains("040")

    val helper = MyconditionHelper.parse(this, dto)

    if (helper.prefectureCd.isBlank()) {
      DialogHelper.showAlert(
        supportFragmentManager,
        null,
        ALERT_DIALOG_TAG, "", getString(R.string.msg_common_parameter_error_dialog_body)
      )
      return
    }

    val intent: Intent
    val bfd: BeaconFlowData

    if (rentFlag) {
      val param = RentListParamDto()
      param.propertyListRequestDto = helper.propertyListRequestDto
      // No cities gives SEARCHTYPE_RENT_1 and any city gives SEARCHTYPE_RENT_2; the buy branch
      // below uses 6 and 7 the same way.
      param.searchType = when(param.propertyListRequestDto.city.size == 0) {
          true -> SEARCHTYPE_RENT_1
          false -> SEARCHTYPE_RENT_2
      }

      when (newArrival) {
        true -> param.propertyListRequestDto.sort = FILTERTYPE_1
        // A saved sort of null falls back to FILTERTYPE_MAX; the buy branch passes dto.sort as it
        // is.
        false -> param.propertyListRequestDto.sort = dto.sort ?: FILTERTYPE_MAX
      }

      intent = i_2.C(this, RentPropertyListActivity::class.java, param)

      bfd = BeaconFlowData()
      // Rent flow data uses the prefecture code for both step and source, and the search type for
      // extra.
      bfd.flowStep = helper.prefectureCd
      bfd.flowSource = helper.prefectureCd
      bfd.flowExtra = BeaconParamFactory.searchTypeParam(param.searchType)

      BeaconFlowHelper.putFlowData(intent, bfd)

      startActivity(intent)
    } else {
      val param = BuyListParamDto()
      param.propertyListRequestDto = helper.propertyListRequestDto
      param.searchType = when(param.propertyListRequestDto.city.size == 0) {
        true -> SEARCHTYPE_BUY_1
        false -> SEARCHTYPE_BUY_2
      }

      // 複数種別の一括検索
      if (param.propertyListRequestDto.type.size > MULTISELECT_TYPE_FLINT) {
        param.isBulkSearch = true
      }

      when (newArrival) {
        true -> param.propertyListRequestDto.sort = BUYPROPERTY_FILTERTYPE_BAIBAI
        false -> param.propertyListRequestDto.sort = dto.sort
      }

      // A bulk search always opens BuyPropertyListActivity; a single "010" type opens
      // MsPropertyListActivity, and any other first type, including an empty list, opens
      // BuyPropertyListActivity.
      intent = when (param.isBulkSearch) {
        true -> i_2.C(this, BuyPropertyListActivity::class.java, param)
        false -> when (param.propertyListRequestDto.type.getOrNull(0)) {
          "010" -> i_2.C(this, MsPropertyListActivity::class.java, param)
          else -> i_2.C(this, BuyPropertyListActivity::class.java, param)
        }
      }

      bfd = BeaconFlowData()
      // Buy flow data uses the type list for flowId and the prefecture code as the source.
      bfd.flowId = BeaconParamFactory.propertyTypeParam(param.propertyListRequestDto.type)
      bfd.flowSource = helper.prefectureCd

      BeaconFlowHelper.putFlowData(intent, bfd)

      startActivity(intent)
    }
  }
  private fun cancelRequests() {
    // マイ条件の保存処理のリクエストをキャンセル
    requestManager?.cancel()

    // マイ条件物件数APIのリクエストをキャンセル
    pendingRequests.forEach {
      // pendingRequests is not cleared here; it is emptied only when a batch finishes in
      // PropertyCountCallback.
      RequestCanceller.cancel(it)
    }
  }

  /**
   * Matches the whole text exactly; any other text, null included, gives "matomete".
   */
  private fun toSearchTypeCode(condition: String?): String {
    return when (condition) {
      "中古マンション" -> "um"
      "中古一戸建て" -> "uh"
      "新築マンション" -> "ms"
      "新築一戸建て" -> "nh"
      "土地" -> "la"
      "賃貸物件" -> "fr"
      else -> "matomete"
    }
  }

  companion object {
    /** DialogのTAG  */
    private const val PROGRESS_DIALOG_TAG = "progress"
    private const val ALERT_DIALOG_TAG = "alert"
    private const val DELETE_CONFIRM_DIALOG_TAG = "deleteConfirm"

    /** リクエスト数の上限  */
    private const val RECENTFLAG_FLAG_MAX = 20

    private const val SEARCHTYPE_RENT_1 = 1

    private const val SEARCHTYPE_RENT_2 = 2

    private const val FILTERTYPE_1 = "24"

    private const val FILTERTYPE_MAX = "25"

    private const val SEARCHTYPE_BUY_1 = 6

    private const val SEARCHTYPE_BUY_2 = 7

    private const val BUYPROPERTY_FILTERTYPE_BAIBAI = "11"

    /** 一括検索とみなす種別数の閾値  */
    private const val MULTISELECT_TYPE_FLINT = 1

    /**
     * Keeps insertion order, so the inspection menu lists the types in this order; the "040" key
     * is the one startSyncRequests and openSearchResult test for rent.
     */
    @JvmField
    var TYPE_NAME: LinkedHashMap<String, String> = linkedMapOf(
      "040" to "賃貸",
      "010" to "新築MS",
      "011" to "中古MS",
      "020" to "新築戸建て",
      "021" to "中古戸建て",
      "030" to "土地"
    )
  }
}
