/*
 * A vertical LinearLayout that shows saved properties as a paging carousel inside a bottom sheet,
 * backed by a MylistMapCarouselViewModel scoped to the hosting activity. setUp must run once
 * before any other method, because it creates the binding, bottom sheet, adapter and listener, and
 * registers every observer. The host pushes data through applyMylistData, updateMylist or
 * reloadMapData, which call viewModel.updateItems; the itemsData observer then refills the
 * adapter, reports to MapCarouselListener.onItemsUpdated and may move the pager.
 * selectedPropertyCd and currentIndex track the shown page, while viewModel.selectedPropertyCds
 * holds the checked codes that the inquiry methods read before raising view model events whose
 * observers start activities.
 */
package jp.co.solnevan.android.suumo.ui.mylist

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.b_2
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import component.BindingComponent

import carousel.MapItemListener

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.app.mylist.MylistMapDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.viewmodel.mylist.MylistMapCarouselViewModel

import extensions.LiveDataExtensions

import event.EventObserver

import databinding.MylistMapCarouselBinding

import viewmodel.ViewModelFactory

import pager.MapCarouselAdapter

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory

import extras.IntentExtras

import transition.TransitionData

class MylistMapCarouselView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * Callbacks to the host screen, which owns the map: page changes, item refreshes, check state,
     * count changes, the empty list case, detail requests and network retry.
     */
    interface MapCarouselListener {
        fun onPageChanging()
        fun onItemsUpdated(bean: List<MylistMapItemVariable>, goneCarousel: Boolean, position: Int, isAdjust: Boolean)
        fun onPropertyCheckChanged(cd: String, isChecked: Boolean)
        fun onCarouselEnabledChanged(bool: Boolean)
        fun onNoMylist()
        fun onMylistCountChanged(sum: Int)
        fun onPropertyUpdated(cd: String, isZoom: Boolean)
        fun onCheckedStateChanged(isChecked: Boolean, cd: String)
        fun onDetailRequested(cd: String)
        fun retryNetwork()
    }

    /**
     * The constructor context must be a FragmentActivity or construction throws
     * ClassCastException; it also scopes the view model and owns every LiveData observer
     * registered in setUp.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var binding: MylistMapCarouselBinding
    private lateinit var listener: MapCarouselListener
    private lateinit var adapter: MapCarouselAdapter
    /**
     * Only read by DataBindingUtil.inflate in setUp, so replacing it after setUp does not change
     * the binding already inflated.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    /**
     * Created on first access from the activity's ViewModelProvider, so viewModelFactory must
     * already be injected by init; other users of the same activity and factory get the same
     * instance.
     */
    private val viewModel: MylistMapCarouselViewModel by lazy {
        ViewModelProvider(activity, viewModelFactory).get(MylistMapCarouselViewModel::class.java)
    }

    /**
     * Property code of the page currently shown; an empty string means no page is selected, and
     * the itemsData observer then starts at position 0.
     */
    private var selectedPropertyCd: String = ""
    private var currentIndex = 0

    /**
     * One-shot flag: the next itemsData emission forces position 0 and a page change, then clears
     * it.
     */
    private var revertFirst = false

    private lateinit var bottomSheet: BottomSheetBehavior<LinearLayout>
    /**
     * Set when a touch-up has already sent the cassette log, so the EXPANDED state callback skips
     * its log once and resets the flag.
     */
    private var userScrolled = false
    private var expandedByUser = false
    /**
     * Y position of the last ACTION_DOWN on the sheet, compared on ACTION_UP to tell a plain tap
     * from a drag.
     */
    private var touchStartY = 0f

    /**
     * Display values for one carousel page; all fields are vars, so adapter items can be changed
     * in place.
     */
    data class MylistMapItemVariable(
        var isChecked: Boolean,
        var type: String,
        var typeName: String,
        var propertyCd: String,
        var propertyName: String,
        var propertyImageUrl: String?,
        var deposit: String?,
        var keyMoney: String?,
        var price: SpannableStringBuilder?,
        var salePeriod: String?,
        var occupiedArea: String?,
        var roomLayoutAndOccupiedArea: String?,
        var landArea: String?,
        var buildingAge: String?,
        var buttonType: Int,
        var access: String?,
        var quickVisitUrl: String?,
        var kissCd: String?,
        var longitude: Double?,
        var latitude: Double?,
        var isMs: Boolean,
        var isFrk: Boolean,
        var isObi: Boolean,
        var isConditionalLand: Boolean,
        var isAccessGone: Boolean
    )

    init {
        orientation = LinearLayout.VERTICAL
        val app = activity.application as SuumoApplication
        /**
         * If dataManager is null no injection happens, and viewModelFactory stays uninitialized
         * until something reads it.
         */
        app.dataManager?.inject(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity.lifecycle.c(viewModel)
    }

    /**
     * Limits the checked codes to 10: when 10 are already checked, or the checked count equals the
     * number of bulkItems, the selection is cleared instead. Otherwise rent items add propertyCd
     * and buy project items add projectCd in list order, skipping duplicates and stopping at 10;
     * other item types are ignored. Example: 3 checked and 15 items, so codes are added until the
     * size reaches 10.
     */
    fun addBulkItems(bulkItems: List<MylistActivity.ListItem>) {
        val bulkCds = viewModel.selectedPropertyCds
        if (bulkCds.size == 10 || bulkCds.size == bulkItems.size) {
            bulkCds.clear()
            return
        }
        for (item in bulkItems) {
            if (item is MylistActivity.RentPropertyItem) {
                if (!bulkCds.contains(item.propertyCd)) bulkCds.add(item.propertyCd)
                if (bulkCds.size >= 10) return
            } else if (item is MylistActivity.BuyProjectItem) {
                if (!bulkCds.contains(item.projectCd)) bulkCds.add(item.projectCd)
                if (bulkCds.size >= 10) return
            }
        }
    }

    fun inquireBuyBookmarks() {
        // Each bookmark from getBookmarks(126) is cast to BaibaiBookmarkDto, so a different type
        // throws. The remaining list keeps only checked bookmarks with a non-blank projectCd and
        // contractFlg other than "1", one per projectCd.
        val bookmarkList = viewModel.mylistRepository.getBookmarks(126).map {
            it as BaibaiBookmarkDto
        }.filter { it.projectCd?.isNotBlank() == true }
            .filter { viewModel.selectedPropertyCds.contains(it.projectCd) }
            .filterNot { it.contractFlg == "1" }.distinctBy { it.projectCd }

        // With no eligible bookmark nothing is logged and no event is raised.
        if (bookmarkList.isNotEmpty()) {
            viewModel.sendHankyoLog("hankyo_mylist_btm")
            // When every bookmark has isMs set, the RalvoVel input route is used with fromCd 3;
            // any mix goes to the buy inquiry route, whose flow id comes from the first bookmark's
            // shubetsu. Each route hands a TransitionData and its event to b_2.f, and setUp
            // observes that event.
            if (bookmarkList.all { it.isMs }) {
                viewModel.sendHankyoCountLog(bookmarkList.size, "hankyo_cassettein_ms")
                b_2.f(TransitionData(RalvoVelInputParamDto().apply {
                    projectCds = bookmarkList.map { it.projectCd }
                    fromCd = 3
                }), viewModel.ralvoVelEvent)
            } else {
                viewModel.sendHankyoCountLog(bookmarkList.size, "hankyo_cassettein_kr")
                b_2.f(TransitionData(BuyInquiryInputParamDto().apply {
                    projectCds = bookmarkList.map { it.projectCd }
                }, BeaconFlowData().apply {
                    flowId = BeaconParamFactory.domain(bookmarkList[0].shubetsu)
                }), viewModel.buyInquiryEvent)
            }
        }
    }

    /**
     * Updates the selection, then rebuilds items with false as the first updateItems argument and
     * redraws the current pages.
     */
    fun onCheckedChanged(isChecked: Boolean, propertyCd: String) {
        viewModel.toggleSelection(isChecked, propertyCd)
        viewModel.updateItems(false)
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the property from the param data and from the adapter. If it was the selected page,
     * the selection moves to a neighbour, read from the adapter after removal. Example with 5
     * pages: deleting index 4 (last) selects the new index 3 with currentIndex 3; deleting index 2
     * selects the item that moved into index 2; deleting index 0 selects the new first item. A
     * deleted page that was not selected leaves the selection unchanged.
     */
    fun removeProperty(deleteCode: String) {
        val dataList = (viewModel.getParam() as MylistMapParamDto).mylistMapData
        val index = dataList.indexOfFirst { mylistMapDto ->
            TextUtils.equals(mylistMapDto.propertyCd, deleteCode)
        }
        // A code not in the param data skips the removal and the deselect, but the adapter steps
        // below still run.
        if (index >= 0) {
            (viewModel.getParam() as MylistMapParamDto).mylistMapData.removeAt(index)
            viewModel.toggleSelection(false, deleteCode, true)
        }

        val currentIdx = adapter.indexOfProperty(deleteCode)
        // isLast is taken before the adapter shrinks, because the branches below use the count
        // from before removal.
        val isLast = currentIdx == adapter.count - 1
        val currentView = adapter.instantiateItem(binding.mapViewpager, currentIdx)
        adapter.a(binding.mapViewpager, currentIdx, currentView)
        adapter.removeProperty(deleteCode)

        if (TextUtils.equals(deleteCode, selectedPropertyCd)) {
            selectedPropertyCd = when {
                adapter.count == 0 -> ""
                currentIdx == 0 -> adapter.getItem(0).propertyCd
                isLast -> adapter.getItem(currentIdx - 1).propertyCd
                else -> adapter.getItem(currentIdx).propertyCd
            }
            currentIndex = when {
                currentIdx == 0 -> 0
                isLast -> currentIdx - 1
                else -> currentIdx
            }
        }

        viewModel.updateItems(true, false)
    }

    /**
     * Called by the delete dialogs after the code is gone from the param data but before the items
     * are rebuilt, so the adapter still holds the removed page. An empty list hides the carousel,
     * tells the host and shows the no-mylist dialog.
     */
    private fun onPropertyRemoved(propertyCd: String) {
        val position = adapter.indexOfProperty(propertyCd)
        val isLast = position == adapter.count - 1
        listener.onMylistCountChanged((viewModel.getParam() as MylistMapParamDto).mylistMapData.size)
        if ((viewModel.getParam() as MylistMapParamDto).mylistMapData.size == 0) {
            selectedPropertyCd = ""
            currentIndex = 0
            setCarouselGoneLive(true)
            listener.onNoMylist()
            showNoMylistMessage(propertyCd)
        } else {
            // Example with adapter count 5, position 2 and currentIndex 2: the code at adapter
            // index 3 becomes selected and currentIndex becomes 3. The first two branches read
            // currentIndex, and the last one reads position.
            selectedPropertyCd = when {
                currentIndex == 0 -> adapter.getItem(currentIndex + 1).propertyCd
                isLast -> adapter.getItem(currentIndex - 1).propertyCd
                else -> adapter.getItem(position + 1).propertyCd
            }
            currentIndex = when {
                position == 0 -> 0
                isLast -> currentIndex - 1
                else -> position + 1
            }
            viewModel.updateItems(true, false)
            adapter.count
            // true as the second argument here, while the no-mylist dialog later sends false for
            // the same code.
            listener.onPropertyUpdated(propertyCd, true)
        }
    }

    /**
     * The host hears onPropertyUpdated with false only after the user taps OK.
     */
    private fun showNoMylistMessage(propertyCd: String) {
        val message = context.getString(R.string.label_mylist_map_no_mylist)
        val dialog = AlertDialogFragmentX.Manager("NoMyListMap", "", message, true)
        dialog.setPositiveButton("OK") { listener.onPropertyUpdated(propertyCd, false) }
        dialog.show(activity)
    }

    /** Expands the carousel sheet; returns true when it was already expanded. */
    fun expandCarousel(): Boolean {
        if (bottomSheet.y != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED)
            return false
        }
        return true
    }

    fun refreshItems() {
        viewModel.updateItems(true, false)
    }

    fun isPropertyChecked(propertyCd: String): Boolean = viewModel.selectedPropertyCds.contains(propertyCd)

    /**
     * The positive button asks the host to retry; the negative button only closes the dialog.
     */
    fun showNetworkError() {
        val message = context.getString(R.string.label_mylist_map_error_network)
        val dialog = AlertDialogFragmentX.Manager("NetWorkErrorMap", "", message, true)
        dialog.setPositiveButton("再接続") { listener.retryNetwork() }
        dialog.setNegativeButton { }
        dialog.show(activity)
    }

    /**
     * Rent version of the buy inquiry: each bookmark from getBookmarks(1) is cast to
     * ChintaiBookmarkDto and filtered by checked, non-blank bukkenCd and contractFlg other than
     * "1", one per bukkenCd. There is no MS split, and the beacon data carries a kiss parameter
     * built from the whole list plus the prefecture code.
     */
    fun inquireRentBookmarks() {
        val bookmarkList = viewModel.mylistRepository.getBookmarks(1)
            .map { it as ChintaiBookmarkDto }
            .filter { it.bukkenCd?.isNotBlank() == true }
            .filter { viewModel.selectedPropertyCds.contains(it.bukkenCd) }
            .filterNot { it.contractFlg == "1" }
            .distinctBy { it.bukkenCd }

        if (bookmarkList.isNotEmpty()) {
            viewModel.sendHankyoLog("hankyo_mylist_btm")
            viewModel.sendHankyoCountLog(bookmarkList.size, "hankyo_cassettein")
            b_2.f(TransitionData(RentInquiryInputParamDto().apply {
                propertyCds = bookmarkList.map { it.bukkenCd }
            }, BeaconFlowData().apply {
                kissParam = BeaconParamFactory.kissCd(bookmarkList)
                flowSource = viewModel.preferenceConfig.prefectureCd()
            }), viewModel.rentInquiryEvent)
        }
    }

    /**
     * propertyCds must be non-empty because its first element is always read. With one code the
     * pager jumps to it. With several, it jumps to the page after the current one inside the
     * group, or back to the group's first page. Example: the group [A, B, C] starts at adapter
     * index 4 and B is selected, so the target is 4 + 1 + 1 = 6; with C selected it stays 4.
     */
    fun scrollToProperties(propertyCds: List<String>) {
        if (propertyCds.size == 1) {
            binding.mapViewpager.setCurrentItem(adapter.indexOfProperty(propertyCds[0]))
        } else {
            var positionStart = adapter.indexOfProperty(propertyCds[0])
            val current = selectedPropertyCd
            if (propertyCds.contains(current)) {
                val index = propertyCds.indexOfFirst { TextUtils.equals(it, current) }
                if (propertyCds.size - 1 != index) {
                    positionStart += index + 1
                }
            }
            binding.mapViewpager.setCurrentItem(positionStart)
        }
    }

    /**
     * Replaces the checked codes and the data. The old list is cleared before the swap, so any
     * other holder of that list also sees it empty.
     */
    fun applyMylistData(
        checkedPropertyCds: List<String>,
        mylist: List<MylistMapDto>,
        isBounded: Boolean,
        isZoomAdjustment: Boolean
    ) {
        viewModel.selectedPropertyCds.clear()
        viewModel.selectedPropertyCds = checkedPropertyCds.toMutableList()
        viewModel.setMylistData(mylist)
        viewModel.updateItems(isBounded, isZoomAdjustment)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same as applyMylistData without touching the checks, and always passes true for both
     * updateItems flags.
     */
    fun updateMylist(mylist: List<MylistMapDto>) {
        viewModel.setMylistData(mylist)
        viewModel.updateItems(true, true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter directly; the pages refresh when itemsData emits.
     */
    fun reloadMapData(isBounded: Boolean, isZoomAdjustment: Boolean) {
        viewModel.updateItems(isBounded, isZoomAdjustment)
    }

    /**
     * setUp's observer forwards viewModel.isButtonEnabled to binding.setButtonEnabled.
     */
    fun setCarouselGoneLive(carouselGone: Boolean) {
        viewModel.isButtonEnabled.l(carouselGone)
    }

    fun setRevertFirst(isRevertFirst: Boolean) {
        revertFirst = isRevertFirst
    }

    /**
     * viewModel.init runs first, so the lazy view model is created before the binding and
     * observers need it. The binding is inflated and attached to this view, and the adapter starts
     * empty until itemsData emits.
     */
    fun setUp(paramDto: MylistMapParamDto, listener: MapCarouselListener) {
        viewModel.init(context as BaseActivity, paramDto)
        this.listener = listener

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.ui_mylistmap_carousel, this, true, dataBindingComponent
        )

        bottomSheet = BottomSheetBehavior.from(binding.mapCarousel)
        bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheet.s(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // DRAGGING marks the expansion as user driven. EXPANDED sends the cassette log unless
            // the touch handler already did. COLLAPSED sends the close beacon and clears the user
            // flag.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        expandedByUser = true
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (!userScrolled) viewModel.sendCassetteAreaLog(expandedByUser)
                        userScrolled = false
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        viewModel.bkRepository.sendLog(
                            "CloseCassetteArea", BeaconData(viewModel.javaClass), BkRepository.Target.BEACON
                        )
                        expandedByUser = false
                    }
                }
            }
        })

        // Returning false leaves the event unconsumed, so the sheet and children still receive it.
        binding.mapCarousel.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchStartY = event.y
                MotionEvent.ACTION_UP -> {
                    val y = event.y
                    // On touch-up, COLLAPSED is passed to D when bottomSheet.y equals the EXPANDED
                    // constant; otherwise EXPANDED is passed and the log is sent here.
                    if (bottomSheet.y == BottomSheetBehavior.STATE_EXPANDED.toInt()) {
                        bottomSheet.D(BottomSheetBehavior.STATE_COLLAPSED)
                    } else {
                        bottomSheet.D(BottomSheetBehavior.STATE_EXPANDED)
                        // A finger that moved between down and up counts as a user expansion.
                        if (touchStartY != y) expandedByUser = true
                        viewModel.sendCassetteAreaLog(expandedByUser)
                        userScrolled = true
                    }
                }
            }
            false
        }

        adapter = MapCarouselAdapter(
            context, ArrayList<MylistMapItemVariable>(),
            MapItemListener(this)
        )
        binding.mapViewpager.b(this)
        binding.mapViewpager.setAdapter(adapter)

        // Copies the emitted list into the adapter, then picks the page: 0 with no selection, else
        // the selected code's index. A pending revertFirst forces 0 and sets isSelectedPage on the
        // emitted object, so the listener also receives true. The pager only moves when
        // isSelectedPage is true.
        LiveDataExtensions.observe(viewModel.itemsData, activity) { itemsVariable ->
            val bean = itemsVariable.list
            adapter.items.clear()
            adapter.items = bean.toMutableList()
            adapter.notifyDataSetChanged()

            var position = if (selectedPropertyCd.isEmpty()) 0 else adapter.indexOfProperty(selectedPropertyCd)
            if (revertFirst) {
                revertFirst = false
                itemsVariable.isSelectedPage = true
                position = 0
            }
            listener.onItemsUpdated(bean, itemsVariable.isSelectedPage, position, itemsVariable.isZoomAdjustment)

            if (itemsVariable.isSelectedPage) {
                binding.mapViewpager.setCurrentItem(position)
            }
        }

        LiveDataExtensions.observe(viewModel.hasSelection, activity) { bool ->
            listener.onCarouselEnabledChanged(bool)
        }

        LiveDataExtensions.observe(viewModel.isButtonEnabled, activity) { bool -> binding.setButtonEnabled(bool) }

        // Shows a plain alert with no buttons wired.
        viewModel.limitExceededEvent.observe(activity, EventObserver {
            val message = context.getString(R.string.msg_common_property_inquiry_comparison_share_limit_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message).show(activity)
        })

        // On OK, the code in selectedSortKey is deleted through mylistRepository and removed from
        // the param data before onPropertyRemoved runs. The param lookup index is not checked for
        // -1 before removeAt.
        viewModel.sortEvent.observe(activity, EventObserver {
            val message = context.getString(R.string.label_mylist_mylist_delete_property_dialog)
            AlertDialogFragmentX.Manager("RentDeleteConfirmMap", "", message, true).apply {
                setPositiveButton("OK") {
                    val deletePropertyCd = viewModel.selectedSortKey
                    viewModel.mylistRepository.delete(deletePropertyCd)
                    val index = (viewModel.getParam() as MylistMapParamDto).mylistMapData.indexOfFirst { item ->
                        TextUtils.equals(item.propertyCd, deletePropertyCd)
                    }
                    (viewModel.getParam() as MylistMapParamDto).mylistMapData.removeAt(index)
                    viewModel.toggleSelection(false, deletePropertyCd, false)
                    onPropertyRemoved(deletePropertyCd)
                }
                setNegativeButton { }
            }.show(activity)
        })

        // Same flow as the dialog above, but it reads selectedPropertyCd and deletes through
        // buyMylistRepository.
        viewModel.rentDetailEvent.observe(activity, EventObserver {
            val message = context.getString(R.string.label_mylist_mylist_delete_property_dialog)
            AlertDialogFragmentX.Manager("BuyDeleteConfirmMap", "", message, true).apply {
                setPositiveButton("OK") {
                    val deletePropertyCd = viewModel.selectedPropertyCd
                    viewModel.buyMylistRepository.delete(deletePropertyCd)
                    val index = (viewModel.getParam() as MylistMapParamDto).mylistMapData.indexOfFirst { item ->
                        TextUtils.equals(item.propertyCd, deletePropertyCd)
                    }
                    (viewModel.getParam() as MylistMapParamDto).mylistMapData.removeAt(index)
                    viewModel.toggleSelection(false, deletePropertyCd, false)
                    onPropertyRemoved(deletePropertyCd)
                }
                setNegativeButton { }
            }.show(activity)
        })

        // Each observer below gets an intent from i_2.C for its target activity and the event
        // extras, then starts it. The RalvoVel and MS quick visit observers skip setFlowData; the
        // visit and quick visit observers add EXTRA_FROM_CD "403".
        viewModel.rentPropertyDetailEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, RentPropertyDetailActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.msPropertyDetailEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, MsPropertyDetailActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.buyPropertyDetailEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, BuyPropertyDetailActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.krPropertyDetailEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, KrPropertyDetailActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.rentInquiryEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, RentInquiryInputActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.ralvoVelEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, RalvoVelInputActivity::class.java, it.extras)
            activity.startActivity(intent)
        })

        viewModel.buyInquiryEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, BuyInquiryInputActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            activity.startActivity(intent)
        })

        viewModel.buyVisitEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, BuyVisitActivity::class.java, it.extras)
            BeaconFlowHelper.setFlowData(intent, it.beaconFlowData)
            intent.putExtra(IntentExtras.EXTRA_FROM_CD, "403")
            activity.startActivity(intent)
        })

        viewModel.msQuickVisitEvent.observe(activity, EventObserver {
            val intent = i_2.C(context, MsQuickVisitActivity::class.java, it.extras)
            intent.putExtra(IntentExtras.EXTRA_FROM_CD, "403")
            activity.startActivity(intent)
        })

        activity.lifecycle.a(viewModel)
    }

    /**
     * Needs setUp first, because binding is lateinit.
     */
    fun setPagingEnable(isEnable: Boolean) {
        binding.mapViewpager.setPagingEnable(isEnable)
    }

    override fun i2(position: Int, positionOffset: Float) {}

    /**
     * Records the page as current and tells the host about the change and its check state.
     * onDetailRequested fires 500 ms later on the main looper even if another page has been
     * reached by then, since nothing cancels the post.
     */
    override fun w(position: Int) {
        val item = adapter.getItem(position)
        currentIndex = position
        selectedPropertyCd = item.propertyCd
        listener.onPageChanging()
        listener.onPropertyCheckChanged(item.propertyCd, isPropertyChecked(item.propertyCd))

        Handler(Looper.getMainLooper()).postDelayed({
            listener.onDetailRequested(item.propertyCd)
        }, 500)
    }

    override fun D1(state: Int) {}
}
