/*
 * Shows the stored rent and buy property histories in a ListView with a header and a footer,
 * backed by HistoryTopViewModel. Taps on rows, buttons and check boxes become launches of detail,
 * inquiry, visit, gallery and mylist screens. onCreateView builds the bindings and the view model,
 * and setViewModel subscribes to the view model's LiveData. onResume first requests quick-visit
 * URLs for eligible buy histories and asks the view model to load the list only after that request
 * ends, so the shared URL map is filled before rows are built. The activityStarted flag, set by
 * launch methods and cleared at the end of onResume, suppresses the page-view beacon on the resume
 * that follows returning from a launched screen.
 */
package jp.co.solnevan.android.suumo.fragment.history

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import apirequest.ApiRequest
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import binding.HistoryHeaderBinding
import binding.HistoryTopBinding
import bindingadapter.BindingComponent
import buyapi.KrDetailApi
import buyapi.MsDetailApi
import codetable.CodeTables
import fragmentbase.BaseFragment
import historyadapter.HistoryListAdapter
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MsDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MsDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.viewmodel.history.HistoryTopViewModel
import layoutlistener.GlobalLayoutListener
import livedata.observe
import mylistdialog.ActionDialogHost
import mylisttab.TabHost
import quickvisitapi.QuickVisitInfoApi
import rentapi.DetailApi
import transition.TransitionData
import util.Event
import util.EventObserver
import util.HistoryUtil
import util.MylistHelper
import util.PreferenceHelper
import util.RentPhotoUtil
import util.RequestCanceller
import util.ToastHelper
import viewmodelfactory.ViewModelFactory

/**
 * Acts as the list's item-click listener, the adapter's callback for row buttons and check boxes,
 * the mylist dialog listener and the mylist-open listener for the hosting screen; onDialogPositive
 * and onDialogNegative are left empty.
 */
