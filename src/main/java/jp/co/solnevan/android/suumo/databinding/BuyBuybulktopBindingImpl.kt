/*
 * Binds a screen made of a search button, a message text and five included buttons (map, area,
 * station, commute time and route map) to a BuyBulkTopViewModel. Each tap reaches onViewClicked
 * with the numeric id of its OnClickListener. That method posts a transition event on the view
 * model and, for every button except the search button, sends a beacon. Changes are kept as bits
 * in mDirtyFlags, which setViewModel, the two observed LiveData values and invalidateAll each set.
 * executeBindings reads and clears these bits, refreshes only the views they cover, and then runs
 * the included bindings. Clicks do nothing while no view model is set.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.BuyBulkFlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyTopSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel

/**
 * The private constructor receives the views already found by mapBindings: slot 0 is the root,
 * slot 1 the message, slot 2 the search button, slot 11 the history view, and slot 8 goes to the
 * base class as an included button.
 */
open class BuyBuybulktopBindingImpl private constructor(
    view: View,
    bindingComponent: DataBindingComponent,
    bindings: Array<Any?>
) : BuyBuybulktopBinding(
    bindingComponent,
    view,
    bindings[11] as BuyTopSearchHistoryView,
    bindings[2] as Button,
    bindings[1] as TextView,
    bindings[8] as BuyKrtopButtonBinding
), OnClickListener.Listener {

    /**
     * 12 is the slot count. The view tree is scanned once, and each tagged view, or each view
     * listed in VIEWS_WITH_IDS, lands at its index, while INCLUDES says where the included layouts
     * go.
     */
    constructor(view: View, bindingComponent: DataBindingComponent) :
        this(view, bindingComponent, mapBindings(bindingComponent, view, 12, INCLUDES, VIEWS_WITH_IDS))

    /**
     * The bits mean: 0x1 noRailwayMap changed, 0x2 cityName changed, 0x4 an included button
     * changed, 0x8 view model set, 0x10 full refresh. The starting value of -1 lasts only until
     * init calls invalidateAll, which replaces it with 0x10.
     */
    private var mDirtyFlags: Long = -1

    // views
    private val areaButton: BuyKrtopButtonBinding
    private val stationButton: BuyKrtopButtonBinding
    private val commuteButton: BuyKrtopButtonBinding
    private val routeMapButton: BuyKrtopButtonBinding
    // listeners
    private val mapButtonCallback: OnClickListener
    private val stationButtonCallback: OnClickListener
    private val searchButtonCallback: OnClickListener
    private val routeMapButtonCallback: OnClickListener
    private val commuteButtonCallback: OnClickListener
    private val areaButtonCallback: OnClickListener

    init {
        button.setTag(null)
        message.setTag(null)
        // Each included binding is registered as a child of this binding, as is done below for the
        // buttons in slots 5, 6, 7 and 9.
        setContainedBinding(krTopButton)
        (bindings[0] as NonMultipleLinearLayout).setTag(null)
        (bindings[3] as LinearLayout).setTag(null)
        // Slots 5 to 7 are the three buttons included in the layout at slot 3, and slot 9 is the
        // second button included at slot 4 (see INCLUDES).
        areaButton = bindings[5] as BuyKrtopButtonBinding
        setContainedBinding(areaButton)
        stationButton = bindings[6] as BuyKrtopButtonBinding
        setContainedBinding(stationButton)
        commuteButton = bindings[7] as BuyKrtopButtonBinding
        setContainedBinding(commuteButton)
        (bindings[4] as LinearLayout).setTag(null)
        routeMapButton = bindings[9] as BuyKrtopButtonBinding
        setContainedBinding(routeMapButton)
        setRootTag(view)
        // The id given to each OnClickListener is the value onViewClicked switches on: 1 search, 2
        // area, 3 station, 4 commute, 5 map, 6 route map.
        mapButtonCallback = OnClickListener(this, 5)
        stationButtonCallback = OnClickListener(this, 3)
        searchButtonCallback = OnClickListener(this, 1)
        routeMapButtonCallback = OnClickListener(this, 6)
        commuteButtonCallback = OnClickListener(this, 4)
        areaButtonCallback = OnClickListener(this, 2)
        // Marks everything dirty, so the first executeBindings applies the fixed button setup and
        // reads the view model.
        invalidateAll()
    }

    /**
     * Bit 0x8 lies inside both 0x19 and 0x1a, so the next pass reads noRailwayMap and cityName
     * from the new model and moves the LiveData observers onto them.
     */
    override fun setViewModel(viewModel: BuyBulkTopViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(395)
        requestRebind()
    }

    /**
     * Lifecycle Owner
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passes the owner on to all five included bindings, so their LiveData observers follow
        // the same lifecycle as this binding.
        areaButton.setLifecycleOwner(lifecycleOwner)
        stationButton.setLifecycleOwner(lifecycleOwner)
        commuteButton.setLifecycleOwner(lifecycleOwner)
        krTopButton.setLifecycleOwner(lifecycleOwner)
        routeMapButton.setLifecycleOwner(lifecycleOwner)
    }


    override fun onViewClicked(sourceId : Int) {
        // An id outside 1 to 6 falls through and does nothing.
        when (sourceId) {
            1 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        // The search button builds a fresh BuyBulkFlowTypeParamDto with flowType 7
                        // and posts it with an empty target prefecture, and sends no beacon.
                        val param = BuyBulkFlowTypeParamDto()
                        param.flowType = 7
                        // paramDto must be a BuyListParamDto, or the cast throws. A null
                        // propertyListRequestDto leaves type null.
                        param.type = (viewModel.paramDto as BuyListParamDto).propertyListRequestDto?.type
                        viewModel.prefectureTransitionEvent.setValue(Event(TransitionData(param, BeaconFlowData().targetPrefecture(""))))
                    }
                }
            }
            2 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        // Cases 2, 3, 4 and 6 follow the same steps. Each calls
                        // createBulkSearchParam and sets searchType (7 area, 6 station, 8 commute,
                        // 10 route map). It then posts the matching transition event and sends a
                        // beacon named after the tap.
                        val param = viewModel.createBulkSearchParam()
                        param.searchType = 7
                        viewModel.areaTransitionEvent.setValue(Event(TransitionData(param)))
                        viewModel.bkRepository.trackEventBeacon("TapArea", BeaconData(BuyBulkTopActivity::class.java))
                    }
                }
            }
            3 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        val param = viewModel.createBulkSearchParam()
                        param.searchType = 6
                        viewModel.stationTransitionEvent.setValue(Event(TransitionData(param)))
                        viewModel.bkRepository.trackEventBeacon("TapStation", BeaconData(BuyBulkTopActivity::class.java))
                    }
                }
            }
            4 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        val param = viewModel.createBulkSearchParam()
                        param.searchType = 8
                        viewModel.commuteTransitionEvent.setValue(Event(TransitionData(param)))
                        viewModel.bkRepository.trackEventBeacon("TapCommute", BeaconData(BuyBulkTopActivity::class.java))
                    }
                }
            }
            5 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        // The map button needs no parameter, so its event carries Unit.
                        viewModel.mapTransitionEvent.setValue(Event(Unit))
                        viewModel.bkRepository.trackEventBeacon("TapMap", BeaconData(BuyBulkTopActivity::class.java))
                    }
                }
            }
            6 -> {
                // viewModel != null
                val viewModelDisableThis = mViewModel != null
                if (viewModelDisableThis) {
                    val viewModel = mViewModel
                    viewModel?.let {
                        val param = viewModel.createBulkSearchParam()
                        param.searchType = 10
                        viewModel.railwayTransitionEvent.setValue(Event(TransitionData(param)))
                        viewModel.bkRepository.trackEventBeacon("TapRailway", BeaconData(BuyBulkTopActivity::class.java))
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var javaLangStringViewModelLabel : String? = null
        var propertyEnableLiveDataValue : Boolean? = null
        var viewModelLabel : MutableLiveData<String?>? = null
        var viewModelPropertyEnableLiveData : MutableLiveData<Boolean>? = null
        val viewModel = mViewModel

        // 0x1b is 0x10, 0x8, 0x2 and 0x1 together, so a full refresh, a new view model or either
        // LiveData change means at least one value must be read again.
        if ((dirtyFlags and 0x1bL) != 0L) {


            // 0x19 combines 0x10, 0x8 and 0x1, because the route-map enable state depends on
            // noRailwayMap and on which view model is set.
            if ((dirtyFlags and 0x19L) != 0L) {

                    if (viewModel != null) {
                        // read viewModel.propertyEnableLiveData
                        viewModelPropertyEnableLiveData = viewModel.noRailwayMap
                    }
                    // The LiveData is observed under local id 0, which onFieldChange turns back
                    // into 0x1. With a null view model the registration for id 0 is dropped.
                    updateLiveDataRegistration(0, viewModelPropertyEnableLiveData)


                    if (viewModelPropertyEnableLiveData != null) {
                        // noRailwayMap is true when the prefecture has no railway map, so the
                        // route-map button is enabled when it is false.
                        propertyEnableLiveDataValue = viewModelPropertyEnableLiveData.value?.not()
                    }
            }
            // 0x1a combines 0x10, 0x8 and 0x2, because the message text depends on cityName.
            if ((dirtyFlags and 0x1aL) != 0L) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.cityName
                    }
                    // Local id 1 routes cityName changes to bit 0x2.
                    updateLiveDataRegistration(1, viewModelLabel)


                    if (viewModelLabel != null) {
                        // read viewModel.label's current value
                        javaLangStringViewModelLabel = viewModelLabel.value
                    }
            }
        }
        // After init only invalidateAll sets 0x10, so the listeners, icons, titles, sizes,
        // orientation and subtitles are applied once per full refresh rather than on each data
        // change.
        if ((dirtyFlags and 0x10L) != 0L) {
            this.button.setOnClickListener(searchButtonCallback)
            this.krTopButton.setClickListener(mapButtonCallback)
            this.krTopButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_map))
            this.krTopButton.setTitle("地図")
            this.krTopButton.setTextSize(16f)
            this.krTopButton.setOrientation(LinearLayout.HORIZONTAL)
            this.krTopButton.setSubtitle("から")
            this.areaButton.setClickListener(areaButtonCallback)
            this.areaButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_area))
            this.areaButton.setTitle("エリア")
            this.areaButton.setTextSize(16f)
            this.areaButton.setOrientation(LinearLayout.HORIZONTAL)
            this.areaButton.setSubtitle("から")
            this.stationButton.setClickListener(stationButtonCallback)
            this.stationButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_station))
            this.stationButton.setTitle("駅")
            this.stationButton.setTextSize(16f)
            this.stationButton.setOrientation(LinearLayout.HORIZONTAL)
            this.stationButton.setSubtitle("から")
            this.commuteButton.setClickListener(commuteButtonCallback)
            this.commuteButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_time))
            this.commuteButton.setTitle("通勤通学時間")
            // The commute button differs from the others, with text size 15 and vertical
            // orientation.
            this.commuteButton.setTextSize(15f)
            this.commuteButton.setOrientation(LinearLayout.VERTICAL)
            this.commuteButton.setSubtitle("から")
            this.routeMapButton.setClickListener(routeMapButtonCallback)
            this.routeMapButton.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_buy_krtop_route_map))
            this.routeMapButton.setTitle("路線図")
            this.routeMapButton.setTextSize(16f)
            this.routeMapButton.setOrientation(LinearLayout.HORIZONTAL)
            this.routeMapButton.setSubtitle("から")
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.message, javaLangStringViewModelLabel)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            // Null is passed when there is no view model, no LiveData or no value. Example:
            // noRailwayMap false gives true, so the button is enabled.
            this.routeMapButton.setEnabled(propertyEnableLiveDataValue)
        }
        // The included bindings run after their variables were set above, so the new values reach
        // their views in this same pass.
        executeBindingsOn(this.areaButton)
        executeBindingsOn(this.stationButton)
        executeBindingsOn(this.commuteButton)
        executeBindingsOn(this.krTopButton)
        executeBindingsOn(this.routeMapButton)
    }

    /**
     * Reports pending work if this binding or any of the five included bindings still has bits to
     * apply.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (areaButton.hasPendingBindings()) {
            return true
        }
        if (stationButton.hasPendingBindings()) {
            return true
        }
        if (commuteButton.hasPendingBindings()) {
            return true
        }
        if (krTopButton.hasPendingBindings()) {
            return true
        }
        if (routeMapButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * The flags are replaced with 0x10, not combined with it. Every mask tested in executeBindings
     * contains 0x10, so this one bit redraws everything, and the included bindings are invalidated
     * as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        areaButton.invalidateAll()
        stationButton.invalidateAll()
        commuteButton.invalidateAll()
        krTopButton.invalidateAll()
        routeMapButton.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids 0 and 1 are the LiveData registered in executeBindings, and id 2 maps to an
     * included button binding. Each handler marks a bit and returns true only for fieldId 0, and
     * other field ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPropertyEnableLiveData(`object` as LiveData<Boolean>, fieldId)
            }
            1 -> {
                return onChangeViewModelLabel(`object` as LiveData<String>, fieldId)
            }
            2 -> {
                return onChangeIncludedButton( `object` as BuyKrtopButtonBinding, fieldId)
            }
        }
        return false
    }
    private fun onChangeViewModelPropertyEnableLiveData(viewModelPropertyEnableLiveData: LiveData<Boolean>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeViewModelLabel(viewModelLabel: LiveData<String>, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeIncludedButton(button: BuyKrtopButtonBinding, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                        // No mask in executeBindings tests 0x4, so this bit only keeps
                        // hasPendingBindings true until the next pass clears it.
                        mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        private val VIEWS_WITH_IDS: SparseIntArray
        init {
            // The 12 slots match the count passed to mapBindings. The layout in slot 3 includes
            // three buttons into slots 5 to 7, and the one in slot 4 includes two buttons into
            // slots 8 and 9.
            INCLUDES = ViewDataBinding.IncludedLayouts(12)
            INCLUDES.setIncludes(3, arrayOf("buy_krtop_button", "buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(5, 6, 7),
                    intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button, R.layout.buy_krtop_button))
            INCLUDES.setIncludes(4, arrayOf("buy_krtop_button", "buy_krtop_button"),
                    intArrayOf(8, 9),
                    intArrayOf(R.layout.buy_krtop_button, R.layout.buy_krtop_button))
            VIEWS_WITH_IDS = SparseIntArray()
            // These views have ids but no bound values, so they get fixed slots 10 and 11 that the
            // constructor casts.
            VIEWS_WITH_IDS.put(R.id.buy_buybulktop_toolbar, 10)
            VIEWS_WITH_IDS.put(R.id.buy_buybulktop_buytopsearchhistoryview, 11)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}
