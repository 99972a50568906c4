/*
 * Lists the user's saved search conditions and a card for the latest search history, and opens
 * rent or buy property lists from either. Each resume first syncs conditions through NoticeClient
 * behind a shared "progress" dialog when a preference flag is set (default true), then sends up to
 * 20 property-list requests for unread conditions, collecting counts and items in maps the adapter
 * reads. Every callback shows or dismisses that one "progress" tag, and cancelling the dialog or
 * destroying the activity cancels the client's tasks and every queued list task. Delete, read and
 * remove-all results end in an alert, a list rebuild or a resync.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MyConditionActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.adapter.MyconditionAdapter
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingNoticeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.RemoteConfigUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import org.apache.commons.lang3.StringUtils
import calvizo.core.util.DisplayUtil

/**
 * The activity is its own listener for adapter rows, the three dialog fragments and toolbar menu
 * clicks, so dialog results arrive here keyed by a string tag; only "progress" and "deleteConfirm"
 * lead to any action.
 */
@SuppressLint("SuumoPrivateFieldVariablePrefix")
class MyconditionActivity : BaseActivity(), MyconditionAdapter.MyconditionListener, ProgressDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, AlertDialogFragment.DialogListener, Toolbar.OnMenuItemClickListener {
    /**
     * Filled by appComponent in onCreate and passed straight into the adapter, so injection has to
     * run before the adapter is built; if appComponent is null the field stays unset and reading
     * it throws.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    companion object {
        /**
         * Insertion-ordered, and onCreate uses only its values, in this order, for the first six
         * inspection menu items, followed by the two remove items; reordering entries moves the
         * item positions that the menu handler observes.
         */
        public val typeLabels: LinkedHashMap<String, String> = linkedMapOf("040" to "賃貸", "010" to "新築MS", "011" to "中古MS", "020" to "新築戸建て", "021" to "中古戸建て", "030" to "土地")