class HistoryTopFragment : BaseFragment(), AdapterView.OnItemClickListener,
    HistoryListAdapter.Callback, ActionDialogHost.ActionDialogListener,
    TabHost.OpenMylistListener {

    /**
     * Created in onCreateView with an empty list; rows are replaced whenever viewModel.listItems
     * emits.
     */
    private lateinit var adapter: HistoryListAdapter
    /**
     * Assigned in onCreateView from the application's component when that component is non-null,
     * and read immediately after by ViewModelProvider, so it must be set by then.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: HistoryTopViewModel
    private lateinit var binding: HistoryTopBinding
    private lateinit var headerBinding: HistoryHeaderBinding
    private lateinit var listView: ListView
    private lateinit var historyHeader: View

    /**
     * Handles of in-flight requests, kept so onDestroy can cancel them; each callback sets its own
     * handle back to null when it finishes, errors or is cancelled.
     */
    private var quickVisitInfoCall: ApiRequest<QuickVisitInfoResponseDto>? = null
    private var propertyDetailCall: ApiRequest<PropertyDetailResponseDto>? = null
    private var msDetailCall: ApiRequest<MsDetailResponseDto>? = null
    private var krDetailCall: ApiRequest<KrDetailResponseDto>? = null

    /**
     * Lazy, so requireContext runs at first request rather than at construction, when the fragment
     * may not yet be attached.
     */
    private val detailApi by lazy { DetailApi(requireContext()) }
    private val msDetailApi by lazy { MsDetailApi(requireContext()) }
    private val krDetailApi by lazy { KrDetailApi(requireContext()) }
    private val quickVisitInfoApi by lazy { QuickVisitInfoApi(requireContext()) }

    /**
     * Project code to quick-visit URL, filled by QuickVisitCallback in the order of the response's
     * result list and cleared at the start of each onResume. The same map is passed to the adapter
     * constructor and assigned to viewModel.quickVisitInfos; onQuickVisitClicked and openWelneVik
     * read it to pick the URL and gallery type.
     */
    private val quickVisitUrls: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Null when the host is some other activity; every use is a safe call, so the mylist count
     * refresh and coach-mark removal are then skipped.
     */
    private var historyListActivity: HistoryListActivity? = null
    /**
     * Set to true after this fragment launches a screen and reset at the end of onResume. Example:
     * a tap opens a detail screen, the user returns, onResume sees true, skips the page-view
     * beacon, then clears the flag so the next plain resume logs again.
     */
    private var activityStarted = false
    /**
     * Read by the delete dialog's OK lambda at the moment it is pressed, not when the dialog is
     * built, so a second onDeleteClicked before confirming changes which history is removed.
     */
    private var deleteTargetCode: String = ""
    private var lastHistory: HistoryDto? = null

    /**
     * Passed to both DataBindingUtil.bind calls so the main layout and the list header use the
     * same binding component.
     */
    var bindingComponent: BindingComponent = BindingComponent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1. Inflate main layout and bind
        val root = inflater.inflate(R.layout.fragment_history_historytop, container, false)
        // bind returns null when the view carries no data binding; the bare root is then returned
        // without view model, adapter or listeners.
        binding = DataBindingUtil.bind<HistoryTopBinding>(root, bindingComponent) ?: return root

        // 2. Get ViewModelFactory and create ViewModel
        val appComponent = (activity?.application as SuumoApplication).appComponent
        if (appComponent != null) {
            viewModelFactory = appComponent.viewModelFactory()
        }
        // Scoped to this fragment, so the provider hands back the same HistoryTopViewModel as long
        // as the fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[HistoryTopViewModel::class.java]

        // 3. Observe ViewModel signals
        setViewModel()

        // 4. Setup adapter and header
        adapter = HistoryListAdapter(requireContext(), ArrayList<ListItem>(), quickVisitUrls, this)

        listView = binding.historyHistorytopListview
        // Inflated against the ListView without attaching, so the header gets ListView layout
        // params; addHeaderView then places it at list position 0 ahead of every adapter row.
        historyHeader = LayoutInflater.from(requireActivity())
            .inflate(R.layout.fragment_history_historytop_listheader, listView, false)

        // If the header has no binding the header view itself is returned as the fragment's view,
        // and the rest of the setup is skipped.
        headerBinding = DataBindingUtil.bind<HistoryHeaderBinding>(historyHeader, bindingComponent) ?: return historyHeader
        listView.addHeaderView(historyHeader)
        // The footer is added with null data and not selectable, so taps on it produce no ListItem
        // in onItemClick.
        listView.addFooterView(
            ToastHelper.createFooterView(
                requireContext(),
                0,
                0
            ), null, false
        )

        // 5. Listen for item events
        listView.onItemClickListener = this
        listView.adapter = adapter
        // Registers the view model as an observer of the fragment lifecycle; onDestroy removes it
        // again.
        lifecycle.addObserver(viewModel)

        binding.let {
            it.setFooterClickListener {
                openHomeSearch()
            }
            it.setDeleteClickListener {
                viewModel.onDeleteCheckedClicked()
            }

            // 6. Populate buy/rent inquiry buttons
            it.rentInquiryButtons.addButton(
                R.string.label_history_historytop_rent_inquiry_button,
                3, 0.64f,
                OdanButtonsView.ButtonStyle.DEFAULT,
                {
                    // Only asks the view model; when it decides to proceed it emits
                    // viewModel.rentInquiry, which setViewModel forwards to openRentInquiry.
                    viewModel.requestRentInquiry()
                }
            )
            it.buyInquiryButtons.addButton(
                R.string.label_history_historytop_buy_inquiry_button,
                3, 0.64f,
                OdanButtonsView.ButtonStyle.DEFAULT,
                {
                    // Same pattern as the rent button: viewModel.buyInquiry emissions end in
                    // openBuyInquiry.
                    viewModel.requestBuyInquiry()
                }
            )
        }

        // 7. Setup header actions
        headerBinding.setAllDeleteClickListener {
            onAllRemoveClicked()
        }
        // Looks up the label for the view model's current sortValue; when the code has no entry in
        // SORT_OPTIONS the header keeps its layout default.
        val sort = CodeTables.SORT_OPTIONS[viewModel.sortValue]
        if (sort != null) {
            headerBinding.setSortLabel(sort.label)
        }
        headerBinding.setSelectAllClickListener {
            viewModel.selectAll()
        }

        // The event carries a string resource id, resolved here with getString before the toast is
        // shown.
        viewModel.toastMessage.observe(viewLifecycleOwner, EventObserver<Int> { messageId ->
            ToastHelper.showToast(requireContext(), getString(messageId), 0)
        })

        // 8. Keep a reference to the hosting HistoryListActivity
        historyListActivity = activity as? HistoryListActivity
        listView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        return root
    }

    /**
     * Must run after viewModel is created; initialize gets the flowParam from the base fragment
     * before any observer is attached. Plain state streams use the observe helper with the
     * fragment as owner, while one-shot Event streams use EventObserver with viewLifecycleOwner.
     */
    private fun setViewModel() {
        viewModel.initialize(flowParam, null)

        observe(viewModel.listItems, this) { adapter.setItems(it) }
        observe(viewModel.rentGallery, this) { openRentGallery(it) }
        observe(viewModel.welneVik, this) { openWelneVik(it) }
        observe(viewModel.krGallery, this) { openKrGallery(it) }
        // The three detail-error flags toast only on true; a false value does nothing.
        observe(viewModel.rentDetailError, this) { if (it) showNetworkError() }
        observe(viewModel.msDetailError, this) { if (it) showNetworkError() }
        observe(viewModel.krDetailError, this) { if (it) showNetworkError() }
        observe(viewModel.allChecked, this) { updateSelectAllState(it) }
        observe(viewModel.rentInquiry, this) { openRentInquiry(it) }
        // Position 0 is the header view, so scrolling to it shows the very top of the list.
        viewModel.scrollToTop.observe(viewLifecycleOwner, EventObserver<Unit> { listView.setSelection(0) })
        observe(viewModel.buyInquiry, this) { openBuyInquiry(it) }
        observe(viewModel.ralvoVel, this) { openRalvoVel(it) }
        observe(viewModel.msQuickVisit, this) { openMsQuickVisit(it) }
        // Redraws the existing rows without supplying new items.
        viewModel.checkLimitExceeded.observe(viewLifecycleOwner, EventObserver<Unit> { adapter.notifyDataSetChanged() })
        viewModel.openSearch.observe(viewLifecycleOwner, EventObserver<Unit> { openHomeSearch() })
        // Refreshes the host's mylist badge after the view model changes mylist contents.
        viewModel.mylistChanged.observe(viewLifecycleOwner, EventObserver<Unit> { historyListActivity?.updateMylistCount() })
        viewModel.networkError.observe(viewLifecycleOwner, EventObserver<Unit> { showNetworkError() })
        // count selects the plural form and is also the format argument; for count 3 the text is
        // the plural resource formatted with 3. OK calls removeCheckedHistories, cancelling does
        // nothing.
        observe(viewModel.deleteCheckedConfirm, this) { count ->
            val manager = AlertDialogFragmentX.Manager("selectedDeleteConfirm", "",
                resources.getQuantityString(R.plurals.msg_common_delete_limit_select_history_publication_end_confirm_body, count, count), true)
            manager.setPositiveButton("OK") {
                viewModel.removeCheckedHistories()
            }
            manager.setOnCancel { }
            manager.show(requireActivity())
        }
        // true shows and false hides the host's progress view; onResume sets this to true itself
        // before the quick-visit request.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver<Boolean> { if (it) showLoading() else hideLoading() })
    }

    /**
     * Cancels whatever requests are still pending; finished ones have already nulled their handle.
     * The view model is detached from the lifecycle after that.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 1. Cancel pending requests
        RequestCanceller.cancel(quickVisitInfoCall, propertyDetailCall, msDetailCall, krDetailCall)

        lifecycle.removeObserver(viewModel)
    }

    /**
     * Eligible buy histories need contractFlg "0", shubetsu "010", isObi false and
     * raihouyoyakuDispFlg other than "1". Example: a history with contractFlg "0", shubetsu "010",
     * isObi false and raihouyoyakuDispFlg "0" is kept, while the same history with
     * raihouyoyakuDispFlg "1" or contractFlg "1" is dropped. Eligible histories whose projectCd is
     * null give no code.
     */
    override fun onResume() {
        super.onResume()

        // 1. Fetch buy histories
        val buyHistories = HistoryUtil.getHistories(context, 16)
            .filterNotNull()

        // 2. Clear old cache
        quickVisitUrls.clear()

        // 3. Keep not-contracted "010" histories without band and without visit reservation display
        val eligibleHistories = buyHistories
            .filterIsInstance<BaibaiHistoryDto>()
            .filter { history ->
                "0" == history.contractFlg && "010" == history.shubetsu && !history.isObi && "1" != history.raihouyoyakuDispFlg
            }

        // 4. Fetch quick visit URLs
        val projectCodes = eligibleHistories
            .mapNotNull(BaibaiHistoryDto::projectCd)

        // With no codes the list loads at once. Otherwise the list load waits for
        // QuickVisitCallback, which calls loadHistory on success and on error; a cancelled request
        // only clears its handle.
        when {
            projectCodes.isEmpty() ->
                viewModel.loadHistory(null)
            else -> {
                viewModel.loading.value = (Event(true))
                val requestDto = QuickVisitInfoRequestDto(projectCodes, "0", 1)
                // Kept so onDestroy can cancel it if the fragment goes away mid-request.
                quickVisitInfoCall = quickVisitInfoApi.request(QuickVisitCallback(), requestDto.toParam())
            }
        }

        // 5. BeaconLog: track only if activity was not started just now
        if (!activityStarted) {
            // Rent histories contribute a "bc" Param with bukkenCd and buy histories an NcParam
            // with projectCd; other kinds are skipped. Example: two rent and one buy history give
            // three params. With none, no params are added but the page view is still tracked.
            val beacon = BeaconData(viewModel.javaClass)
            viewModel.historyRepository.getHistories(17)
                .mapNotNull { history ->
                    when (history) {
                        is ChintaiHistoryDto -> Param("bc", history.bukkenCd)
                        is BaibaiHistoryDto -> NcParam(history.projectCd)
                        else -> null
                    }
                }
                .takeIf(List<*>::isNotEmpty)
                ?.also(beacon::addParams)
            viewModel.bkRepository.trackPageView(beacon)
        }

        // 6. Reset scroll position if requested
        if (viewModel.shouldScrollToTop()) {
            listView.setSelection(0)
        }
        // Cleared last, so the beacon check above still sees a launch made before this resume.
        activityStarted = false
    }

    /**
     * Stores the sort code and the checked property codes so a recreated fragment can restore them
     * in onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // 1. Save sort order
        outState.putString("sortValue", viewModel.sortValue)

        // 2. Save selected property codes
        outState.putStringArray(
            "checkedPropertyCds",
            viewModel.checkedPropertyCds.toTypedArray()
        )
    }

    /**
     * Runs after onCreateView. A missing sort key falls back to "0"; the checked set is replaced
     * only when the array key exists, otherwise the current set stays. isRestored is set whenever
     * a bundle is present, even if neither key was in it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // 1. Skip if no saved state
        if (savedInstanceState == null) return

        // 2. Restore sort order from bundle
        viewModel.sortValue = savedInstanceState.getString("sortValue", "0")

        // 3. Restore previously checked property codes
        savedInstanceState.getStringArray("checkedPropertyCds")?.also {
            viewModel.checkedPropertyCds.clear()
            viewModel.checkedPropertyCds.addAll(it)
        }

        // 4. Mark ViewModel as restored
        viewModel.isRestored = true
    }

    /**
     * Any caller that goes through this override also marks a launch; the in-class launch paths
     * call super.startActivity and set the flag themselves.
     */
    override fun startActivity(intent: Intent) = run {
        super.startActivity(intent)
        activityStarted = true
    }

    /**
     * Header and footer positions carry null data, so the safe cast returns on them;
     * PublishHeaderItemVariable rows match neither branch and do nothing. Buy rows go to the MS
     * detail when isMs is true, else to the buy detail for type "010", else to the Kr detail.
     */
    override fun onItemClick(adapter: AdapterView<*>, children: View, position: Int, id: Long) {

        // 1. Get clicked item and ensure it's valid
        val item = adapter.getItemAtPosition(position) as? ListItem ?: return

        // 2. If it's a rental item, launch rent detail screen
        if (item is RentPropertyItemVariable) {

            // 2.1 Track BeaconLog event
            viewModel.onRentListItemClicked(item.propertyCd, item.deposit, item.keyMoney)

            // 2.2 Launch RentPropertyDetailActivity
            val param = RentDetailParamDto.of(item.propertyCd)
            val intent = i_2.C(context, RentPropertyDetailActivity::class.java, param)

            // 2.3 Set beacon flow param
            val mylist = BeaconFlowData()
            // The flow source is the stored "prefecture_cd" preference.
            mylist.flowSource = PreferenceHelper.getString(context, "prefecture_cd")
            BeaconFlowHelper.attach(intent, mylist)

            // 2.4 Start activity
            super.startActivity(intent)
            activityStarted = true

        } else if (item is BuyProjectItemVariable) {

            // 3. If it's a buy item, prepare param dto
            val param = BuyDetailParamDto()
            param.type = item.type
            param.projectCd = item.projectCd

            // 4. MS project
            if (item.isMs) {

                // 4.1 Set beacon flow params
                val mylist = BeaconFlowData()
                mylist.flowName = param.type
                mylist.flowId = BeaconParamFactory.create(mylist.flowName)
                // Only the MS branch adds an NcParam; the "010" and other-type branches carry just
                // the flow name and id.
                mylist.ncParam = NcParam(param.projectCd)

                // 4.2 Launch MsPropertyDetailActivity
                val msDetailIntent = i_2.C(context, MsPropertyDetailActivity::class.java, param)
                BeaconFlowHelper.attach(msDetailIntent, mylist)
                super.startActivity(msDetailIntent)
                activityStarted = true

            } else if ("010" == param.type) {

                // 5. Type "010"
                val mylist = BeaconFlowData()
                mylist.flowName = param.type
                mylist.flowId = BeaconParamFactory.create(mylist.flowName)

                // 5.1 Launch BuyPropertyDetailActivity
                val buyDetailIntent = i_2.C(context, BuyPropertyDetailActivity::class.java, param)
                BeaconFlowHelper.attach(buyDetailIntent, mylist)
                super.startActivity(buyDetailIntent)
                activityStarted = true

            } else {

                // 6. Any other type
                val mylist = BeaconFlowData()
                mylist.flowName = param.type
                mylist.flowId = BeaconParamFactory.create(mylist.flowName)

                // 6.1 Launch KrPropertyDetailActivity
                val krDetailIntent = i_2.C(context, KrPropertyDetailActivity::class.java, param)
                BeaconFlowHelper.attach(krDetailIntent, mylist)
                super.startActivity(krDetailIntent)
                activityStarted = true
            }
        }
    }

    override fun onDialogPositive(tag: String) {}

    override fun onDialogNegative(tag: String) {}

    /**
     * Called by the adapter after its rows change; drops the host's coach mark.
     */
    override fun onListUpdated() {
        historyListActivity?.removeCoachMark()
    }

    /**
     * The view model decides whether the check took effect, and its answer both names the event
     * and goes back to the adapter. Example: a true result rebuilds the list, refreshes the
     * select-all icon, logs "HistoryCheckOn" and returns true.
     */
    override fun onCheckedStateChanged(isChecked: Boolean, propertyCd: String): Boolean {
        val isTransmit = viewModel.onCheckedStateChanged(isChecked, propertyCd)
        viewModel.updateList()
        updateSelectAllState(viewModel.isAllSelected())
        viewModel.bkRepository.trackEvent(
            if (isTransmit) "HistoryCheckOn" else "HistoryCheckOff",
            BeaconData(viewModel.javaClass),
            BkRepository.Target.BEACON
        )
        return isTransmit
    }

    /**
     * The URL comes from quickVisitUrls and is null when the project was not in the last
     * quick-visit response; type is fixed to "010".
     */
    override fun onQuickVisitClicked(item: BuyProjectItemVariable) {
        viewModel.trackVisitClicked(item.historyCount)
        val projectCode = item.projectCd

        val param = MsQuickVisitParamDto().apply {
            this.projectCd = projectCode
            url = quickVisitUrls[projectCode]
            type = "010"
        }

        val intent = i_2.C(context, MsQuickVisitActivity::class.java, param)
        super.startActivity(intent)
        activityStarted = true
    }

    override fun onBuyVisitClicked(item: BuyProjectItemVariable) {
        viewModel.trackVisitClicked(item.historyCount)
        val projectCode = item.projectCd

        // The flow data pairs flow name "010" with an NcParam of the project code.
        val param = BuyVisitParamDto().apply {
            from = 8
            this.projectCd = projectCode
            type = "010"
        }

        val intent = i_2.C(context, BuyVisitActivity::class.java, param)
        val beaconFlowData = BeaconFlowData()
        beaconFlowData.flowName = "010"
        beaconFlowData.ncParam = NcParam(projectCode)
        BeaconFlowHelper.attach(intent, beaconFlowData)
        super.startActivity(intent)
        activityStarted = true
    }

    /**
     * The inquiry is tracked before the history lookup, so the event is logged even when no rent
     * history matches and nothing opens.
     */
    override fun onRentInquiryClicked(item: RentPropertyItemVariable) {
        viewModel.onRentInquiryClicked(
            item.propertyCd,
            item.deposit,
            item.keyMoney
        )

        // 1. Get the rent history matching propertyCd
        val history: HistoryDto =
            viewModel.findHistory(1, item.propertyCd)
                ?: return

        val propertyCd = item.propertyCd
        // kissCd comes from the stored history, not from the row, and is paired with the property
        // code in the KissParam below.
        val kissCd = (history as ChintaiHistoryDto).kissCd

        val param = RentInquiryInputParamDto().apply {
            propertyCds.add(propertyCd)
            hankyoType = "hankyo_cassettein"
        }

        val intent = i_2.C(context, RentInquiryInputActivity::class.java, param)

        val param4 = KissParam()
        param4.add(KissParam.KissEntry(propertyCd, kissCd))
        val beaconFlowParam = BeaconFlowData()
        beaconFlowParam.kissParam = param4
        beaconFlowParam.flowSource = PreferenceHelper.getString(context, "prefecture_cd")
        BeaconFlowHelper.attach(intent, beaconFlowParam)

        super.startActivity(intent)
        activityStarted = true
    }

    /**
     * MS projects log "hankyo_cassettein_ms" and open the MS input with fromCd 1; all others log
     * "hankyo_cassettein_kr" and open the buy inquiry with a flow id built from the row type.
     */
    override fun onInquiryClicked(item: BuyProjectItemVariable) {

        // 1. If item is MS type, launch MS inquiry input screen
        if (item.isMs) {

            // 1.1 Report inquiry event to BeaconLog
            viewModel.trackInquiry("hankyo_cassettein_ms", item.historyCount)

            // 1.2 Prepare MS inquiry input parameter
            val projectCode = item.projectCd
            val param = RalvoVelInputParamDto().apply {
                projectCds.add(projectCode)
                fromCd = 1
            }

            // 1.3 Launch RalvoVelInputActivity
            val intent = i_2.C(context, RalvoVelInputActivity::class.java, param)
            super.startActivity(intent)
            activityStarted = true

        } else {

            // 2. For non-MS items, launch regular inquiry input screen
            viewModel.trackInquiry("hankyo_cassettein_kr", item.historyCount)

            val projectCode = item.projectCd
            val type = item.type

            // 2.1 Prepare buy inquiry parameter
            val param = BuyInquiryInputParamDto().apply {
                projectCds.add(projectCode)
            }

            // 2.2 Launch BuyInquiryInputActivity with flow parameter
            val intent = i_2.C(context, BuyInquiryInputActivity::class.java, param)
            val buyInquiryFlowData = BeaconFlowData()
            buyInquiryFlowData.flowId = BeaconParamFactory.create(type)
            BeaconFlowHelper.attach(intent, buyInquiryFlowData)

            super.startActivity(intent)
            activityStarted = true
        }
    }

    /**
     * Maps dialog button ids 1, 2 and 3 to event names; any other id returns without logging.
     */
    override fun onMylistDeleteButton(type: Int) {
        val loggerEvent: String = when (type) {

            // 1. '削除'ボタン
            1 -> "MylistDelete_delete"

            // 2. '削除確認'ボタン
            2 -> "MylistDelete_confirm"

            // 3. 'キャンセル'ボタン
            3 -> "MylistDelete_cancel"

            else -> return
        }

        // Send the corresponding event to BeaconLog
        viewModel.bkRepository
            .trackEvent(loggerEvent, BeaconData(viewModel.javaClass), BkRepository.Target.BEACON)
    }

    /**
     * The type argument is not used; the mylist screen opens with an empty flow data.
     */
    override fun onOpenMylist(type: String) {

        // 1. Prepare and launch MylistActivity intent
        val intent = Intent(context, MylistActivity::class.java).also {
            BeaconFlowHelper.attach(it, BeaconFlowData())
        }

        // 2. Start activity
        super.startActivity(intent)
        activityStarted = true
    }

    /**
     * Returns true only when an add reports result 0 or 1; removals return false right after
     * deleting, and a missing history, a wrong history class or any other result also give false.
     * Example: an unregistered rent row whose add returns 2 shows the over-limit dialog with "040"
     * and returns false.
     */
    override fun onMylistToggle(item: ListItem, registered: Boolean): Boolean {
        // Stays -1 when the found history is not of the expected class, which falls to the else
        // branch below.
        var result = -1
        val historyCount: Int

        // 1. Handle rental property item
        if (item is RentPropertyItemVariable) {

            // 1.1 Already registered: remove from mylist
            if (registered) {
                MylistHelper.deleteRentMylist(context, item.propertyCd)
                return false
            }

            // 1.2 Find corresponding history and add it to mylist
            val history = viewModel.findHistory(1, item.propertyCd) ?: return false
            if (history is ChintaiHistoryDto) {
                result = MylistHelper.addRentMylist(context, history)
                // The badge is refreshed right after the add call, whatever result it reported.
                historyListActivity?.updateMylistCount()
            }
            // Rent adds are tracked with a history count of 0; buy adds use the row's
            // historyCount.
            historyCount = 0
        } else {

            // 2. Handle buy (KR/MS) project item
            if (item !is BuyProjectItemVariable) {
                return false
            }

            // 2.1 Already registered: remove from mylist
            if (registered) {
                MylistHelper.deleteBuyMylist(context, item.projectCd)
                return false
            }

            // 2.2 Find corresponding history and add it to mylist
            val history = viewModel.findHistory(16, item.projectCd) ?: return false
            if (history is BaibaiHistoryDto) {
                result = MylistHelper.addBuyMylist(context, history)
                historyListActivity?.updateMylistCount()
            }
            historyCount = item.historyCount
        }

        // 3. Handle success or failure after adding
        return when (result) {
            0, 1 -> {
                viewModel.trackAddMylist(historyCount)
                true
            }

            2 -> {
                // Show error if mylist count exceeded
                if (item is RentPropertyItemVariable) {
                    MylistHelper.showMylistOverDialog(requireActivity().supportFragmentManager, "040", this)
                } else if (item is BuyProjectItemVariable) {
                    // Buy rows pass their own type to the over-limit dialog.
                    MylistHelper.showMylistOverDialog(requireActivity().supportFragmentManager, item.type, this)
                }
                false
            }

            else -> false
        }
    }

    /**
     * The progress view stays up until PropertyDetailCallback hides it; its success path opens the
     * rent gallery.
     */
    override fun onRentDetailClicked(item: RentPropertyItemVariable) {
        showLoading()

        // 1. Prepare detail request param
        val param = PropertyDetailRequestDto()
        param.propertyCd = (item.propertyCd)

        // 2. Fetch property detail info for gallery
        propertyDetailCall = detailApi.request(PropertyDetailCallback(), param.toParam())
    }

    /**
     * MS projects use the MS detail API and open through openWelneVik; the rest send type and
     * project code to the Kr detail API and open through openKrGallery.
     */
    override fun onDetailClicked(item: BuyProjectItemVariable) {
        showLoading()

        // 1. Handle MS project
        if (item.isMs) {
            val param = MsDetailRequestDto()
            param.projectCd = (item.projectCd)

            msDetailCall = msDetailApi.request(MsDetailCallback(), param.toParam())
        } else {
            // 2. Handle KR project
            val param = KrDetailRequestDto()
            param.type = item.type
            param.projectCd = (item.projectCd)

            krDetailCall = krDetailApi.request(KrDetailCallback(), param.toParam())
        }
    }

    override fun onAllRemoveClicked() {
        // 1. Show confirmation dialog for deleting all publication-ended histories
        val deleteAllInfo = getString(R.string.msg_common_delete_all_publication_end_confirm_dialog_body)

        // Cancelling the dialog does nothing.
        val manager = AlertDialogFragmentX.Manager("allDeleteConfirm", "", deleteAllInfo, true)
        manager.setPositiveButton("OK") {
            // Remove every history whose contractFlg is "1", then refresh
            viewModel.deleteAllHistories()
        }
        manager.setOnCancel { }
        manager.show(requireActivity())
    }

    /**
     * Example: a history with contractFlg "1" is removed at once; one with "0" first shows the
     * confirmation dialog, and only OK removes it.
     */
    override fun onDeleteClicked(code: String, contractFlg: String) {

        // 1. Track delete event
        viewModel.trackDeleteHistory()

        // 2. Set delete target code
        deleteTargetCode = code

        // 3. If contractFlg == "1", skip confirmation dialog and remove immediately
        if (contractFlg == "1") {
            viewModel.removeHistory(deleteTargetCode)
        } else {
            // 4. Otherwise, show confirmation dialog before deleting
            val deleteInfo = getString(R.string.msg_common_mylist_delete_property_dialog_body)

            val manager = AlertDialogFragmentX.Manager("deleteConfirm", "", deleteInfo, true)
            manager.setPositiveButton("OK") {
                viewModel.removeHistory(deleteTargetCode)
            }
            manager.setOnCancel { }
            manager.show(requireActivity())
        }
    }

    /**
     * Opens the rent gallery for a detail response. The history lookup returns without opening
     * anything when no stored rent history matches. Both sides fall back to false on null, so a null
     * dto.bukkenCd equals any non-rent or null-bukkenCd entry. For example, with dto.bukkenCd null
     * and a BaibaiHistoryDto first in the list, false == false matches, and the cast below returns
     * without opening anything.
     */
    private fun openRentGallery(dto: PropertyDetailResponseDto) {

        // 1. Get the rent history matching bukkenCd
        val history = HistoryUtil.getHistories(context, 1)
            .filterNotNull()
            .firstOrNull { (dto.bukkenCd ?: false) == ((it as? ChintaiHistoryDto)?.bukkenCd ?: false) } ?: return
        val newHistory = history as? ChintaiHistoryDto ?: return
        // The matching row must also be in viewModel.rentItems, because the gallery spec is built
        // from it; otherwise nothing opens.
        val item = viewModel.rentItems.firstOrNull { it.bukkenCd == newHistory.bukkenCd } ?: return

        // Both codes must be non-empty; if either is missing, no gallery opens and no beacon is
        // sent.
        if (!newHistory.bukkenCd.isNullOrEmpty() && !newHistory.kissCd.isNullOrEmpty()) {
            val photoList = RentPhotoUtil.getRentPropertyGalleryPhotoList(dto)
            val detailParam = MylistRentGalleryParamDto("040", newHistory.bukkenCd, photoList, OdanGallerySpecView.SpecVariable(item))

            // 2. Log price info to BeaconLog
            if (newHistory.bukkenCd != null
                && newHistory.shikikin != null
                && newHistory.reikin != null) {

                val beacon = BeaconData(viewModel.javaClass)
                    .apply {
                        params.add(Param("bc", newHistory.bukkenCd))
                        params.add(viewModel.priceParam(newHistory.shikikin, newHistory.reikin))
                    }
                viewModel.bkRepository.trackEvent("TapGallery", beacon, BkRepository.Target.BEACON)
            }

            // 3. Prepare gallery intent
            val intent = i_2.C(context, MylistRentGalleryActivity::class.java, detailParam)
            val param4 = KissParam()
            param4.add(KissParam.KissEntry(newHistory.bukkenCd, newHistory.kissCd))
            val beaconFlowData = BeaconFlowData().apply {
                kissParam = param4
                flowSource = PreferenceHelper.getString(context, "prefecture_cd")
            }
            BeaconFlowHelper.attach(intent, beaconFlowData)

            // 4. Launch gallery activity
            super.startActivity(intent)
            activityStarted = true
        }
    }

    /**
     * Same lookup rules as openRentGallery: nothing opens when no buy history matches. A null
     * dto.projectCd matches any non-buy or null-projectCd entry, after which the cast returns.
     */
    private fun openWelneVik(dto: MsDetailResponseDto) {

        // 1. Get the buy history matching projectCd
        val history = HistoryUtil.getHistories(context, 16)
            .filterNotNull()
            .firstOrNull { (dto.projectCd ?: false) == ((it as? BaibaiHistoryDto)?.projectCd ?: false) } ?: return
        val newHistory = history as? BaibaiHistoryDto ?: return
        // The row must be in viewModel.buyItems to build the gallery spec; otherwise nothing
        // opens.
        val item = viewModel.buyItems.firstOrNull { it.projectCd == newHistory.projectCd } ?: return

        if (!newHistory.projectCd.isNullOrEmpty()) {

            // 2. Determine type for VerticalPhotoActivity
            val type = if (quickVisitUrls.containsKey(dto.projectCd)) {
                2
            } else if ("1" == dto.raijoYoyakuFlg) {
                1
            } else {
                0
            }

            // 3. Prepare gallery photo list based on sozaiData
            val photoList: List<PhotoDto> =
                when {
                    // Without material data the gallery opens with no photos.
                    null == dto.sozaiData -> emptyList()

                    "0" != dto.basicSankakuKbn -> {
                        // Only carousel categories whose code is a key of categoryMap are kept,
                        // and each photo is labelled with that key's value. Example: a category
                        // "102" with three images gives three photos with the "102" label, while a
                        // category code absent from the map or with an empty list gives none.
                        // Photos stay in category order, then image order.
                        val sozaiList = dto.sozaiData.mainCarouselSozaiList
                        val categoryMap = mutableMapOf(
                            "100" to "",
                            "102" to "\u53d6\u6750\u30ec\u30dd\u30fc\u30c8",
                            "105" to "\u5efa\u7269\u306e\u7279\u5fb4",
                            "106" to "\u5ba4\u5185\u306e\u7279\u5fb4",
                            "107" to "\u5468\u8fba\u74b0\u5883\u306e\u7279\u5fb4"
                        )

                        sozaiList
                            .mapNotNull { category ->
                                if (!categoryMap.containsKey(category.categoryCd)) {
                                    null
                                } else if (category.sozaiList.isNullOrEmpty()) {
                                    null
                                } else {
                                    category.sozaiList
                                        ?.mapNotNull { gazo ->
                                            gazo?.let {
                                                PhotoDto(it.gazoUrl, it.gazoCaption, categoryMap[category.categoryCd])
                                            }
                                        }
                                }
                            }
                            .flatten()
                    }

                    else -> {
                        // With basicSankakuKbn "0" the feature material list is used without
                        // category labels; a null list gives no photos.
                        dto.sozaiData
                            .bukkenTokuchoSozaiList
                            ?.mapNotNull { sozai ->
                                sozai?.let { PhotoDto(it.gazoUrl, it.gazoCaption) }
                            }
                            ?: emptyList()
                    }
                }

            // 4. Prepare detail param for gallery
            val quickVisitUrl = quickVisitUrls[dto.projectCd]
            val detailParam = VerticalPhotoParamDto(
                type,
                newHistory.shubetsu,
                dto.projectCd,
                photoList,
                quickVisitUrl,
                true,
                OdanGallerySpecView.SpecVariable(item)
            )
            viewModel.bkRepository.trackEvent("TapGallery", BeaconData(viewModel.javaClass), BkRepository.Target.BEACON)

            // 5. Prepare gallery intent with beacon
            val intent = i_2.C(context, VerticalPhotoActivity::class.java, detailParam)
            val beaconFlowData = BeaconFlowData().apply {
                flowSource = PreferenceHelper.getString(context, "prefecture_cd")
            }
            BeaconFlowHelper.attach(intent, beaconFlowData)

            // 6. Launch gallery activity
            super.startActivity(intent)
            activityStarted = true
        }
    }

    /**
     * Same lookup rules and failure modes as openWelneVik. Kr galleries always use type 0 and no
     * quick visit URL.
     */
    private fun openKrGallery(dto: KrDetailResponseDto) {

        // 1. Get the buy history matching projectCd
        val history = HistoryUtil.getHistories(context, 16)
            .filterNotNull()
            .firstOrNull { (dto.projectCd ?: false) == ((it as? BaibaiHistoryDto)?.projectCd ?: false) } ?: return
        val newHistory = history as? BaibaiHistoryDto ?: return
        val item = viewModel.buyItems.firstOrNull { it.projectCd == newHistory.projectCd } ?: return

        if (!newHistory.projectCd.isNullOrEmpty()) {

            // 2. Prepare photo list, combining the layout image lists that exist
            val photoArrays = listOfNotNull(
                dto.layoutGazoList1,
                dto.layoutGazoList2,
                dto.layoutGazoList3,
                dto.layoutGazoList4
            )
            // Layout lists 1 to 4 are joined in that order, skipping null lists and null images;
            // the cm image, when its URL is non-empty, is appended last.
            val flatPhotos = photoArrays
                .flatten()
                .mapNotNull { gazo ->
                    gazo?.let {
                        PhotoDto(
                            it.gazoUrl,
                            it.gazoCaption,
                            it.gazoCategory
                        )
                    }
                }
                .toMutableList()

            if (!dto.cmGazoUrl.isNullOrEmpty()) {
                flatPhotos.add(PhotoDto(dto.cmGazoUrl, dto.cmGazoCaption, dto.cmGazoCategory))
            }

            // 3. Prepare detail param for gallery
            val detailParam = VerticalPhotoParamDto(
                0,
                newHistory.shubetsu,
                dto.projectCd,
                flatPhotos,
                null,
                false,
                OdanGallerySpecView.SpecVariable(item)
            )
            viewModel.bkRepository.trackEvent("TapGallery", BeaconData(viewModel.javaClass))

            // 4. Prepare gallery intent with beacon
            val intent = i_2.C(context, VerticalPhotoActivity::class.java, detailParam)
            val beaconFlowData = BeaconFlowData().apply {
                flowSource = PreferenceHelper.getString(context, "prefecture_cd")
            }
            BeaconFlowHelper.attach(intent, beaconFlowData)

            // 5. Launch gallery activity
            super.startActivity(intent)
            activityStarted = true
        }
    }

    /**
     * Shared by the detail callbacks and the view model's error streams.
     */
    private fun showNetworkError() {
        val errorMessage = getString(R.string.msg_common_network_error_dialog_body)
        ToastHelper.showToast(context, errorMessage, 0)
    }

    /**
     * No effect when the host is not a HistoryListActivity or has no progress view.
     */
    private fun hideLoading() {
        (activity as? HistoryListActivity)?.progressView?.visibility = View.GONE
    }

    private fun showLoading() {
        (activity as? HistoryListActivity)?.progressView?.visibility = View.VISIBLE
    }

    /**
     * On success, results with a null project code or URL are skipped; component1 and component3
     * are the first and third components of each result. The map is handed to the view model only
     * when the response is non-null, but the list loads either way.
     */
    inner class QuickVisitCallback : ApiRequest.ApiCallback<QuickVisitInfoResponseDto> {

        override fun onSuccess(dto: QuickVisitInfoResponseDto?) {
            // Store quick visit URLs per project code
            quickVisitInfoCall = null

            if (dto != null) {
                for (result in dto.resultList) {
                    val projectCd: String? = result.component1()
                    val url: String? = result.component3()

                    if (projectCd != null && url != null) {
                        quickVisitUrls[projectCd] = url
                    }
                }
                viewModel.quickVisitInfos = quickVisitUrls
            }

            // Load History
            viewModel.loadHistory(null)
        }

        override fun onCancel() {
            quickVisitInfoCall = null
        }

        override fun onError(what: Int, status: Int) {
            quickVisitInfoCall = null

            // An error still loads the list, just without quick-visit URLs.
            viewModel.loadHistory(null)
        }
    }

    /**
     * The three detail callbacks work the same way: clear the handle, hide the progress view, then
     * open the gallery on a non-null response or show the network error toast on an error or a
     * null response. Cancellation only clears the handle and hides the progress view.
     */
    inner class PropertyDetailCallback : ApiRequest.ApiCallback<PropertyDetailResponseDto> {
        override fun onCancel() {
            propertyDetailCall = null
            hideLoading()
        }

        override fun onError(what: Int, status: Int) {
            propertyDetailCall = null
            hideLoading()

            showNetworkError()
        }

        override fun onSuccess(dto: PropertyDetailResponseDto?) {
            propertyDetailCall = null
            hideLoading()

            if (dto != null) {
                openRentGallery(dto)
            } else {
                showNetworkError()
            }
        }
    }

    inner class MsDetailCallback : ApiRequest.ApiCallback<MsDetailResponseDto> {
        override fun onCancel() {
            msDetailCall = null
            hideLoading()
        }

        override fun onError(what: Int, status: Int) {
            msDetailCall = null
            hideLoading()

            showNetworkError()
        }

        override fun onSuccess(dto: MsDetailResponseDto?) {
            msDetailCall = null
            hideLoading()

            if (dto != null) {
                openWelneVik(dto)
            } else {
                showNetworkError()
            }
        }

    }

    inner class KrDetailCallback : ApiRequest.ApiCallback<KrDetailResponseDto> {
        override fun onCancel() {
            krDetailCall = null
            hideLoading()
        }

        override fun onError(what: Int, status: Int) {
            krDetailCall = null
            hideLoading()

            showNetworkError()
        }

        override fun onSuccess(dto: KrDetailResponseDto?) {
            krDetailCall = null
            hideLoading()

            if (dto != null) {
                openKrGallery(dto)
            } else {
                showNetworkError()
            }
        }
    }

    private fun getPropertyCode(history: HistoryDto): String = when (history) {
        is ChintaiHistoryDto -> history.bukkenCd
        is BaibaiHistoryDto -> history.projectCd
        else -> ""
    }

    /**
     * Opens the home screen with TabTransition 0 after logging the tap. Used by the footer button
     * and the view model's openSearch event.
     */
    private fun openHomeSearch() {
        // 1. Log navigation event before transition
        viewModel.bkRepository.trackEvent("TapBrowsingHistorySearch", BeaconData(viewModel.javaClass), BkRepository.Target.BEACON)

        val intent = Intent(context, HomeActivity::class.java).apply {
            // 2. Set tab selection
            putExtra("TabTransition", 0)
            // 3. Attach beacon flow data
            BeaconFlowHelper.attach(this, BeaconFlowData())
        }

        // 4. Start HomeActivity
        super.startActivity(intent)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The four open methods below launch screens described entirely by data the view model
     * emitted; the inquiry ones also attach the beacon flow data carried in the TransitionData.
     */
    private fun openRalvoVel(transition: TransitionData) {
        val intent = i_2.C(context, RalvoVelInputActivity::class.java, transition.param)
        super.startActivity(intent)
        activityStarted = true
    }

    private fun openMsQuickVisit(dto: MsQuickVisitParamDto) {
        val intent = i_2.C(context, MsQuickVisitActivity::class.java, dto)
        super.startActivity(intent)
        activityStarted = true
    }

    private fun openBuyInquiry(headerPassback: TransitionData) {
        val param = headerPassback.param
        val intent = i_2.C(context, BuyInquiryInputActivity::class.java, param)
        BeaconFlowHelper.attach(intent, headerPassback.beaconFlowData)
        super.startActivity(intent)
        activityStarted = true
    }

    private fun openRentInquiry(headerPassback: TransitionData) {
        val intent = i_2.C(context, RentInquiryInputActivity::class.java, headerPassback.param)
        BeaconFlowHelper.attach(intent, headerPassback.beaconFlowData)
        super.startActivity(intent)
        activityStarted = true
    }

    /**
     * Sets the select-all view's selected state and swaps the left drawable of the bulk-select
     * text to the on or off icon; also called from onCheckedStateChanged and by the allChecked
     * stream.
     */
    fun updateSelectAllState(isSelected: Boolean) {
        headerBinding.selectAllCheck.isSelected = isSelected

        val drawableId =
            if (isSelected) R.drawable.ic_history_historytop_bulk_select_on
            else R.drawable.ic_history_historytop_bulk_select_off

        headerBinding.bulkSelectText.setCompoundDrawablesWithIntrinsicBounds(
            drawableId, 0, 0, 0
        )
    }

    /**
     * Common base for every row type the adapter shows; onItemClick casts to it to skip header and
     * footer positions.
     */
    abstract class ListItem

    /**
     * Section label rows; onItemClick ignores them.
     */
    data class PublishHeaderItemVariable(
        var isPublish: Boolean,
        var hasSpace: Boolean,
        var isShow: Boolean,
        var label: String
    ) : ListItem()

    /**
     * A rent row; propertyCd keys the rent history lookups, and deposit and keyMoney feed the view
     * model's tracking calls.
     */
    data class RentPropertyItemVariable(
        var contractFlg: String,
        var isChecked: Boolean,
        var typeName: String,
        var displayDate: String,
        var propertyCd: String,
        var propertyName: String,
        var propertyImageUrl : String?,
        var rentAndManagementExpense: SpannableStringBuilder,
        var deposit: String,
        var keyMoney: String,
        var roomLayoutAndOccupiedArea: String,
        var address: String,
        val featurePicts: List<PictsView.PictEntry>?
    ) : ListItem() {
        /**
         * Computed once when the row is built, so later writes to contractFlg leave it unchanged;
         * being declared in the body, it is not part of the data class's equals, hashCode or copy.
         */
        val isNotContracted: Boolean = contractFlg != "1"
    }

    /**
     * A buy row; isMs picks the MS or Kr paths for detail, gallery and inquiry, and historyCount
     * is passed to the visit, inquiry and mylist tracking calls.
     */
    data class BuyProjectItemVariable(
        var contractFlg: String,
        var isChecked: Boolean,
        var type: String,
        var typeName: String,
        var displayDate: String,
        var isFrk: Boolean,
        var isObi: Boolean,
        var projectCd: String,
        var projectName: String,
        var projectImageUrl: String?,
        var price: SpannableStringBuilder,
        var address: String,
        var access: String,
        var salePeriod: String?,
        var moveIn: String?,
        var occupiedArea: String?,
        var roomLayout: String?,
        var buildingAge: String?,
        var landArea: String?,
        var buttonType: Int,
        val featurePicts: List<PictsView.PictEntry>?,
        var historyCount: Int,
        var isMs: Boolean
    ) : ListItem() {
        /**
         * As in the rent row, fixed at construction and left out of equals, hashCode and copy.
         */
        val isNotContracted: Boolean = contractFlg != "1"
    }
}
