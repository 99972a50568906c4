/*
 * Shows the browsing history as a ListView of rent property rows, buy project rows, date rows and
 * publish header rows, with a sort header, bulk-select and delete controls and inquiry button
 * bars, all driven by LiveData from HistoryTopViewModel. On each resume it reloads the stored
 * histories, fetches quick-visit info for some buy projects when there are any, and then asks the
 * view model for the property list. The fetched reservation codes go into quickVisitInfoMap, which
 * is shared with the adapter and with the gallery callbacks. Row taps open a detail screen
 * directly, while openDetail and openRentDetail first fetch a detail response and then open a
 * photo gallery in their callbacks. Each in-flight request is held in its own task field until its
 * callback clears it or onDestroy cancels it. The overridden startActivity sets
 * isReturningFromActivity, and onResume reads it to skip the page-view beacon once after coming
 * back.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.HeaderViewListAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.HistoryTopFragmentBinding
import jp.co.solnevan.android.suumo.databinding.HistoryTopHeaderBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.adapter.HistoryTopAdapter
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.HistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min

/**
 * Acts as the list's item click listener, the adapter's row listener, a dialog listener and the
 * cleaning dialog's action listener, so every one of these callbacks ends up in this class.
 */
class HistoryTopFragment : BaseFragment(),
    AdapterView.OnItemClickListener,
    HistoryTopAdapter.HistoryTopListener,
    AlertDialogFragment.DialogListener,
    MylistCleaningFragment.ActionListener {

    /**
     * Written by the scroll listener built in onCreateView: true whenever the list's scroll state
     * is anything other than idle.
     */
    private var isScrolling: Boolean = false

    // Set once the ImpContracted beacon is sent, so it is sent once
    var impContractedSent: Boolean = false

    /**
     * Created in onCreateView and given to the ListView. The ListView wraps it once the header and
     * footer have been added.
     */
    lateinit var adapter: HistoryTopAdapter

    /**
     * Injected through the application component in onCreateView. That must happen before the
     * ViewModelProvider call there, or this lateinit field is read before it is set.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Scoped to this fragment through ViewModelProvider. It is also added as a lifecycle observer
     * in onCreateView and removed in onDestroy.
     */
    lateinit var viewModel: HistoryTopViewModel
    lateinit var binding: HistoryTopFragmentBinding
    /**
     * Binding of the list header view, not of the fragment layout. The sort, first-text and
     * bulk-select header observers write to it.
     */
    lateinit var headerBinding: HistoryTopHeaderBinding
    /**
     * Same view as binding.listView. Several observers registered earlier in onCreateView refer to
     * it, and it is assigned further down in that method.
     */
    lateinit var listView: ListView
    lateinit var historyHeader: View

    /**
     * Each of the four task fields holds one request while it runs. Its callback sets it back to
     * null on success, error or cancel, and onDestroy cancels all four together.
     */
    private var quickVisitTask: ApiTask<*>? = null
    private var rentDetailTask: ApiTask<*>? = null
    private var msDetailTask: ApiTask<*>? = null
    private var krDetailTask: ApiTask<*>? = null

    /**
     * Set at the end of onCreateView. It stays null when the host activity is not a
     * HistoryListActivity.
     */
    var historyListActivity: HistoryListActivity? = null
    /**
     * Set by the overridden startActivity and cleared at the end of onResume. While it is true,
     * onResume skips the page-view beacon, so coming back from a screen this fragment opened is
     * not counted as a new view.
     */
    private var isReturningFromActivity: Boolean = false
    var historyDto: HistoryDto? = null

    // The code of the history that the delete confirmation is for
    var deleteTargetCode: String = ""

    /**
     * One binding component serves both the fragment binding and the list header binding.
     */
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Each API client is created on first use with requireContext(), so it must first be touched
     * while the fragment is attached.
     */
    private val rentPropertyDetailApi by lazy { PropertyDetailApi(requireContext()) }
    private val msPropertyDetailApi by lazy { MsPropertyDetailApi(requireContext()) }
    private val krPropertyDetailApi by lazy { KrPropertyDetailApi(requireContext()) }
    private val quickVisitInfoApi by lazy { QuickVisitInfoApi(requireContext()) }

    /**
     * Maps projectCd to reservation code for quick visits. onResume clears it,
     * QuickVisitInfoTaskCallback fills it, the adapter receives this same map instance, and
     * MsDetailTaskCallback reads it to pick the gallery's reservation state. Insertion order
     * follows the response's result order.
     */
    val quickVisitInfoMap = LinkedHashMap<String, String>()
    private var selectedValue: String = ""


    /**
     * Wires everything in a fixed order. It binds the layout, injects dependencies and gets the
     * view model, registers observers, builds the adapter and header, sets click handlers and
     * button bars, and then adds the layout and scroll listeners.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached to the container. The fragment manager
        // attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_history_historytop, container, false)
        // When the layout has no data binding, the bare view is returned at once and none of the
        // wiring below runs.
        binding = DataBindingUtil.bind<HistoryTopFragmentBinding>(view, bindingComponent)
            ?: return view

        (activity?.application as SuumoApplication).appComponent?.injectHistoryTopFragment(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[HistoryTopViewModel::class.java]
        viewModel.initialize(activity as? BaseActivity, null)
        // A null value is ignored. true hides the buy/ms container and false shows it.
        viewModel.rentHeaderVisible.observeLiveData(this) { bo ->
            bo ?: return@observeLiveData
            // The buy/ms container is hidden whenever the rent header shows.
            binding.buyMsViewContainer.setVisibility(if (bo) View.GONE else View.VISIBLE)
        }
        viewModel.historyEmptyVisible.observeLiveData(this, HistoryTopCallback(this, 16))
        viewModel.buyButtonVisible.observeLiveData(this) { i ->
            binding.setOdanTopVisible(i ?: return@observeLiveData)
        }
        viewModel.rentButtonVisible.observeLiveData(this) { i ->
            binding.setBottomVisible(i ?: return@observeLiveData)
        }
        // The listRefreshing value sets the binding's error visibility flag.
        viewModel.listRefreshing.observeLiveData(this) { i ->
            binding.setErrorVisible(i ?: return@observeLiveData)
        }
        // The fixed header and the footer are shown or hidden together. When there are no
        // properties, both are GONE.
        viewModel.hasProperties.observeLiveData(this) { bo ->
            bo ?: return@observeLiveData
            val visibility = if (bo) View.VISIBLE else View.GONE
            binding.fixHeaderLayout.visibility = visibility
            binding.footerLayout.visibility = visibility
        }
        // The view model posts the list's flag (true while any history is active) as emptyMessageVisible
        // and the message's visibility as contentVisibility.
        viewModel.emptyMessageVisible.observeLiveData(this) { bo ->
            bo ?: return@observeLiveData
            listView.visibility = if (bo) View.VISIBLE else View.GONE
        }
        // The binding's footer flag always follows the value. Only a false value changes the
        // list's footers: the footer layout is removed and a zero-size space footer is added,
        // built with the adapter's header count. With one header view that is createSpaceLayout(0,
        // context, 1). When the adapter is not a HeaderViewListAdapter, the count is 0.
        viewModel.loadMoreVisible.observeLiveData(this) { i ->
            val visible = i ?: return@observeLiveData
            binding.setFooterVisible(visible)
            val adapterObject = listView.adapter
            val adapterObject2 = if (adapterObject is HeaderViewListAdapter) adapterObject else null
            val adapterCount = adapterObject2?.headersCount ?: 0
            if (!visible) {
                listView.removeFooterView(binding.footerLayout)
                listView.addFooterView(
                    SuumoViewUtil.createSpaceLayout(0, requireContext(), adapterCount),
                    null,
                    false
                )
            }
        }
        // contentVisibility carries a View visibility constant (VISIBLE, GONE and so on), not a
        // boolean.
        viewModel.contentVisibility.observeLiveData(this) { i ->
            binding.emptyMessageTextView.setVisibility(i ?: return@observeLiveData)
        }
        // When sorting is disabled, the sort tap area stops responding and its label, text and
        // arrow drop to 0.2 alpha, so they look greyed out. Enabling restores full opacity.
        viewModel.sortEnabled.observe(viewLifecycleOwner, EventObserver({ bo ->
            headerBinding.secondLayout.setEnabled(bo)
            val alpha: Float = if (bo) 1.0f else 0.2f
            headerBinding.headerLabelTextView.setAlpha(alpha)
            headerBinding.headerTextView.setAlpha(alpha)
            headerBinding.headerArrow.setAlpha(alpha)
        }))
        // The posted value is only checked for null. Any other value makes the list's adapter
        // redraw its rows, provided that adapter is an ArrayAdapter.
        viewModel.buyActionVisible.observeLiveData(this) { i ->
            i ?: return@observeLiveData
            (listView.adapter as? ArrayAdapter<*>)?.let {
                it.notifyDataSetChanged()
            }
        }
        // Only a true flag triggers the first refresh. false and null do nothing.
        viewModel.firstLoadFlag.observeLiveData(this) { bo ->
            bo ?: return@observeLiveData
            if (bo) {
                viewModel.refreshItems()
            }
        }
        // The event's Boolean payload is not read. Every reload event refreshes the items.
        viewModel.reloadEvent.observe(viewLifecycleOwner, EventObserver<Boolean> {
            viewModel.refreshItems()
        })
        // The tutorial image follows the flag. The header's first text is left-aligned while the
        // tutorial shows and right-aligned otherwise. Its gravity is changed only when its layout
        // params are LinearLayout params.
        viewModel.tutorialVisible.observe(viewLifecycleOwner, EventObserver({ bo ->
            val visibility = if (bo) View.VISIBLE else View.GONE
            binding.tutorialHeaderImage.visibility = visibility

            val layoutParams = headerBinding.firstText.layoutParams as? LinearLayout.LayoutParams
            if (layoutParams != null) {
                val gravity = if (bo) Gravity.LEFT else Gravity.RIGHT
                layoutParams.gravity = gravity
            }
        }))
        // The delete button and the bulk select control are always enabled or disabled together.
        viewModel.deleteEnabled.observe(viewLifecycleOwner, EventObserver({ bo ->
            binding.tabListDeleteButton.setEnabled(bo)
            binding.bulkSelect.setEnabled(bo)
        }))
        // In select mode the bulk button reads as cancel, and otherwise as bulk selection. Its
        // content description is set to the same string, so screen readers announce what the
        // button shows.
        viewModel.selectMode.observe(viewLifecycleOwner, EventObserver({ bo ->
            if (bo) {
                getString(R.string.label_title_history_list_cancel).let {
                    binding.btnBulkSelect.setText(it)
                    binding.btnBulkSelect.setContentDescription(it)
                }
            } else {
                getString(R.string.label_history_historytop_bulk_selection_button).let {
                    binding.btnBulkSelect.setText(it)
                    binding.btnBulkSelect.setContentDescription(it)
                }
            }
        }))
        viewModel.editEnabled.observe(viewLifecycleOwner, EventObserver({ bo ->
            binding.btnBulkSelect.setEnabled(bo)
        }))
        // The inspection menu is shown only while the flag is false.
        viewModel.urlWarning.observeLiveData(this) { url ->
            val warningUrl = url ?: return@observeLiveData
            if (!warningUrl) {
                // The items are populated before the view becomes visible, so the menu never
                // appears with stale labels.
                binding.inspectionView.populateItems(viewModel.getInspectionLabels())
            }
            binding.inspectionView.visibility = if (warningUrl) View.GONE else View.VISIBLE
        }
        // true shows the host activity's progress view. false goes through hideProgressView. Both
        // do nothing when the host is not a HistoryListActivity.
        viewModel.progressShown.observe(viewLifecycleOwner, EventObserver({ bo ->
            if (bo) {
                if (activity is HistoryListActivity) {
                    (activity as? HistoryListActivity)?.progressView?.visibility = View.VISIBLE
                }
            } else {
                hideProgressView()
            }
        }))
        // The adapter starts with an empty list. Rows are supplied later through the historyItems
        // observer registered below.
        val historyList = ArrayList<ItemVariable>()
        adapter = HistoryTopAdapter(
            requireContext(),
            historyList,
            quickVisitInfoMap,
            this
        )
        listView = binding.listView
        // The list is passed as parent only so the header gets list layout params. The false flag
        // keeps it unattached until addHeaderView.
        val inflate = LayoutInflater.from(requireActivity()).inflate(
            R.layout.fragment_history_historytop_listheader,
            listView,
            false
        )
        historyHeader = inflate
        // When the header has no binding, setup stops here and the header view is returned in
        // place of the fragment view.
        val headerBinding = DataBindingUtil.bind<HistoryTopHeaderBinding>(inflate, bindingComponent)
            ?: return historyHeader
        this.headerBinding = headerBinding
        // The header and the first space footer are added before setAdapter. That makes the
        // ListView wrap the adapter in a HeaderViewListAdapter, whose headersCount the
        // loadMoreVisible observer reads.
        listView.addHeaderView(historyHeader)
        // The footer is added with null data and isSelectable false, so it cannot be clicked as a
        // row.
        listView.addFooterView(
            SuumoViewUtil.createSpaceLayout(0, requireContext(), 0),
            null,
            false
        )
        // Clicks go to onItemClick. Positions there count the header view, which getItemAtPosition
        // takes into account.
        listView.onItemClickListener = this
        listView.setAdapter(adapter)
        // The loaded rows and the order they are in go to the first commit's handlers of the two.
        viewModel.historyItems.observeLiveData(this, HistoryTopCallback(this, 2))
        viewModel.sortOrderLiveData.observeLiveData(this, HistoryTopCallback(this, 3))
        // The view model observes this fragment's lifecycle until onDestroy removes it.
        lifecycle.addObserver(viewModel)
        binding.setSubmitListener {
            openHomeTab(this)
        }
        binding.tabListDeleteButton.setOnClickListener(HistoryTopClickListener(this, 0))
        // The rent inquiry button goes in the bottom bar and the buy inquiry button in the top
        // bar. Both carry the inquiry tag.
        binding.odanButtonsBottom.addButtonFromStringRes(
            R.string.label_history_historytop_rent_inquiry_button,
            3,
            0.64f,
            OdanButtonsView.Tag.inquiryTag,
            HistoryTopClickListener(this, 2)
        )
        binding.odanButtons.addButtonFromStringRes(
            R.string.label_history_historytop_buy_inquiry_button,
            3,
            0.64f,
            OdanButtonsView.Tag.inquiryTag,
            HistoryTopClickListener(this, 3)
        )

        headerBinding.setFirstListener(HistoryTopClickListener(this, 4))
        // The header title is taken from the option registered for the current sort order. If the
        // order has no entry, the title is left as the layout sets it.
        val orderOption =
            PropertyListConditionConstants.browsingOrderOptions[viewModel.sortOrder]
        if (orderOption != null) {
            headerBinding.setTitle(orderOption.text)
        }
        headerBinding.setSecondListener(HistoryTopClickListener(this, 5))
        // Registered after the views exist, because its handler needs a context for the toast.
        observeErrorEvent()
        // The footer's bulk inquiry of the ticked rooms or projects; the new-condo input gets no beacon flow.
        viewModel.rentInquiryTransition.observe(viewLifecycleOwner, EventObserver { startTransition(RentInquiryInputActivity::class.java, it) })
        viewModel.buyInquiryTransition.observe(viewLifecycleOwner, EventObserver { startTransition(BuyInquiryInputActivity::class.java, it) })
        // The new-condo input is launched with withFlow false, so no beacon flow data is put on
        // its intent.
        viewModel.ralvoVelTransition.observe(viewLifecycleOwner, EventObserver { startTransition(RalvoVelInputActivity::class.java, it, false) })
        historyListActivity = activity as? HistoryListActivity
        // The status view's minimum height tracks how far the first visible child has scrolled above
        // the list top. A top of -40 gives 40, and a top of 12 gives 0. The layout gives the view no
        // height in the column, so the list keeps its room. It is written only when it changes,
        // since each write lays the view out again (and so calls this listener again).
        listView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val headerView = listView.getChildAt(0)
            val height = if (headerView == null) 0 else abs(min(headerView.getTop().toDouble(), 0.0)).toInt()
            if (binding.systemStatusView.minimumHeight != height) {
                binding.systemStatusView.minimumHeight = height
            }
        })
        // A ListView holds only one scroll listener. This object therefore keeps the scroll-state
        // flag itself and forwards every onScroll call to contractedListener.
        val contractedListener = HistoryTopScrollListener(this)
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                isScrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                contractedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            }
        })

        return view
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again when onCreateView runs again.
     */
    private fun observeErrorEvent() {
        // The event carries the id of the message to show.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver<Int> { messageId ->
            SuumoViewUtil.showToast(context, Toast.LENGTH_SHORT, getString(messageId))
        })
    }

    /**
     * All four request tasks are cancelled together, whichever of them is running. The view model
     * stops observing this fragment's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskUtil.cancel(quickVisitTask, rentDetailTask, msDetailTask, krDetailTask)
        lifecycle.removeObserver(viewModel)
    }


    /**
     * Returns null when the host is not a HistoryListActivity and nothing was hidden, and Unit
     * when the progress view was set to GONE. Callers in this class ignore the result.
     */
    fun hideProgressView(): Unit? {
        val historyListActivity = activity as? HistoryListActivity ?: return null
        historyListActivity.progressView?.visibility = View.GONE
        return Unit
    }

    /**
     * The empty message and the scroll view are always shown opposite each other: exactly one is
     * visible.
     */
    fun updateEmptyState(empty: Boolean) {
        binding.emptyMessageTextView.setVisibility(if (empty) View.VISIBLE else View.GONE)
        binding.scrollView.setVisibility(if (empty) View.GONE else View.VISIBLE)
    }

    fun showProgressView() {
        if (activity is HistoryListActivity) {
            (activity as? HistoryListActivity)?.progressView?.visibility = View.VISIBLE
        }
    }

    /**
     * The parcelable intent is built from data.paramDto. Unless withFlow is false, data.flow is
     * put on it as beacon flow data. The launch goes through the overridden startActivity, so
     * isReturningFromActivity is set.
     */
    private fun startTransition(screen: Class<*>, data: TransitionData<*>, withFlow: Boolean = true) {
        val intent = IntentUtil.createParcelableIntent(context, screen, data.paramDto)
        if (withFlow) BeaconFlowManager.putClearData(intent, data.flow)
        startActivity(intent)
    }

    // Used where the return flag of the overridden startActivity must not be set
    private fun superStartActivity(intent: Intent) {
        super.startActivity(intent)
    }


    /**
     * Only rent property and buy project rows open a screen. Date rows, publish header rows, and
     * the header and footer views (which are not ItemVariable instances) do nothing on tap.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position)
        val item2 = item as? ItemVariable
        if (item2 != null) {
            // The TapCassette beacon is sent before the detail screen opens. It carries the
            // property code as bc and a cost param built from deposit and keyMoney. The flow
            // data's searchType comes from the "prefecture_cd" preference.
            if (item2 is RentPropertyItemVariable) {
                val item3 = item2
                val data = BeaconData(viewModel.javaClass).apply {
                    addParam(Param("bc", item3.propertyCd))
                    addParam(HistoryTopViewModel.createCostParam(item3.deposit, item3.keyMoney))
                }
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapCassette", data)
                val dto = RentDetailParamDto.fromPropertyCd(item3.propertyCd)
                val intent =
                    IntentUtil.createParcelableIntent(context, RentPropertyDetailActivity::class.java, dto)
                val flowData = BeaconFlowData()
                flowData.searchType = PreferenceUtil.getString(context, "prefecture_cd")
                BeaconFlowManager.putClearData(intent, flowData)
                startActivity(intent)
                return
            }
            // The order of checks decides the screen. isMs goes to the MS detail screen first,
            // whatever the type. Then type "010" goes to BuyPropertyDetailActivity, and any other
            // type goes to KrPropertyDetailActivity. Only the MS branch adds an NcParam with the
            // project code.
            if (item2 is BuyProjectItemVariable) {
                val item4 = item2
                val dto2 = BuyDetailParamDto()
                dto2.type = item4.type
                dto2.projectCd = item4.projectCd
                if (item4.isMs) {
                    val buyDetailParamDto = dto2
                    val obj: BeaconFlowData = BeaconFlowData()
                    obj.pageType = buyDetailParamDto.type
                    obj.screenId = BeaconUtil.normalizeCategoryCode(buyDetailParamDto.type)
                    obj.ncParam = NcParam(buyDetailParamDto.projectCd)
                    val intent2 = IntentUtil.createParcelableIntent(
                        context,
                        MsPropertyDetailActivity::class.java,
                        buyDetailParamDto
                    )
                    BeaconFlowManager.putClearData(intent2, obj)
                    startActivity(intent2)
                    return
                }
                if ("010" == dto2.type) {
                    val buyDetailParamDto2 = dto2
                    val obj2: BeaconFlowData = BeaconFlowData()
                    obj2.pageType = buyDetailParamDto2.type
                    obj2.screenId = BeaconUtil.normalizeCategoryCode(buyDetailParamDto2.type)
                    val intent3 = IntentUtil.createParcelableIntent(
                        context,
                        BuyPropertyDetailActivity::class.java,
                        buyDetailParamDto2
                    )
                    BeaconFlowManager.putClearData(intent3, obj2)
                    startActivity(intent3)
                    return
                }
                val buyDetailParamDto3 = dto2
                val obj3: BeaconFlowData = BeaconFlowData()
                obj3.pageType = buyDetailParamDto3.type
                obj3.screenId = BeaconUtil.normalizeCategoryCode(buyDetailParamDto3.type)
                val intent4 = IntentUtil.createParcelableIntent(
                    context,
                    KrPropertyDetailActivity::class.java,
                    buyDetailParamDto3
                )
                BeaconFlowManager.putClearData(intent4, obj3)
                startActivity(intent4)
            }
        }
    }

    /**
     * Runs on every resume, including the first, and always sends a fresh property-list request.
     * The request goes straight out when no project qualifies, or through the quick-visit callback
     * once its request ends in success or error.
     */
    override fun onResume() {
        super.onResume()
        val histories = HistoryUtil.loadHistoryList(16, context).filterNotNull()
        // The map is cleared before anything is requested, so the adapter and the gallery
        // callbacks never see reservation codes from an earlier resume.
        quickVisitInfoMap.clear()
        // A buy history qualifies only when all four hold: contractFlg "0", shubetsu "010", not
        // obi, and raihouyoyakuDispFlg other than "1". Histories with a null projectCd are dropped
        // from the list.
        val projectCds = histories.filterIsInstance<BaibaiHistoryDto>()
            .filter {
                "0" == it.contractFlg && "010" == it.shubetsu && !it.isObi && "1" != it.raihouyoyakuDispFlg
            }
            .mapNotNullTo(ArrayList<String>()) { it.projectCd }
        if (projectCds.isEmpty()) {
            viewModel.requestPropertyList(null)
        } else {
            // The progress view is shown before the quick-visit request starts. The list request
            // follows only when the callback reports success or error, not when it is cancelled.
            viewModel.progressShown.postValue(Event(true))
            val requestDto = QuickVisitInfoRequestDto(projectCds, "0", 1)
            quickVisitTask = quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback(), requestDto.toParam())
        }
        // The page-view beacon carries one bc param per rent history and one NcParam per buy
        // history. Other history types add nothing, and when no params are left the beacon is sent
        // bare.
        if (!isReturningFromActivity) {
            val data = BeaconData(viewModel.javaClass)
            val params = viewModel.historyRepository.getHistories3(17).mapNotNull { history ->
                when (history) {
                    is ChintaiHistoryDto -> Param("bc", history.bukkenCd)
                    is BaibaiHistoryDto -> NcParam(history.projectCd)
                    else -> null
                }
            }
            if (params.isNotEmpty()) {
                data.addParams(params)
            }
            BkRepository.trackPvBeacon(viewModel.bkRepository, data)
        }
        // The view model decides whether the list jumps back to its first position on this resume.
        if (viewModel.shouldScrollToTop()) {
            listView.setSelection(0)
        }
        // Cleared after the check, so a later resume that does not follow this fragment's own
        // startActivity (for example, coming back from the background) sends the page view again.
        isReturningFromActivity = false
    }

    /**
     * An MS project logs "hankyo_cassettein_ms" with the row's historyCount and opens the
     * new-condo input with fromCd 1 and no beacon flow. Every other project logs
     * "hankyo_cassettein_kr" and opens the buy inquiry input, whose flow's screenId is the
     * normalized category code of the row type.
     */
    fun startInquiry(buyProjectItemVariable: BuyProjectItemVariable) {
        val isMs = buyProjectItemVariable.isMs
        val projectCd = buyProjectItemVariable.projectCd
        val historyIndex = buyProjectItemVariable.historyCount
        if (isMs) {
            viewModel.logHankyoPageView(historyIndex, "hankyo_cassettein_ms")
            val buyRalvoVelInputParamDto = RalvoVelInputParamDto()
            buyRalvoVelInputParamDto.projectCds.add(projectCd)
            buyRalvoVelInputParamDto.fromCd = 1
            val intent = IntentUtil.createParcelableIntent(
                context,
                RalvoVelInputActivity::class.java,
                buyRalvoVelInputParamDto
            )
            startActivity(intent)
            return
        }
        viewModel.logHankyoPageView(historyIndex, "hankyo_cassettein_kr")
        val buyInquiryInputParamDto = BuyInquiryInputParamDto()
        buyInquiryInputParamDto.projectCds.add(projectCd)
        val intent2 = IntentUtil.createParcelableIntent(
            context,
            BuyInquiryInputActivity::class.java,
            buyInquiryInputParamDto
        )
        val obj = BeaconFlowData()
        obj.screenId = BeaconUtil.normalizeCategoryCode(buyProjectItemVariable.type)
        BeaconFlowManager.putClearData(intent2, obj)
        startActivity(intent2)
    }

    /**
     * The progress view is shown here and is hidden by whichever callback ends the request. MS
     * projects use the MS detail API and the rest use the KR detail API, which also needs the row
     * type. Both callbacks open the vertical photo gallery.
     */
    fun openDetail(buyProjectItemVariable: BuyProjectItemVariable) {
        showProgressView()
        val isMs = buyProjectItemVariable.isMs
        val projectCd = buyProjectItemVariable.projectCd
        if (isMs) {
            val msDetailRequestDto = MsDetailRequestDto()
            msDetailRequestDto.projectCd = projectCd
            msDetailTask = msPropertyDetailApi.get(MsDetailTaskCallback(), msDetailRequestDto.toParam())
            return
        }
        val krDetailRequestDto = KrDetailRequestDto()
        krDetailRequestDto.type = buyProjectItemVariable.type
        krDetailRequestDto.projectCd = projectCd
        krDetailTask =
            krPropertyDetailApi.fetch(KrDetailTaskCallback(), krDetailRequestDto.toParam())
    }

    /**
     * Fetches the rent detail for the row's property code. RentDetailTaskCallback then hides the
     * progress view and opens the rent gallery.
     */
    fun openRentDetail(rentPropertyItemVariable: RentPropertyItemVariable) {
        showProgressView()
        val propertyDetailRequestDto = PropertyDetailRequestDto()
        propertyDetailRequestDto.propertyCd = rentPropertyItemVariable.propertyCd
        rentDetailTask =
            rentPropertyDetailApi.fetch(RentDetailTaskCallback(), propertyDetailRequestDto.toParam())
    }

    /**
     * The header's selected state and the on/off bulk-select icon, drawn at the start of the text,
     * always follow isChecked.
     */
    fun updateBulkSelectState(isChecked: Boolean) {
        headerBinding.headerLayout.setSelected(isChecked)
        headerBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
            if (isChecked) R.drawable.ic_history_historytop_bulk_select_on else R.drawable.ic_history_historytop_bulk_select_off,
            0,
            0,
            0
        )
    }

    /**
     * Each of the three outcomes clears the task field. Success and error both go on to request
     * the property list, while a cancel stops the chain there.
     */
    private inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto?> {

        override fun onError(statusCode: Int, dataErrorCode: Int) {
            this@HistoryTopFragment.quickVisitTask = null
            viewModel.requestPropertyList(null)
        }

        override fun onCancelled() {
            this@HistoryTopFragment.quickVisitTask = null
        }

        override fun onSuccess(quickVisitInfoResponseDto: QuickVisitInfoResponseDto?) {
            this@HistoryTopFragment.quickVisitTask = null
            if (quickVisitInfoResponseDto != null) {
                val quickVisitInfoMap = this@HistoryTopFragment.quickVisitInfoMap
                for (result in quickVisitInfoResponseDto.resultList) {
                    // Only the first and third components of each result are used. Results with a
                    // null projectCd or a null reservation code are skipped. A projectCd that
                    // appears twice keeps the later code.
                    val (projectCd, _, reservationCd) = result
                    if (projectCd != null && reservationCd != null) {
                        quickVisitInfoMap.put(projectCd, reservationCd)
                    }
                }
                // A copy of the filled map is handed over before requestPropertyList, so the list
                // request runs with the codes already set.
                viewModel.reservedProjects = LinkedHashMap<String, Any>(quickVisitInfoMap)
            }
            viewModel.requestPropertyList(null)
        }
    }

    /**
     * Saves the sort order and the checked codes so that onViewStateRestored can put them back
     * into the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SORT_VALUE, viewModel.sortOrder)
        outState.putStringArray(
            KEY_CHECKED_PROPERTY_CDS,
            viewModel.propertyCodes.toTypedArray()
        )
    }

    /**
     * Without a saved bundle nothing is restored. A missing sort key restores "0". The checked
     * codes are replaced only when the array was saved. Any restore marks the view model dirty.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val savedInstanceState2 = savedInstanceState ?: return
        viewModel.sortOrder = savedInstanceState2.getString(KEY_SORT_VALUE, "0")
        val propertyCodes = savedInstanceState2.getStringArray(KEY_CHECKED_PROPERTY_CDS)
        if (propertyCodes != null) {
            viewModel.propertyCodes.clear()
            viewModel.propertyCodes.addAll(propertyCodes)
        }
        viewModel.dirty = true
    }

    /**
     * Both dialog callbacks are empty, so dialog button presses have no effect here.
     */
    override fun onPositiveClick(tag: String) {}

    override fun onCancelled2(tag: String) {}

    /**
     * Action types 1, 2 and 3 send the delete, confirm and cancel beacons respectively. Any other
     * value sends nothing.
     */
    override fun onCleaningAction(actionType: Int) {
        if (actionType == 1) {
            BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistDelete_delete", BeaconData(viewModel.javaClass))
        } else if (actionType == 2) {
            BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistDelete_confirm", BeaconData(viewModel.javaClass))
        } else if (actionType == 3) {
            BkRepository.trackEventBeacon(viewModel.bkRepository, "MylistDelete_cancel", BeaconData(viewModel.javaClass))
        }
    }

    /**
     * The type argument is not read. Every completion opens the mylist screen with empty beacon
     * flow data.
     */
    override fun onCleaningComplete(type: String) {
        val intent = Intent(context, MylistActivity::class.java)
        BeaconFlowManager.putClearData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * Kept only in source, so it does not reach the compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogTag

    /**
     * Sealed base of every row type the adapter shows. All of its subclasses are declared in this
     * class.
     */
    sealed class ItemVariable

    /**
     * label is lateinit, so it must be set before the item is compared, hashed or printed.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    class DateItemVariable : ItemVariable() {
        lateinit var label: String

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DateItemVariable) {
                return false
            }
            return label == other.label
        }

        override fun hashCode(): Int = label.hashCode()

        override fun toString(): String = "DateItemVariable(label=$label)"
    }

    class PublishHeaderItemVariable(
        val label: String,
        val isPublish: Boolean,
        val hasSpace: Boolean,
        val hasDateSpace: Boolean
    ) : ItemVariable() {
        /**
         * Always true, so including it in hashCode but not in equals still gives equal items equal
         * hashes.
         */
        val isShow: Boolean
            get() = true

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PublishHeaderItemVariable) {
                return false
            }
            return isPublish == other.isPublish && hasSpace == other.hasSpace &&
                label == other.label && hasDateSpace == other.hasDateSpace
        }

        override fun hashCode(): Int {
            var result = isPublish.hashCode()
            result = result * 31 + hasSpace.hashCode()
            result = result * 31 + isShow.hashCode()
            result = result * 31 + label.hashCode()
            return result * 31 + hasDateSpace.hashCode()
        }

        override fun toString(): String =
            "PublishHeaderItemVariable(isPublish=$isPublish, hasSpace=$hasSpace, isShow=true, label=$label, hasDateSpace=$hasDateSpace)"
    }

    /**
     * Its equals and hashCode cover every constructor value, the SpannableStringBuilder price and
     * the featurePicts list included. historyCount is passed to startInquiry's page-view log as
     * the history index.
     */
    data class BuyProjectItemVariable(
        val contractFlg: String,
        val isChecked: Boolean,
        val type: String,
        val typeName: String,
        val isFrk: Boolean,
        val isObi: Boolean,
        val projectCd: String,
        val projectName: String,
        val projectImageUrl: String?,
        val price: SpannableStringBuilder,
        val address: String,
        val access: String,
        val salePeriod: String?,
        val moveIn: String,
        val occupiedArea: String?,
        val roomLayout: String,
        val buildingAge: String?,
        val landArea: String?,
        @field:BuyItemButtonType @param:BuyItemButtonType val buttonType: Int,
        val featurePicts: ArrayList<*>,
        val historyCount: Int,
        val isMs: Boolean
    ) : ItemVariable() {
        /**
         * true for any contractFlg other than "1", including "0" and unexpected codes.
         */
        val isNotContracted: Boolean
            get() = "1" != contractFlg
    }

    /**
     * deposit and keyMoney feed the cost param of the TapCassette beacon in onItemClick.
     */
    data class RentPropertyItemVariable(
        val contractFlg: String,
        val isChecked: Boolean,
        val typeName: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedArea: String,
        val address: String,
        val featurePicts: ArrayList<*>
    ) : ItemVariable() {
        val isNotContracted: Boolean
            get() = "1" != contractFlg
    }

    /**
     * Every outcome clears the task field and hides the progress view. Error and a null result
     * also show the network error toast. A cancel shows nothing.
     */
    private inner class RentDetailTaskCallback :
        ApiTask.Callback<PropertyDetailResponseDto.Result?> {

        override fun onError(statusCode: Int, dataErrorCode: Int) {
            this@HistoryTopFragment.rentDetailTask = null
            this@HistoryTopFragment.hideProgressView()
            showNetworkError(this@HistoryTopFragment)
        }

        override fun onCancelled() {
            this@HistoryTopFragment.rentDetailTask = null
            this@HistoryTopFragment.hideProgressView()
        }

        override fun onSuccess(result: PropertyDetailResponseDto.Result?) {
            this@HistoryTopFragment.rentDetailTask = null
            this@HistoryTopFragment.hideProgressView()

            val result2 = result ?: run {
                showNetworkError(this@HistoryTopFragment)
                return
            }
            // The loop stops at the first history whose bukkenCd matches the response. If none
            // matches, nothing opens.
            for (next in HistoryUtil.loadHistoryList(1, this@HistoryTopFragment.context).filterNotNull()) {
                if (result2.bukkenCd == (next as? ChintaiHistoryDto)?.bukkenCd) {
                    // A null bukkenCd in the response never opens the gallery. The first history
                    // it matches is either not a ChintaiHistoryDto, so this cast returns, or a
                    // ChintaiHistoryDto with a null code, which the check below rejects.
                    val h = (next as? ChintaiHistoryDto) ?: return
                    // The cassette comes from the view model's loaded rent list items. If the list
                    // has not loaded this property yet, the gallery does not open.
                    val cassette = viewModel.chintaiResponseItems
                        .firstOrNull { k: PropertyListResponseDto.Item -> k.bukkenCd == h.bukkenCd }
                    // kissCd must be non-empty as well as bukkenCd, because both go into the
                    // KissParam entry below.
                    if (cassette == null || (h.bukkenCd == null || h.bukkenCd.isEmpty()) || (h.kissCd == null || h.kissCd.isEmpty())) {
                        return
                    }

                    val propertyCd = h.bukkenCd
                    val photoList = DetailViewUtil.buildPhotoList(result2)
                    val dto = MylistRentGalleryParamDto(
                        "040",
                        propertyCd,
                        photoList,
                        OdanGallerySpecView.SpecVariable(cassette)
                    )

                    // The TapGallery beacon is sent only when shikikin and reikin are both
                    // non-null, because both go into createCostParam. The gallery opens either
                    // way.
                    if (h.bukkenCd != null && h.shikikin != null && h.reikin != null) {
                        val data = BeaconData(viewModel.javaClass).apply {
                            addParam(Param("bc", h.bukkenCd))
                            addParam(HistoryTopViewModel.createCostParam(h.shikikin, h.reikin))
                        }
                        BkRepository.trackEventBeacon(viewModel.bkRepository, "TapGallery", data)
                    }

                    val intent = IntentUtil.createParcelableIntent(
                        this@HistoryTopFragment.context,
                        MylistRentGalleryActivity::class.java,
                        dto
                    )
                    // The flow carries a single KissParam entry pairing the history's bukkenCd
                    // with its kissCd, plus the "prefecture_cd" preference as searchType.
                    val kissParam = KissParam()
                    kissParam.add(KissParam.Entry(h.bukkenCd, h.kissCd))
                    val flowData = BeaconFlowData()
                    flowData.kissParam = kissParam
                    flowData.searchType = PreferenceUtil.getString(this@HistoryTopFragment.context, "prefecture_cd")
                    BeaconFlowManager.putClearData(intent, flowData)
                    startActivity(intent)
                    return
                }
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class BuyItemButtonType

    /**
     * Its outcomes are handled like the rent callback's: the task field is cleared and the
     * progress view hidden every time, and the toast appears on error or a null response.
     */
    private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

        override fun onError(statusCode: Int, dataErrorCode: Int) {
            this@HistoryTopFragment.msDetailTask = null
            this@HistoryTopFragment.hideProgressView()
            showNetworkError(this@HistoryTopFragment)
        }

        override fun onCancelled() {
            this@HistoryTopFragment.msDetailTask = null
            this@HistoryTopFragment.hideProgressView()
        }

        override fun onSuccess(msDetailResponseDto: MsDetailResponseDto?) {
            this@HistoryTopFragment.msDetailTask = null
            this@HistoryTopFragment.hideProgressView()

            val msDetailResponseDto2 = msDetailResponseDto ?: run {
                showNetworkError(this@HistoryTopFragment)
                return
            }
            for (next in HistoryUtil.loadHistoryList(16, this@HistoryTopFragment.context).filterNotNull()) {
                if (msDetailResponseDto2.projectCd == (next as? BaibaiHistoryDto)?.projectCd) {
                    // As in the rent callback, a null projectCd in the response ends here or at
                    // the check below, so the gallery never opens for it.
                    val dto = (next as? BaibaiHistoryDto) ?: return
                    val cassette = viewModel.baibaiResponseItems
                        .firstOrNull { k: PropertyListResponseDto.Item ->
                            k.projectCd == dto.projectCd
                        }
                    if (cassette == null || dto.projectCd == null || dto.projectCd.isEmpty()) {
                        return
                    }

                    // 2: quick visit already reserved, 1: visit reservation available, 0: neither
                    val reservationState = when {
                        // A quick-visit reservation wins over the raijoYoyakuFlg flag. A project
                        // in quickVisitInfoMap gives 2 even when the flag is "1".
                        this@HistoryTopFragment.quickVisitInfoMap.containsKey(msDetailResponseDto2.projectCd) -> 2
                        "1" == msDetailResponseDto2.raijoYoyakuFlg -> 1
                        else -> 0
                    }

                    val shubetsu = dto.shubetsu
                    val projectCd = msDetailResponseDto2.projectCd

                    // The photos come from one of three cases. A null sozaiData gives no photos. A
                    // basicSankakuKbn of "0" uses bukkenTokuchoSozaiList. Any other value, null
                    // included, uses the main carousel categories.
                    val allSozaiData: MutableList<PhotoDto> = ArrayList()
                    if (msDetailResponseDto2.sozaiData == null) {
                        // no photos
                    } else if ("0" != msDetailResponseDto2.basicSankakuKbn) {
                        val mainCarouselSozaiList = msDetailResponseDto2.sozaiData.mainCarouselSozaiList
                        // Only carousel categories whose code is a key here are kept, and each
                        // photo's category label comes from this map. "100" gets an empty label.
                        val mappingSozai: MutableMap<String?, String> =
                            mutableMapOf(
                                "100" to "",
                                "102" to "取材レポート",
                                "105" to "建物の特徴",
                                "106" to "室内の特徴",
                                "107" to "周辺環境の特徴"
                            )
                        val categoryList = ArrayList<ArrayList<PhotoDto>>()
                        // Categories keep the response order. For example, categories 102 with two
                        // photos, 999 with three and 105 with one give three photos: two with the
                        // 102 label, then one with the 105 label. Null or empty lists and null
                        // photo entries are skipped.
                        for (mainCarouselSozai in mainCarouselSozaiList) {
                            val sozaiList = mainCarouselSozai.sozaiList
                            val categoryPhotos: ArrayList<PhotoDto>? = if (!mappingSozai.containsKey(mainCarouselSozai.categoryCd) ||
                                sozaiList == null || sozaiList.isEmpty()
                            ) {
                                null
                            } else ArrayList<PhotoDto>().apply {
                                for (sozai in sozaiList) {
                                    val photoDto = sozai?.let {
                                        // The corporate-advertising flag is true only when
                                        // kigyoKokokuFlg is "1".
                                        PhotoDto(
                                            it.gazoUrl,
                                            it.gazoCaption,
                                            mappingSozai[mainCarouselSozai.categoryCd],
                                            corporateAdvertisingFlag = "1" == it.kigyoKokokuFlg
                                        )
                                    }
                                    photoDto?.let { add(it) }
                                }
                            }
                            categoryPhotos?.let { categoryList.add(it) }
                        }
                        for (photoDtoList in categoryList) {
                            allSozaiData.addAll(photoDtoList)
                        }
                    } else {
                        val bukkenTokuchoSozaiList =
                            msDetailResponseDto2.sozaiData.bukkenTokuchoSozaiList
                        if (bukkenTokuchoSozaiList != null) {
                            for (sozai in bukkenTokuchoSozaiList) {
                                sozai?.let {
                                    PhotoDto(it.gazoUrl, it.gazoCaption)
                                }?.let { allSozaiData.add(it) }
                            }
                        }
                    }

                    // Null when the project has no quick-visit reservation in the map.
                    val quickVisitCd =
                        this@HistoryTopFragment.quickVisitInfoMap[msDetailResponseDto2.projectCd]
                    val dtoParam = VerticalPhotoParamDto(
                        reservationState,
                        shubetsu,
                        projectCd,
                        allSozaiData,
                        quickVisitCd,
                        true,
                        OdanGallerySpecView.SpecVariable(cassette),
                        "1" == cassette.shiryoSanFlg
                    )
                    // Unlike the rent gallery, this TapGallery beacon carries no params.
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TapGallery", BeaconData(viewModel.javaClass))
                    val intent = IntentUtil.createParcelableIntent(
                        this@HistoryTopFragment.context,
                        VerticalPhotoActivity::class.java,
                        dtoParam
                    )
                    val flowData = BeaconFlowData()
                    flowData.searchType = PreferenceUtil.getString(this@HistoryTopFragment.context, "prefecture_cd")
                    BeaconFlowManager.putClearData(intent, flowData)
                    startActivity(intent)
                    return
                }
            }
        }
    }

    /**
     * Its outcomes are handled like the MS callback's. The gallery it opens always has reservation
     * state 0 and no quick-visit code.
     */
    private inner class KrDetailTaskCallback : ApiTask.Callback<KrDetailResponseDto?> {

        override fun onError(statusCode: Int, dataErrorCode: Int) {
            this@HistoryTopFragment.krDetailTask = null
            this@HistoryTopFragment.hideProgressView()
            showNetworkError(this@HistoryTopFragment)
        }

        override fun onCancelled() {
            this@HistoryTopFragment.krDetailTask = null
            this@HistoryTopFragment.hideProgressView()
        }

        override fun onSuccess(krDetailResponseDto: KrDetailResponseDto?) {
            this@HistoryTopFragment.krDetailTask = null
            this@HistoryTopFragment.hideProgressView()

            val krDetailResponseDto2 = krDetailResponseDto ?: run {
                showNetworkError(this@HistoryTopFragment)
                return
            }
            for (next in HistoryUtil.loadHistoryList(16, this@HistoryTopFragment.context).filterNotNull()) {
                if (krDetailResponseDto2.projectCd == (next as? BaibaiHistoryDto)?.projectCd) {
                    val dto = (next as? BaibaiHistoryDto) ?: return
                    val cassette = viewModel.baibaiResponseItems
                        .firstOrNull { k: PropertyListResponseDto.Item ->
                            k.projectCd == dto.projectCd
                        }
                    if (cassette == null || dto.projectCd == null || dto.projectCd.isEmpty()) {
                        return
                    }

                    val shubetsu = dto.shubetsu
                    val projectCd = krDetailResponseDto2.projectCd

                    // Null layout lists are dropped before flattening, and null entries are
                    // dropped when mapping. The photos keep the order of list 1 to 4. For example,
                    // list1 with two photos, list2 null and list3 with one null and one photo give
                    // three photos.
                    val allLayoutList = listOfNotNull(
                        krDetailResponseDto2.layoutGazoList1,
                        krDetailResponseDto2.layoutGazoList2,
                        krDetailResponseDto2.layoutGazoList3,
                        krDetailResponseDto2.layoutGazoList4
                    ).flatten()

                    val layoutPhotoList = allLayoutList.mapNotNull { gazo ->
                        gazo?.let {
                            PhotoDto(
                                it.gazoUrl,
                                it.gazoCaption,
                                it.gazoCategory
                            )
                        }
                    }.toMutableList()
                    layoutPhotoList.apply {
                        // The cm image is appended last, and only when its URL is non-null and
                        // non-empty.
                        krDetailResponseDto2.cmGazoUrl?.takeIf { it.isNotEmpty() }?.also {
                            add(
                                PhotoDto(
                                    krDetailResponseDto2.cmGazoUrl,
                                    krDetailResponseDto2.cmGazoCaption,
                                    krDetailResponseDto2.cmGazoCategory
                                )
                            )
                        }
                    }

                    val dtoParam = VerticalPhotoParamDto(
                        0,
                        shubetsu,
                        projectCd,
                        layoutPhotoList,
                        isMs = false,
                        specVariable = OdanGallerySpecView.SpecVariable(cassette),
                        canInquiry = "1" == cassette.shiryoSanFlg
                    )
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TapGallery", BeaconData(viewModel.javaClass))
                    val intent = IntentUtil.createParcelableIntent(
                        this@HistoryTopFragment.context,
                        VerticalPhotoActivity::class.java,
                        dtoParam
                    )
                    val flowData = BeaconFlowData()
                    flowData.searchType = PreferenceUtil.getString(this@HistoryTopFragment.context, "prefecture_cd")
                    BeaconFlowManager.putClearData(intent, flowData)
                    startActivity(intent)
                    return
                }
            }
        }
    }
    /**
     * Every launch through this method marks the next resume as a return, so that resume skips its
     * page-view beacon. openHomeTab avoids the mark by calling superStartActivity.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        this@HistoryTopFragment.isReturningFromActivity = true
    }

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and onViewStateRestored.
         */
        private const val KEY_SORT_VALUE = "sortValue"
        private const val KEY_CHECKED_PROPERTY_CDS = "checkedPropertyCds"

        /**
         * Sends the TapBrowsingHistorySearch beacon and opens HomeActivity with TabTransition 0
         * and empty flow data. It bypasses the return flag, so the page view is sent again when
         * the user comes back.
         */
        @JvmStatic
        fun openHomeTab(historyTopFragment: HistoryTopFragment) {
            val model = historyTopFragment.viewModel
            BkRepository.trackEventBeacon(model.bkRepository, "TapBrowsingHistorySearch", BeaconData(model.javaClass))
            val intent = Intent(historyTopFragment.context, HomeActivity::class.java)
            intent.putExtra("TabTransition", 0)
            BeaconFlowManager.putClearData(intent, BeaconFlowData())
            historyTopFragment.superStartActivity(intent)
        }

        @JvmStatic
        fun showNetworkError(historyTopFragment: HistoryTopFragment) {
            SuumoViewUtil.showToast(
                historyTopFragment.context,
                Toast.LENGTH_SHORT,
                historyTopFragment.getString(R.string.msg_common_network_error_dialog_body)
            )
        }

        /**
         * Deletes the selected histories. Each removal refreshes the list, which also drops the
         * deleted codes from the selection.
         */
        @JvmStatic
        fun deleteSelectedItems(historyTopFragment: HistoryTopFragment) {
            val model = historyTopFragment.viewModel
            // Iterates over a copy, because each removeHistory call can change propertyCodes while
            // the loop runs.
            for (code in ArrayList(model.propertyCodes)) {
                model.removeHistory(code)
            }
        }

        @JvmStatic
        fun getHistoryCode(historyDto: HistoryDto?): String {
            val historyDto2 = historyDto ?: return ""
            if (historyDto2 is ChintaiHistoryDto) {
                return historyDto2.bukkenCd
            }
            if (historyDto2 is BaibaiHistoryDto) {
                return historyDto2.projectCd
            }
            return ""
        }
    }
}
