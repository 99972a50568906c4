/*
 * A FrameLayout that shows a horizontal history cassette, sends its beacons and turns view-model
 * events into screen launches. initialize must run once after construction: it inflates the
 * layout, gets MsPersonalizeHistoryViewModel scoped to the hosting activity, and observes
 * historyItems to set visibility and feed the adapter. Adapter callbacks built in setAdapter send
 * beacons and post Event values on the view model's LiveData. The observers registered in
 * initialize consume those events and start the matching activity. The pendingBeacon flag links
 * the first-load beacon to later mylist-driven reloads.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBinding
import jp.co.solnevan.android.suumo.legacy.observeNonNull
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.adapter.MsPersonalizeHistoryViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize.MsPersonalizeHistoryViewModel

@OpenForTesting
class MsPersonalizeHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * onHistoryLoaded fires once, on the first non-empty list, and again on every empty list the
     * observer receives.
     */
    interface ActionListener {
        fun onHistoryLoaded()
    }

    /**
     * One cassette entry. buttonType holds a ButtonType constant, and the two balloon ids are
     * turned into beacon keys through the balloon repository.
     */
    data class HistoryItemVariable(
        val projectCd: String,
        val propertyName: String,
        val imageUrl: String?,
        val isMs: Boolean,
        val priceText: CharSequence,
        val priceColor: Int,
        val subText: String,
        val mylistResourceId: Int,
        val buttonType: Int,
        val inquiryBalloonId: Int?,
        val quickVisitBalloonId: Int?
    )

    /**
     * Int constants stored in HistoryItemVariable.buttonType. HistoryImpressionAction maps each
     * one to a parts_type value and skips any value not listed here.
     */
    class ButtonType {
        companion object {
            const val DETAIL: Int = 0
            const val INQUIRY: Int = 1
            const val QUICK_VISIT: Int = 2
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The cast runs at construction, so a context that is not a FragmentActivity throws
     * ClassCastException before initialize is ever reached.
     */
    private val activity = context as FragmentActivity
    @VisibleForTesting
    lateinit var binding: MsPersonalizeHistoryViewBinding
    /**
     * Read when initialize inflates the layout and again each time setAdapter builds an adapter,
     * so replace it before those calls for the change to take effect.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()
    /**
     * Assigned in initialize. HistoryImpressionAction and every adapter callback read it, so none
     * of them may run earlier.
     */
    lateinit var viewModel: MsPersonalizeHistoryViewModel
    @VisibleForTesting
    lateinit var viewAdapter: MsPersonalizeHistoryViewAdapter
    /**
     * Registered at the end of initialize and unregistered in onDetachedFromWindow.
     */
    private val mylistObserver = MylistChangeObserver(activity)
    /**
     * Stays true until the first non-empty list arrives. Until then it also blocks reloads
     * triggered by mylist changes.
     */
    private var pendingBeacon = true // 初回BKを送るフラグ

    /**
     * Call once per view. Each call re-inflates into this layout and adds another set of LiveData,
     * lifecycle and mylist observers.
     */
    fun initialize(
        viewModelFactory: SuumoViewModelFactory,
        params: ArrayList<Param>,
        impressionObserver: MsImpressionObserver,
        actionListener: ActionListener?
    ) {
        val from = activity

        binding = DataBindingUtil.inflate<MsPersonalizeHistoryViewBinding>(
            LayoutInflater.from(from), R.layout.ui_buy_mspersonalize_mspersonalizehistoryview, this@MsPersonalizeHistoryView, true, dataBindingComponent
        ).apply {
            moreButton.setOnClickListener {
                viewModel.onClickHistoryList()
            }
            historyRecyclerView.layoutManager = LinearLayoutManager(from).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        // The view stays hidden until the observer receives a non-empty list.
        this@MsPersonalizeHistoryView.visibility = View.GONE

        // The provider is keyed to the activity, so every caller in the same activity that asks
        // for this class gets the same instance.
        viewModel = ViewModelProvider(from, viewModelFactory).get(MsPersonalizeHistoryViewModel::class.java)
        // These params are added to every cassette beacon built below through beaconProjectCds.
        viewModel.beaconProjectCds = params

        // A non-empty list shows the view, sends the creation beacon the first time, and hands the
        // list to the adapter. An empty list hides the view.
        viewModel.historyItems.observeNonNull(from) { historyItems ->
            visibility = if (historyItems.isNotEmpty()) {
                if (pendingBeacon) {
                    // The flag is cleared before anything is sent, so only the first non-empty
                    // emission for this view sends the beacon and registers the impression
                    // observer.
                    pendingBeacon = false
                    viewModel.run {
                        val data = BeaconData(javaClass).apply {
                            beaconProjectCds?.let { addParams(it) }
                            addParam(Param("cassette_type", "HistoryCassette"))
                        }
                        bkRepository.send("TabHome_CassetteCreated", data, BkRepository.Target.BEACON_KINESIS)
                    }
                    // Impression observation is registered 100 ms later on the main looper. The
                    // action reads historyItems when it fires, not when it is posted.
                    Handler(Looper.getMainLooper()).postDelayed({
                        impressionObserver.observe(this, HistoryImpressionAction(this))
                    }, 100L)

                    actionListener?.onHistoryLoaded()
                }
                // A new adapter is built only when the view model reports a reload. Otherwise the
                // existing adapter receives the new list.
                if (viewModel.historyReloaded) {
                    setAdapter()
                }
                // If historyReloaded has never been true, no adapter exists and the list is not
                // submitted, but the view still becomes VISIBLE.
                if (this::viewAdapter.isInitialized) viewAdapter.submitList(historyItems)
                View.VISIBLE
            } else {
                actionListener?.onHistoryLoaded()
                View.GONE
            }
        }

        // Each Event is consumed once. The target screen follows the event's payload type, not the
        // LiveData name. For example, emptyState opens RalvoVelInputActivity and
        // propertyListState opens MsQuickVisitActivity.
        viewModel.errorMessage.observe(from, EventObserver<Unit> { exhaustedMylistDialog() })
        viewModel.loadingState.observe(from, EventObserver<BeaconFlowData> { startLoadingState(it) })
        // detailNavigation and domainNavigation open the Ms and buy property detail screens, each
        // carrying the event's flow data.
        viewModel.detailNavigation.observe(from, EventObserver<TransitionData<*>> { startMsPropertyDetailActivity(it) })
        viewModel.domainNavigation.observe(from, EventObserver<TransitionData<*>> { intentBuyPropertyDetailActivity(it) })
        viewModel.emptyState.observe(from, EventObserver(::startRalvoVelInputActivity))
        viewModel.refreshState.observe(from, EventObserver(::startBuyInquiryInputActivity))
        viewModel.quickVisitState.observe(from, EventObserver(::startVisitActivity))
        viewModel.propertyListState.observe(from, EventObserver(::startMsQuickVisitActivity))

        // The view model receives the activity's lifecycle callbacks from here on.
        from.lifecycle.addObserver(viewModel)

        mylistObserver.register {
            // Reloads run only after the first non-empty list has been handled. Earlier mylist
            // changes are ignored.
            if (!pendingBeacon) viewModel.updateHistoryItems(false)
        }
    }

    /**
     * Builds a fresh adapter and callback object on every call, replacing whatever the
     * RecyclerView held before.
     */
    private fun setAdapter() {
        val viewAdapterListener = object : MsPersonalizeHistoryViewAdapter.ActionListener {
            override fun onDetailClicked(projectCd: String) {
                viewModel.run {
                    // Only BaibaiHistoryDto entries with contractFlg "0" and shubetsu "010" are
                    // matched. If none has this projectCd, the tap does nothing and sends no
                    // beacon.
                    val history = historyRepository.getHistories()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .firstOrNull { it.projectCd == projectCd }
                    if (history != null) {
                        val data = BeaconData(javaClass).apply {
                            beaconProjectCds?.let { addParams(it) }
                            addParam(Param("action_type", "action_HistoryCassette"))
                        }
                        bkRepository.send("TapDetail", data, BkRepository.Target.BEACON_KINESIS)
                        // The history entry's isMs() decides which detail navigation
                        // transitionToDetail takes.
                        transitionToDetail(projectCd, history.isMs())
                    }
                }
            }

            // If quick-visit info exists for the project, this opens MsQuickVisit with that info's
            // URL and the balloon id goes into the beacon. Otherwise it opens BuyVisit with from =
            // 7 and a "010" flow, and the beacon carries no balloon id.
            override fun onVisitClicked(projectCd: String, balloonId: Int?) {
                viewModel.run {
                    val quickVisitInfo = getQuickVisitInfo(projectCd)
                    if (quickVisitInfo != null) {
                        sendVisitBeacon(projectCd, true, balloonId)
                        propertyListState.value = Event(
                            TransitionData(
                                MsQuickVisitParamDto().apply {
                                    this.projectCd = projectCd
                                    type = "010"
                                    url = quickVisitInfo.sokujiYoyakuUrl
                                }
                            )
                        )
                    } else {
                        sendVisitBeacon(projectCd, false, null)
                        quickVisitState.value = Event(
                            TransitionData(
                                BuyVisitParamDto().apply {
                                    this.projectCd = projectCd
                                    from = 7
                                    type = "010"
                                },
                                BeaconFlowData().type("010").nc(projectCd)
                            )
                        )
                    }
                }
            }

            // Returns the new favourite state. Removing returns false, and adding returns true
            // only when addHistory reports 0.
            override fun onFavoriteToggled(projectCd: String): Boolean = viewModel.run {
                // Each bookmark from getBookmarks(4) is cast to BaibaiBookmarkDto, so an entry of
                // any other type throws ClassCastException.
                val bookmarkProjectCds = mylistRepository.getBookmarks(4).map { (it as BaibaiBookmarkDto).projectCd }
                if (bookmarkProjectCds.contains(projectCd)) {
                    mylistRepository.remove(projectCd)
                    updateHistoryItems(false)
                    false
                } else {
                    // Uses first rather than firstOrNull, so a projectCd with no matching history
                    // throws NoSuchElementException.
                    val history = historyRepository.getHistories()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .first { projectCd == it.projectCd }
                    // 0: 登録成功、2: 上限超過
                    when (mylistRepository.mylistUtil.addHistory(mylistRepository.context, history)) {
                        0 -> {
                            updateHistoryItems(false)
                            val data = BeaconData(javaClass).addParam(Param("mylist_type", "History"))
                            bkRepository.send("AddMylist", data)
                            true
                        }
                        // The limit case posts errorMessage, which shows exhaustedMylistDialog.
                        // This result and any other code return false without reloading the list.
                        2 -> {
                            errorMessage.value = Event(Unit)
                            false
                        }
                        else -> false
                    }
                }
            }

            override fun onInquiryClicked(projectCd: String, balloonId: Int?) {
                viewModel.run {
                    val history = historyRepository.getHistories()
                        .filterIsInstance<BaibaiHistoryDto>()
                        .filter { it.contractFlg == "0" && it.shubetsu == "010" }
                        .firstOrNull { it.projectCd == projectCd }
                    if (history != null) {
                        val data = BeaconData(javaClass).apply {
                            addParam(Param("hankyo_type", "hankyo_personalize_HistoryCassette"))
                            beaconProjectCds?.let { addParams(it) }
                            addParam(Param("nc", projectCd))
                            // parts_type is added only when the inquiry balloon key is not "none".
                            // The same lookup in HistoryImpressionAction has no such check.
                            balloonRepository.getInquiryBalloonKey(balloonId)
                                .takeIf { it != "none" }
                                ?.let { addParam(Param("parts_type", it)) }
                        }
                        bkRepository.send("Hankyo", data, BkRepository.Target.BEACON_KINESIS)
                        // Ms properties go to RalvoVelInput with fromCd 3 and no flow data.
                        // Others go to BuyInquiryInput with a "010" domain flow.
                        if (history.isMs()) {
                            emptyState.value = Event(
                                TransitionData(
                                    RalvoVelInputParamDto().apply {
                                        projectCds = listOf(projectCd)
                                        fromCd = 3
                                    }
                                )
                            )
                        } else {
                            refreshState.value = Event(
                                TransitionData(
                                    BuyInquiryInputParamDto().apply {
                                        projectCds = listOf(projectCd)
                                    },
                                    BeaconFlowData().domain("010")
                                )
                            )
                        }
                    }
                }
            }

            // Navigates first, using the adapter's isMs flag with no history lookup, and then
            // sends the tap beacon.
            override fun onHistoryItemSelected(projectCd: String, isMs: Boolean) {
                viewModel.run {
                    transitionToDetail(projectCd, isMs)
                    val data = BeaconData(javaClass).apply {
                        beaconProjectCds?.let { addParams(it) }
                        addParam(Param("nc", projectCd))
                    }
                    bkRepository.send("TabHome_TapHistoryCassette", data, BkRepository.Target.BEACON_KINESIS)
                }
            }
        }
        // Captures the dataBindingComponent value current at this call.
        viewAdapter = MsPersonalizeHistoryViewAdapter(activity, dataBindingComponent, viewAdapterListener)
        binding.historyRecyclerView.apply {
            adapter = viewAdapter
            // With no item animator, submitList updates appear without change animations.
            itemAnimator = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens only in initialize, so a view that is detached and then re-attached
        // no longer reloads on mylist changes.
        mylistObserver.unregister()
    }

    // マイリストの上限超過ダイアログ
    private fun exhaustedMylistDialog() {
        val title: String = context.getString(R.string.label_common_mylist_limit_dialog_title)
        val message: String = context.getString(R.string.label_common_mylist_limit_dialog_body)
        AlertDialogFragmentX.Manager("alert", title, message, 8).show(activity)
    }
    /**
     * Opens HistoryListActivity on tab index 0 and attaches the event's flow data.
     */
    private fun startLoadingState(flowData: BeaconFlowData) {
        activity.startActivity(
            Intent(context, HistoryListActivity::class.java).apply {
                putExtra("selectHistoryTab", 0)
                BeaconFlowManager.putFlowData(this, flowData)
            }
        )
    }
    /**
     * The event's param becomes the parcelable extra, and its flow data travels with the intent.
     */
    private fun startMsPropertyDetailActivity(entity: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(activity, MsPropertyDetailActivity::class.java, entity.param)
        BeaconFlowManager.putFlowData(intent, entity.flowData)
        activity.startActivity(intent)
    }
    private fun intentBuyPropertyDetailActivity(entity: TransitionData<*>) {
        val dto = entity.param
        val intent = IntentUtil.createParcelableIntent(activity, BuyPropertyDetailActivity::class.java, dto)
        BeaconFlowManager.putFlowData(intent, entity.flowData)
        activity.startActivity(intent)
    }
    private fun startRalvoVelInputActivity(transitionData: TransitionData<RalvoVelInputParamDto>) {
        val param = transitionData.param
        activity.startActivity(IntentUtil.createParcelableIntent(activity, RalvoVelInputActivity::class.java, param))
    }
    private fun startBuyInquiryInputActivity(transitionData: TransitionData<BuyInquiryInputParamDto>) {
        val param = transitionData.param
        activity.startActivity(
            IntentUtil.createParcelableIntent(activity, BuyInquiryInputActivity::class.java, param).apply {
                BeaconFlowManager.putFlowData(this, transitionData.flowData)
            }
        )
    }
    /**
     * The visit screen receives the flow data and MsParam.FROM "403". The quick-visit launch below
     * passes the same FROM value but no flow data.
     */
    private fun startVisitActivity(transitionData: TransitionData<BuyVisitParamDto>) {
        val param = transitionData.param
        activity.startActivity(
            IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, param).apply {
                BeaconFlowManager.putFlowData(this, transitionData.flowData)
                putExtra(MsParam.FROM, "403")
            }
        )
    }
    private fun startMsQuickVisitActivity(transitionData: TransitionData<MsQuickVisitParamDto>) {
        activity.startActivity(
            IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, transitionData.param).apply {
                putExtra(MsParam.FROM, "403")
            }
        )
    }
}