        /**
         * Turns the first description line of the latest history into the "type" value of the
         * ImpSearchCondition beacon; only an exact match counts, so null, a line holding several
         * comma-joined parts, or the short labels in typeLabels all give "matomete". For example
         * "中古マンション" gives "um", while "賃貸" or "中古マンション,  東京都" gives "matomete".
         */
        public fun toConditionTypeCode(text: String?): String {
            return when(text) {
                "土地" -> {
                    "la"
                }
                "新築マンション" -> {
                    "ms"
                }
                "中古一戸建て" -> {
                    "uh"
                }
                "中古マンション" -> {
                    "um"
                }
                "賃貸物件" -> {
                    "fr"
                }
                "新築一戸建て" -> {
                    "nh"
                }
                else -> {
                    "matomete"
                }
            }
        }
    }

    /**
     * Inflated in onCreate; because it is lateinit, any access before that throws.
     */
    lateinit var binding: MyConditionActivityBinding

    private val bindingComponent: SuumoBindingComponent

    private lateinit var adapter: MyconditionAdapter

    /**
     * Read from the intent extra keyed by the canonical class name; when the extra is absent it
     * stays null and both the push beacon and the vos parameter are skipped.
     */
    protected var paramDto: MyconditionParamDto? = null

    /**
     * New-arrival count per condition id, written by PropertyListApiTask and cleared at the start
     * of each fetch round; updateListView hands it to the adapter.
     */
    private val propertyCounts: MutableMap<Long, Int>

    private var noticeClient: NoticeClient? = null

    /**
     * Listing items per condition id, stored only for rental conditions; unlike propertyCounts it
     * is not cleared when a fetch round starts.
     */
    private val propertyItems: MutableMap<Long, List<PropertyListResponseDto.Item>>

    /**
     * The condition the "deleteConfirm" dialog applies to; onPositiveClick sends its id to
     * deleteCondition.
     */
    var selectedCondition: MyconditionDto? = null

    /**
     * The first search history loaded in onResume; whether it is a buy or rent history decides
     * which list-parameter conversion settles the station versus area label.
     */
    var lastHistory: JokenHistoryDto? = null

    /**
     * Requests still outstanding in the current round: reset and counted up in startPropertyFetch,
     * counted down by each success, cancel or error in PropertyListApiTask, and the round ends
     * when it reaches 0.
     */
    private var pendingRequestCount: Int = 0

    /**
     * Kept only so cancelPendingRequests can cancel them; emptied when the last request of a round
     * reports back.
     */
    private val pendingTasks: MutableList<ApiTask<*>>

    /**
     * Lines describing the latest history: index 0 becomes the pict chips and the beacon type,
     * indices 1 and 2 fill the condition and icon texts. While it is empty, updateListView shows
     * the plain empty view rather than the search-condition one.
     */
    var searchTexts: MutableList<String>

    /**
     * Set true only when a round completes and never set back to false in this class, so once one
     * round has finished, later syncs rebuild the list from the stored counts without fetching
     * again.
     */
    private var requestsFinished: Boolean = false

    init {
        bindingComponent = SuumoBindingComponent()
        propertyCounts = LinkedHashMap<Long, Int>()
        propertyItems = LinkedHashMap<Long, List<PropertyListResponseDto.Item>>()
        pendingRequestCount = 0
        pendingTasks = ArrayList<ApiTask<*>>()
        searchTexts =  ArrayList<String>()
        requestsFinished = false
    }

    /**
     * Called when the progress dialog is cancelled.
     * @param tag the tag identifying the dialog (e.g. "progress")
     */
    public override fun onCancelled2(tag: String) {
        // Sync, fetch, delete, read and remove-all all use the "progress" tag, so cancelling it
        // stops whichever of them is running.
        if ("progress" == tag) {
            cancelPendingRequests()
        }
    }

    public override fun onPositiveClick(tag: String) {
        // Only the delete confirmation is acted on; the progress dialog shown here stays up until
        // deleteCallback dismisses it on success or failure.
        if ("deleteConfirm" == tag) {
            // DBから削除（WS通信中にプログレスダイアログを表示）
            DialogUtil.showProgressDialog(supportFragmentManager, null, "progress")
            selectedCondition?.let {
                noticeClient?.deleteCondition(it.id, deleteCallback)
            }
        }
    }

    /**
     * Runs on dialog cancel and in onDestroy; the five NoticeClient task slots are cancelled
     * together, and when noticeClient is still null only the queued list tasks are cancelled.
     */
    private fun cancelPendingRequests() {
        noticeClient?.let { client ->
            TaskUtil.cancel(
                client.userTask,
                client.addTask,
                client.deleteTask,
                client.listTask,
                client.readTask
            )
        }
        for (task in pendingTasks) {
            TaskUtil.cancel(task)
        }
    }

    /**
     * The confirm dialog's positive button (the "deleteConfirm" tag) takes the same path.
     */
    public override fun onDialogPositive(tag: String) {
        onPositiveClick(tag)
    }

    /**
     * Negative and cancel results of the confirm and alert dialogs trigger nothing.
     */
    public override fun onDialogNegative(tag: String) {
    }

    public override fun onDialogCancel(tag: String) {
    }

    /**
     * on create.
     * @param savedInstanceState saved instance state
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateTabBinding(R.layout.mycondition_mycondition, bindingComponent)

        val application: SuumoApplication = application as SuumoApplication
        val appComponent: AppComponent? = application.appComponent
        // Must come before the adapter is created because the adapter takes the injected
        // viewModelFactory.
        appComponent?.injectMyconditionActivity(this)
        RemoteConfigUtil.fetchRemoteConfig(this, MultiCallbackListener(3))
        paramDto = getIntent().getParcelableExtra<MyconditionParamDto>(MyconditionParamDto::class.java.canonicalName)
        // Starts with the empty title; updateListView replaces it with the counted title once
        // there are rows.
        binding.toolbar.setTitle(getString(R.string.label_mycondition_mycondition_empty_title))
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        binding.toolbar.inflateMenu(R.menu.menu_mycondition_mycondition)
        binding.toolbar.setOnMenuItemClickListener(this)
        // Starts empty; updateListView fills it, and the activity serves as both its context and
        // its row listener.
        adapter = MyconditionAdapter(this, ArrayList<MyconditionDto>(), this, viewModelFactory)
        // A 10dp spacer added as a non-selectable footer, so tapping the list's bottom padding
        // does nothing; it does not change adapter.count.
        val spaceView: View = SuumoViewUtil.createSpaceLayout(0, getApplicationContext(), DisplayUtil.dpToPx(10, getApplicationContext()))
        binding.listView.addFooterView(spaceView, null, false)
        binding.listView.setAdapter(adapter)
        binding.searchButton.setOnClickListener(MyconditionClickListener(this, 0))
        binding.searchCardView.setOnClickListener(MyconditionClickListener(this, 1))
        // The inspection menu appears only when the product URL config check fails; it holds one
        // formatted "add" item per typeLabels value, six in all, then remove-all and remove-menu,
        // eight items in total.
        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {
            binding.inspectionView.populateItems(
                typeLabels.values.map { String.format(getString(R.string.label_mycondition_inspection_add_20), it) } + listOf(
                    getString(R.string.label_mycondition_inspection_remove_all_condition),
                    getString(R.string.label_mycondition_inspection_remove_menu)
                ))
            // Taps are observed against this activity's lifecycle and handed to
            // MyconditionMenuHandler.
            binding.inspectionView.onTapItem.observe(this, MyconditionMenuHandler(this))
            binding.inspectionView.visibility = View.VISIBLE
        }

        // 幅の広いウィンドウではツールバーの右端に余白を付ける
        val windowWidthDp = (windowManager.currentWindowMetrics.bounds.width() / resources.displayMetrics.density).toInt()
        // bounds are in pixels, converted to dp before the comparison with 600. Narrower windows
        // get no right padding, wider ones get 12dp.
        val pad = if (windowWidthDp < 600) {
            0
        } else {
            DisplayUtil.dpToPx(12, this)
        }
        binding.toolbar.apply {
            // Only the right padding is replaced; for example a 411dp-wide window keeps 0, and an
            // 800dp one gets 12dp converted to pixels.
            setPadding(paddingLeft, paddingTop, pad, paddingBottom)
        }
        // Created in onCreate, before any onResume, which the non-null assertions in startSync and
        // removeAllConditions rely on.
        noticeClient = NoticeClient(this)
        val pushId = paramDto?.pushId
        // The push-open beacon is sent only for a non-blank pushId and carries pushRyoiki as
        // given, which may be null.
        if (pushId != null && !pushId.isBlank()) {
            val beaconData = BeaconData(javaClass)
            beaconData.apply {
                params.add(Param("PUSHID", paramDto?.pushId))
                params.add(Param("PUSHRYOIKI", paramDto?.pushRyoiki))
            }
            BeaconTracker.trackEvent(this, "OpenNewArrivalNotification", beaconData, 0)
        }
        // The screen-view beacon is always sent; vos is attached only when it is non-blank.
        var beaconData = BeaconData(javaClass)
        val vos = paramDto?.vos
        if (vos != null && !vos.isBlank()) {
            beaconData.addParam(Param("vos", paramDto?.vos))
        }
        BeaconTracker.trackView(this, beaconData, 0)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        cancelPendingRequests()
    }

    public override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the notice-setting item starts anything, with a fresh BeaconFlowData attached;
        // every item is reported as handled by returning true.
        if (item.getItemId() == R.id.menu_mycondition_mycondition_setting_notice) {
            BeaconTracker.trackEvent(this, "TapNotificationSetting", BeaconData(javaClass), 0)
            var intent: Intent = Intent(this, SettingNoticeActivity::class.java)
            BeaconFlowManager.putClearData(intent, BeaconFlowData())
            startActivity(intent)
        }
        return true
    }

    protected override fun onResume() {
        super.onResume()
        // startSync always defers its list update with post or postDelayed, so the history-derived
        // searchTexts set below are already in place when updateListView reads them.
        startSync()
        // Only the first loaded history is used; with none, the card keeps its previous contents
        // and searchTexts keeps its previous value.
        val histories: MutableList<JokenHistoryDto> = ConditionHistoryUtil.loadConditionHistories(17, applicationContext)
        histories.firstOrNull()?.let { history ->
            lastHistory = history
            searchTexts = ConditionTextUtil.describeHistory(this, history).toMutableList()
            // Chips are cleared and hidden before the rebuild and shown again only if at least one
            // chip was added.
            binding.searchPictView.clear()
            binding.searchPictView.visibility = View.GONE
            var isEmptyCity: Boolean
            searchTexts.getOrNull(0)?.let {
                // Splits only on a comma followed by exactly two spaces; "賃貸物件,  新宿区" becomes the
                // chips "賃貸" and "新宿区", because any part containing "賃貸物件" is shortened, while a
                // comma with a single space does not split.
                for (part in it.split(", {2}".toRegex())) {
                    binding.searchPictView.addPict(
                        if (StringUtils.contains(
                                part,
                                "賃貸物件"
                            )
                        ) "賃貸" else part, PictsView.Pict.WHITE
                    )
                }
            }
            if (binding.searchPictView.count > 0) {
                binding.searchPictView.visibility = View.VISIBLE
            }
            // lastHistory was just assigned, so this block always runs here; a history whose
            // converted list request has no city gets the station icon and "駅", any other gets the
            // area icon and "エリア", and history types other than buy and rent count as having a
            // city.
            lastHistory?.let { history ->
                isEmptyCity = when (history) {
                    is BaibaiJokenHistoryDto -> {
                        ConditionHistoryUtil.toBuyListParam(this, history).propertyListRequestDto.city.isEmpty()
                    }
                    is ChintaiJokenHistoryDto -> {
                        ConditionHistoryUtil.toRentListParam(this, history).propertyListRequestDto.city.isEmpty()
                    }
                    else -> {
                        false
                    }
                }
                val text = binding.searchPlaceInfoText
                val imageView = binding.searchImageView
                if (isEmptyCity) {
                    imageView.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_station)
                    text.text = "駅"
                } else {
                    imageView.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_area)
                    text.text = "エリア"
                }
                val searchConditionText = binding.searchConditionText
                // Missing second or third description lines go through orDash before being set.
                SuumoViewUtil.setTextOrDash(searchConditionText, searchTexts.getOrNull(1).orDash())
                val searchIconText = binding.searchIconText
                SuumoViewUtil.setTextOrDash(searchIconText, searchTexts.getOrNull(2).orDash())
            }
        }
    }

    private fun startSync() {
        // The sync runs when the flag is true or has never been stored; the dialog comes up at
        // once and the sync call follows 1200ms later.
        if (PreferenceUtil.getBoolean(getApplicationContext(), "mycondition_sync_required_flag_3", true)) {
            DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progress")
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                noticeClient!!.sync(syncCallback)
            }, 1200L)
        } else {
            // Even without a sync the rebuild is posted rather than called directly, so it still
            // runs after onResume has loaded the history.
            Handler(Looper.getMainLooper()).post(Runnable {
                updateListView()
            })
        }
    }

    /**
     * Rebuilds the rows from getSortedMyconditions on each call and picks one of three states: no
     * conditions and no history text shows emptyView and sends ImpSavedConditionSearch; no
     * conditions but history text shows searchConditionEmptyView and sends ImpSearchCondition with
     * the type code; otherwise the list is shown with the count in the title.
     */
    private fun updateListView() {
        adapter.clear()
        adapter.addAll(MyconditionUtil.getSortedMyconditions(this))
        adapter.newArrivalCounts = propertyCounts
        adapter.maedashiItems = propertyItems
        val adapterCount = adapter.count
        val emptySearchText = searchTexts.isEmpty()

        if (adapterCount == 0 && emptySearchText) {
            binding.emptyView.visibility = View.VISIBLE
            binding.searchConditionEmptyView.visibility = View.GONE
            binding.listView.visibility = View.GONE
            binding.toolbar.setTitle(getString(R.string.label_mycondition_mycondition_empty_title))
            BeaconTracker.trackEvent(this, "ImpSavedConditionSearch", BeaconData(javaClass), 0)
        } else if (adapterCount == 0) {
            binding.emptyView.visibility = View.GONE
            binding.searchConditionEmptyView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
            binding.toolbar.setTitle(getString(R.string.label_mycondition_mycondition_empty_title))
            var beaconData = BeaconData(javaClass)
            var param = Param("type", toConditionTypeCode(searchTexts.getOrNull(0)))
            beaconData.params.add(param)
            BeaconTracker.trackEvent(this, "ImpSearchCondition", beaconData, 0)
        } else {
            binding.emptyView.visibility = View.GONE
            binding.searchConditionEmptyView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            // The title carries the number of conditions, for example 3 rows format the count 3
            // into the title string.
            binding.toolbar.setTitle(getString(R.string.label_mycondition_mycondition_title, Integer.valueOf(adapterCount)))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Both outcomes resync through startSync, which shows the progress dialog again when the sync
     * flag is set; the onProgress path carries the error code and first shows the network-error
     * alert.
     */
    fun removeAllConditions() {
        var callback: NoticeClient.DeleteCallback = object : NoticeClient.DeleteCallback {
            public override fun onProgress(errorCode: Int) {
                DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
                DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_common_network_error_dialog_body))
                this@MyconditionActivity.startSync()
            }
            public override fun onCancelled() {
            }
            public override fun onSuccess(aVoid: Void?) {
                DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
                this@MyconditionActivity.startSync()
            }
        }
        DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progress")
        noticeClient!!.removeAll(callback)
    }

    /**
     * A null condition is ignored, and the beacon fires only when isFromSpec is true; the
     * condition is marked as opened first, and readCallback then shows its results in new-arrival
     * order.
     */
    fun openNewArrivalCondition(dto: MyconditionDto?, isFromSpec: Boolean) {
        if (dto != null) {
            if (isFromSpec) BeaconTracker.trackEvent(this, "TapNewArrivalButton", BeaconData(javaClass), 0)
            DialogUtil.showProgressDialog(getSupportFragmentManager(), null, "progress")
            noticeClient?.openCondition(dto.id, readCallback(dto))
        }
    }

    // 未読の条件ごとに新着件数を取得する（取得中はプログレスダイアログを表示）
    private fun startPropertyFetch(): Boolean {
        // Returns true when requests were sent, leaving the progress dialog up for the last
        // PropertyListApiTask to dismiss; false means the list was already rebuilt and the caller
        // dismisses the dialog.
        var fetchingProperty: Boolean
        var myconditionDtos = MyconditionUtil.getSortedMyconditions(this)
        pendingRequestCount = 0
        if (!requestsFinished) {
            propertyCounts.clear()
            for (dto in myconditionDtos) {
                // Only conditions whose readFlag is "0" are fetched.
                if ("0" == dto.readFlag) {
                    // A condition whose SE codes include "040" (the rental code in typeLabels)
                    // asks for 20 items so they can be shown as maedashiItems; any other asks for
                    // 1, since only its total is used.
                    var isRental = MyconditionUtil.extractSeCodes(dto.conditionUrl).contains("040")
                    val responseDto = MyconditionUtil.parseMyconditionDto(this, dto)
                    var request = responseDto.request
                    request.newFlag = "1"
                    request.count = if (isRental) "20" else "1"
                    request.page = "1"
                    var param = request.toParam()
                    // The callback carries the rental flag and condition id, so each response is
                    // stored under its own condition's key.
                    val task = RentBuyApi.PropertyList.createPropertyListTask(
                        this,
                        PropertyListApiTask(isRental, dto.id),
                        param
                    )
                    pendingTasks.add(task)
                    pendingRequestCount++
                }
                // The check runs after each condition, so at most 20 requests are sent.
                if (pendingRequestCount >= 20) break
            }
            fetchingProperty = true
            // With no unread conditions the list is rebuilt at once, and requestsFinished stays
            // false, so the next sync tries again.
            if (pendingRequestCount == 0) {
                updateListView()
                fetchingProperty = false
            } else {
                DialogUtil.showProgressDialog(supportFragmentManager, null, "progress")
            }
        } else {
            // After a completed round no requests are sent; the list is rebuilt from the stored
            // counts.
            fetchingProperty = false
            updateListView()
        }

        return fetchingProperty
    }

    /**
     * Builds a rent or buy list request from a saved condition and opens the matching list screen;
     * a null condition is ignored, and a blank prefecture code shows the parameter-error alert
     * instead of navigating.
     */
    fun openSearchResult(
        condition: MyconditionDto?,
        isNewListOrder: Boolean
    ) {
        if (condition == null) {
            return
        }
        var isRental = MyconditionUtil.extractSeCodes(condition.conditionUrl).contains("040")
        val responseDto = MyconditionUtil.parseMyconditionDto(this, condition)
        if (responseDto.prefectureCode.isBlank()) {
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_parameter_error_dialog_body)
            )
            return
        }
        if (isRental) {
            val request = responseDto.request
            val paramDto = RentListParamDto(propertyListRequestDto = request)
            // No city selects list type 1, any city selects 2; the same listType later decides the
            // beacon sessionId.
            if (request.city.size == 0) {
                paramDto.listType = 1
            } else {
                paramDto.listType = 2
            }
            if (isNewListOrder) {
                paramDto.propertyListRequestDto.sort = "24"
            } else {
                // New-arrival order forces "24"; otherwise the saved sort is used, or "25" when
                // none is stored.
                paramDto.propertyListRequestDto.sort = condition.sort ?: "25"
            }
            val intent = IntentUtil.createParcelableIntent(
                this,
                RentPropertyListActivity::class.java,
                paramDto
            )
            val beaconData = BeaconFlowData()
            beaconData.sourceId = responseDto.prefectureCode
            // The rental flow beacon uses the prefecture code for both sourceId and searchType;
            // the list reads it as prefectureCode.
            beaconData.searchType = beaconData.sourceId
            beaconData.prefectureCode = responseDto.prefectureCode
            beaconData.sessionId = BeaconUtil.searchSortCode(paramDto.listType)
            BeaconFlowManager.putClearData(intent, beaconData)
            this.startActivity(intent)
            return
        }
        val paramDto = BuyListParamDto()
        paramDto.propertyListRequestDto = responseDto.request
        // Buy searches use searchType 6 without cities and 7 with them, and more than one property
        // type makes it a bulk search.
        if (paramDto.propertyListRequestDto.city.size == 0) {
            paramDto.searchType = 6
        } else {
            paramDto.searchType = 7
        }
        if (paramDto.propertyListRequestDto.type.size > 1) {
            paramDto.isBulkSearch = true
        }

        if (isNewListOrder) {
            paramDto.propertyListRequestDto.sort = "11"
        } else {
            // Unlike the rental path, the saved sort is copied as is, null included.
            paramDto.propertyListRequestDto.sort = condition.sort
        }
        // Only a non-bulk search whose first type is "010" opens MsPropertyListActivity; for
        // example ["010"] goes there, while ["010","011"] (bulk) and an empty type list (getOrNull
        // gives null) open BuyPropertyListActivity.
        val intent = if (!paramDto.isBulkSearch && "010".equals(
                paramDto.propertyListRequestDto.type.getOrNull(0)
            )
        ) {
            IntentUtil.createParcelableIntent(
                this,
                MsPropertyListActivity::class.java,
                paramDto
            )
        } else {
            IntentUtil.createParcelableIntent(
                this,
                BuyPropertyListActivity::class.java,
                paramDto
            )
        }
        val beaconData = BeaconFlowData()
        beaconData.screenId = BeaconUtil.normalizeCategoryCodes(
            paramDto.propertyListRequestDto.type
        )
        beaconData.sourceId = responseDto.prefectureCode
        // the list reads the prefecture as prefectureCode (its search history looks the cities up by it)
        beaconData.prefectureCode = responseDto.prefectureCode
        BeaconFlowManager.putClearData(intent, beaconData)
        this.startActivity(intent)
    }

    /**
     * On failure the list is rebuilt from local data before the network-error alert; on success
     * the progress dialog is dismissed only when startPropertyFetch sent nothing, otherwise the
     * last list request dismisses it.
     */
    private val syncCallback: NoticeClient.SyncCallback = object : NoticeClient.SyncCallback {
        public override fun onProgress(errorCode: Int) {
            this@MyconditionActivity.updateListView()
            DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_common_network_error_dialog_body))
        }
        public override fun onCancelled() {
        }
        public override fun onSuccess(aVoid: Void?) {
            if (!this@MyconditionActivity.startPropertyFetch()) {
                DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            }
        }
    }

    /**
     * Captures the condition so that once the open is recorded it can show results in new-arrival
     * order; a failure only shows the network-error alert and does not navigate.
     */
    private fun readCallback(myconditionDto: MyconditionDto): NoticeClient.ReadCallback = object : NoticeClient.ReadCallback {
        public override fun onProgress(errorCode: Int) {
            DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_common_network_error_dialog_body))
        }
        public override fun onCancelled() {
        }
        public override fun onSuccess(aVoid: Void?) {
            DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            this@MyconditionActivity.openSearchResult(myconditionDto, true)
        }
    }

    /**
     * After a successful delete, NewArrivalDao.deleteCategoryOne runs only when MyconditionDao
     * reports no conditions left, and the list is rebuilt from local data without a resync;
     * failure shows the delete-specific error message.
     */
    private val deleteCallback: NoticeClient.DeleteCallback = object : NoticeClient.DeleteCallback {
        public override fun onProgress(errorCode: Int) {
            DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_mycondition_mycondition_delete_error_dialog_body))
        }
        public override fun onCancelled() {
        }
        public override fun onSuccess(aVoid: Void?) {
            DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
            if (MyconditionDao(this@MyconditionActivity.getApplicationContext()).count() == 0) {
                NewArrivalDao(this@MyconditionActivity.getApplicationContext()).deleteCategoryOne()
            }
            this@MyconditionActivity.updateListView()
        }
    }

    // 20件の追加リクエストを数え、最後の完了時にまとめてエラー表示と再同期を行う
    inner class AddCallback : NoticeClient.AddCallback {
        var hasError: Boolean = false
        var remaining: Int = 20

        public override fun onProgress(errorCode: Int) {
            hasError = true
            if (--remaining == 0) {
                DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_common_network_error_dialog_body))
                DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
                this@MyconditionActivity.startSync()
            }
        }
        public override fun onCancelled() {
        }
        public override fun onSuccess(aVoid: Void?) {
            if (--remaining == 0) {
                if (hasError) {
                    DialogUtil.showAlertDialog(this@MyconditionActivity.getSupportFragmentManager(), null, "alert", "", this@MyconditionActivity.getString(R.string.msg_common_network_error_dialog_body))
                }
                DialogUtil.dismissDialog(this@MyconditionActivity.getSupportFragmentManager(), "progress")
                this@MyconditionActivity.startSync()
            }
        }
    }

    /**
     * Each success, cancel or error counts down pendingRequestCount, and the last one ends the
     * round by marking it finished, emptying pendingTasks, dismissing the dialog and rebuilding
     * the list. For example, with 3 requests of which 2 succeed and 1 errors, two counts are
     * stored and the list is rebuilt once, after the third reply.
     */
    private inner class PropertyListApiTask(private val isRental: Boolean, private val conditionId: Long) :
        ApiTask.Callback<PropertyListResponseDto> {
        override fun onSuccess(responseDto: PropertyListResponseDto?) {
            responseDto?.run {
                // Rental conditions take totalJukoDaihyo and keep the returned items; others take
                // totalhits. A null response stores nothing but still counts as done.
                propertyCounts[conditionId] = if (isRental) responseDto.totalJukoDaihyo else responseDto.totalhits
                if (isRental) {
                    propertyItems.put(conditionId, responseDto.item)
                }
            }
            --pendingRequestCount
            if (pendingRequestCount == 0) {
                requestsFinished = true
                pendingTasks.clear()
                DialogUtil.dismissDialog(supportFragmentManager, "progress")
                updateListView()
            }
        }

        override fun onCancelled() {
            --pendingRequestCount
            if (pendingRequestCount == 0) {
                requestsFinished = true
                pendingTasks.clear()
                DialogUtil.dismissDialog(supportFragmentManager, "progress")
                updateListView()
            }
        }

        override fun onError(errorType: Int, statusCode: Int) {
            --pendingRequestCount
            if (pendingRequestCount == 0) {
                requestsFinished = true
                pendingTasks.clear()
                DialogUtil.dismissDialog(supportFragmentManager, "progress")
                updateListView()
            }
        }
    }
}
