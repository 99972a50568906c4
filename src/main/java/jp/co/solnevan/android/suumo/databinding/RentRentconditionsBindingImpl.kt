/*
 * Binds the rent search-conditions screen's views to a RentConditionsViewModel in both directions.
 * In executeBindings, view model LiveData values flow into the check lists, sliders, section
 * titles and action rows. That pass reads only the sources whose bit is set in mDirtyFlags and
 * re-subscribes to each through updateLiveDataRegistration. When a LiveData changes, onFieldChange
 * sets that source's bit and the next pass is scheduled. User edits flow back through the
 * InverseBindingListener fields into the matching view model LiveData, and clicks reach
 * onViewClicked, which posts Event values to view model LiveData. mDirtyFlags is read and changed
 * under the binding's own lock, and nothing reaches a view model until setViewModel has been
 * called.
 */
package jp.co.solnevan.android.suumo.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.generated.callback.OnClickListener
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.rent.data.Option
import jp.co.solnevan.android.suumo.rent.data.RentConditionCountDto
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SaveConditionVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SearchButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsActionView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsChecksView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsRangedSliderView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsSectionTitleView
import jp.co.solnevan.android.suumo.rent.screen.conditions.ui.RentConditionsSliderView
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto

/**
 * Of the mapped view array, slot 33 goes to the base class as a LinearLayout and slot 36 as the
 * Toolbar. The init block casts and stores the other slots, so each slot's type must match the
 * layout's view at that index or the cast throws at construction.
 */
class RentRentconditionsBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : RentRentconditionsBinding(component, view, os[33] as LinearLayout, os[36] as Toolbar), OnClickListener.Listener {
    /**
     * Maps the inflated layout's views into an array of 37 slots (indices 0 to 36) and hands it to
     * the private constructor. sViewsWithIds supplies the slots of views that have an id but no
     * binding expression.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 37, null, sViewsWithIds)
    )

    /**
     * Two-way path for the useful-features checks. On a change, the view's checked indices are
     * written to othersIndexLive. If no view model is set, or that LiveData is null, the change is
     * dropped. The write comes back as a slot-7 change, so the next pass sets the same indices on
     * the view again.
     */
    @JvmField
    val checksUsefulListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksUseful)
            val vm = mViewModel
            if (vm != null) {
                val usefulChecks = vm.othersIndexLive
                usefulChecks?.setValue(checkedIndices)
            }
        }
    }
    /**
     * Same path for the room-layout checks, written to rentRoomLayoutIndexes, which is observed in
     * slot 12.
     */
    @JvmField
    val checksRoomLayoutListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksRoomLayout)
            val vm = mViewModel
            if (vm != null) {
                val roomLayoutChecks = vm.rentRoomLayoutIndexes
                roomLayoutChecks?.setValue(checkedIndices)
            }
        }
    }
    /**
     * Same path for the building-type checks, written to buildingTypeIndexes, which is observed in
     * slot 18.
     */
    @JvmField
    val checksBuildingTypeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices =
                RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksBuildingType)
            val vm = mViewModel
            if (vm != null) {
                val buildingTypeChecks = vm.buildingTypeIndexes
                buildingTypeChecks?.setValue(checkedIndices)
            }
        }
    }
    /**
     * Same path for the structure checks, written to structureIndexes, which is observed in slot
     * 10.
     */
    @JvmField
    val checksStructureListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksStructure)
            val vm = mViewModel
            if (vm != null) {
                val structureChecks = vm.structureIndexes
                structureChecks?.setValue(checkedIndices)
            }
        }
    }
    /**
     * Walk-time slider path. The selection may be null and is written as is to walkTimeIndex,
     * which is observed in slot 16; the slider gets this listener through bindingListener on a
     * full rebind.
     */
    @JvmField
    val walkTimeSliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: Int? = walkTimeSlider.selection
            val vm = mViewModel
            if (vm != null) {
                val walkTime = vm.walkTimeIndex
                walkTime?.setValue(selection)
            }
        }
    }
    /**
     * Occupied-area range path. The view always yields a non-null RangedSelection, which goes to
     * rentAreaSelection, observed in slot 8.
     */
    @JvmField
    val occupiedAreaRangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: RangedSelection = occupiedAreaRangeSlider.selection
            val vm = mViewModel
            if (vm != null) {
                val occupiedAreaRange = vm.rentAreaSelection
                occupiedAreaRange?.setValue(selection)
            }
        }
    }
    /**
     * Building-age slider path. A nullable index is written to buildingAgeIndex, which is observed
     * in slot 0.
     */
    @JvmField
    val buildingAgeSliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: Int? = buildingAgeSlider.selection
            val vm = mViewModel
            if (vm != null) {
                val buildingAge = vm.buildingAgeIndex
                buildingAge?.setValue(selection)
            }
        }
    }
    /**
     * Orientation checks path, written to orientationIndexes, which is observed in slot 9.
     */
    @JvmField
    val checksOrientationListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices =
                RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksOrientation)
            val vm = mViewModel
            if (vm != null) {
                val orientationChecks = vm.orientationIndexes
                orientationChecks?.setValue(checkedIndices)
            }
        }
    }
    /**
     * Rent range path. The slider's RangedSelection goes to rentSelectionLive, which is observed
     * in slot 19.
     */
    @JvmField
    val rentRangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: RangedSelection = rentRangeSlider.selection
            val vm = mViewModel
            if (vm != null) {
                val rentRange = vm.rentSelectionLive
                rentRange?.setValue(selection)
            }
        }
    }
    /**
     * Reads checksOther and writes its indices to rentConditionIndexes, which is observed in slot
     * 15; it is attached to checksOther on a full rebind.
     */
    @JvmField
    val checksCityListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices2(checksOther)
            val vm = mViewModel
            if (vm != null) {
                val rentConditionChecks = vm.rentConditionIndexes
                rentConditionChecks?.setValue(checkedIndices)
            }
        }
    }

    // Bits 0-19: observed LiveData of the view model, bit 20: view model, bit 21: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Visible exactly when the current Displays has stationGone false; hidden while
     * displaysLiveData has no value.
     */
    @JvmField
    val containerLl: LinearLayout

    @JvmField
    val titleUseful: RentConditionsSectionTitleView

    @JvmField
    val checksUseful: RentConditionsChecksView

    @JvmField
    val titleRoomLayout: RentConditionsSectionTitleView

    @JvmField
    val checksRoomLayout: RentConditionsChecksView

    @JvmField
    val titleBuildingType: RentConditionsSectionTitleView

    @JvmField
    val checksBuildingType: RentConditionsChecksView

    @JvmField
    val titleStructure: RentConditionsSectionTitleView

    @JvmField
    val checksStructure: RentConditionsChecksView

    @JvmField
    val titleWalkTime: RentConditionsSectionTitleView

    @JvmField
    val walkTimeSlider: RentConditionsSliderView

    @JvmField
    val titleStation: RentConditionsSectionTitleView

    @JvmField
    val titleOccupiedArea: RentConditionsSectionTitleView

    @JvmField
    val occupiedAreaRangeSlider: RentConditionsRangedSliderView

    @JvmField
    val titleBuildingAge: RentConditionsSectionTitleView

    @JvmField
    val buildingAgeSlider: RentConditionsSliderView

    @JvmField
    val titleOrientation: RentConditionsSectionTitleView

    @JvmField
    val checksOrientation: RentConditionsChecksView

    @JvmField
    val titleOther: RentConditionsSectionTitleView

    @JvmField
    val actionOther: RentConditionsActionView

    /**
     * Visible exactly when the current Displays has sortGone false; hidden while displaysLiveData
     * has no value.
     */
    @JvmField
    val sortContainerLl: LinearLayout

    @JvmField
    val titleSort: RentConditionsSectionTitleView

    @JvmField
    val actionSort: RentConditionsActionView

    @JvmField
    val actionSearch: RentConditionsActionView

    @JvmField
    val searchButton: Button

    @JvmField
    val clearButtonTextView: TextView

    @JvmField
    val saveConditionTextView: TextView

    @JvmField
    val saveConditionButtonButton: Button

    @JvmField
    val buildingAgeContentLl: LinearLayout

    @JvmField
    val titleCity: RentConditionsSectionTitleView

    @JvmField
    val actionCity: RentConditionsActionView

    @JvmField
    val titleRent: RentConditionsSectionTitleView

    @JvmField
    val rentRangeSlider: RentConditionsRangedSliderView

    @JvmField
    val checksOther: RentConditionsChecksView

    /**
     * Each click wrapper is built in init with a source id, and that id selects the branch of
     * onViewClicked that runs for the click.
     */
    @JvmField
    val sortClickListener: OnClickListener

    @JvmField
    val searchButtonClickListener: OnClickListener

    @JvmField
    val stationClickListener: OnClickListener

    @JvmField
    val otherConditionsClickListener: OnClickListener

    @JvmField
    val cityClickListener: OnClickListener

    @JvmField
    val saveConditionButtonClickListener: OnClickListener

    @JvmField
    val clearClickListener: OnClickListener

    @JvmField
    val contentLayoutClickListener: OnClickListener

    /**
     * Runs after the field initializers, so the inverse listeners already exist. It stores each
     * mapped view, clears the tag the layout left on it, creates the click wrappers and then
     * requests the first pass.
     */
    init {
        // Throws at once if the binding component does not provide SuumoBindingAdapterImpl, which
        // every visibility change in executeBindings calls through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl::class.java)
        (os[0] as NonMultipleLinearLayout).setTag(null)
        containerLl = os[1] as LinearLayout
        containerLl.setTag(null)
        titleUseful = os[10] as RentConditionsSectionTitleView
        titleUseful.setTag(null)
        checksUseful = os[11] as RentConditionsChecksView
        checksUseful.setTag(null)
        titleRoomLayout = os[12] as RentConditionsSectionTitleView
        titleRoomLayout.setTag(null)
        checksRoomLayout = os[13] as RentConditionsChecksView
        checksRoomLayout.setTag(null)
        titleBuildingType = os[14] as RentConditionsSectionTitleView
        titleBuildingType.setTag(null)
        checksBuildingType = os[15] as RentConditionsChecksView
        checksBuildingType.setTag(null)
        titleStructure = os[16] as RentConditionsSectionTitleView
        titleStructure.setTag(null)
        checksStructure = os[17] as RentConditionsChecksView
        checksStructure.setTag(null)
        titleWalkTime = os[18] as RentConditionsSectionTitleView
        titleWalkTime.setTag(null)
        walkTimeSlider = os[19] as RentConditionsSliderView
        walkTimeSlider.setTag(null)
        titleStation = os[2] as RentConditionsSectionTitleView
        titleStation.setTag(null)
        titleOccupiedArea = os[20] as RentConditionsSectionTitleView
        titleOccupiedArea.setTag(null)
        occupiedAreaRangeSlider = os[21] as RentConditionsRangedSliderView
        occupiedAreaRangeSlider.setTag(null)
        titleBuildingAge = os[22] as RentConditionsSectionTitleView
        titleBuildingAge.setTag(null)
        buildingAgeSlider = os[23] as RentConditionsSliderView
        buildingAgeSlider.setTag(null)
        titleOrientation = os[24] as RentConditionsSectionTitleView
        titleOrientation.setTag(null)
        checksOrientation = os[25] as RentConditionsChecksView
        checksOrientation.setTag(null)
        titleOther = os[26] as RentConditionsSectionTitleView
        titleOther.setTag(null)
        actionOther = os[27] as RentConditionsActionView
        actionOther.setTag(null)
        sortContainerLl = os[28] as LinearLayout
        sortContainerLl.setTag(null)
        titleSort = os[29] as RentConditionsSectionTitleView
        titleSort.setTag(null)
        actionSort = os[3] as RentConditionsActionView
        actionSort.setTag(null)
        actionSearch = os[30] as RentConditionsActionView
        actionSearch.setTag(null)
        searchButton = os[31] as Button
        searchButton.setTag(null)
        clearButtonTextView = os[32] as TextView
        clearButtonTextView.setTag(null)
        saveConditionTextView = os[34] as TextView
        saveConditionTextView.setTag(null)
        saveConditionButtonButton = os[35] as Button
        saveConditionButtonButton.setTag(null)
        buildingAgeContentLl = os[4] as LinearLayout
        buildingAgeContentLl.setTag(null)
        titleCity = os[5] as RentConditionsSectionTitleView
        titleCity.setTag(null)
        actionCity = os[6] as RentConditionsActionView
        actionCity.setTag(null)
        titleRent = os[7] as RentConditionsSectionTitleView
        titleRent.setTag(null)
        rentRangeSlider = os[8] as RentConditionsRangedSliderView
        rentRangeSlider.setTag(null)
        checksOther = os[9] as RentConditionsChecksView
        checksOther.setTag(null)
        // contentLayout belongs to the base class; its tag is cleared like the others, and
        // executeBindings sets its visibility and click listener.
        contentLayout.setTag(null)
        // Attaches this binding to the root view, so a lookup of the binding from that view finds
        // this object.
        setRootTag(view)
        // These numbers are the sourceId values onViewClicked switches on; changing one means
        // moving its branch there too.
        sortClickListener = OnClickListener(this, 4)
        searchButtonClickListener = OnClickListener(this, 5)
        stationClickListener = OnClickListener(this, 1)
        otherConditionsClickListener = OnClickListener(this, 3)
        cityClickListener = OnClickListener(this, 2)
        saveConditionButtonClickListener = OnClickListener(this, 8)
        clearClickListener = OnClickListener(this, 6)
        contentLayoutClickListener = OnClickListener(this, 7)
        // Replaces the initial -1 with only the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * Stores the model before marking bit 20, so the pass that follows reads the new one. Bit 20
     * alone makes every LiveData block re-read and re-register, which moves each slot's
     * observation from the old model's LiveData to the new one.
     */
    override fun setViewModel(viewModel: RentConditionsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100000L
        }
        // Notifies property-change listeners of this binding that the variable with this id
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(395)
        requestRebind()
    }

    /**
     * Each branch does nothing when no view model is set. Ids 5 and 8 run the same code, and an id
     * not listed here is ignored.
     */
    override fun onViewClicked(sourceId: Int) {
        when (sourceId) {
            8 -> {
                val vm = mViewModel
                vm?.run {
                    val w = resultLiveData
                    // Builds the search request from the current conditions and sets page and
                    // count to empty strings on it before posting it as an Event on
                    // resultLiveData.
                    val search: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(currentRequestDto())
                    search.page = ""
                    search.count = ""
                    w.setValue(Event(search))
                }
            }
            1 -> {
                val vm = mViewModel
                vm?.run {
                    // Asks for the station screen with the current request in CONFIGURE mode,
                    // posted as an Event on stationLiveData.
                    val stationRequest = RentStationParamDto(
                        currentRequestDto(), RentStationParamDto.Mode.CONFIGURE
                    )
                    stationLiveData.setValue(Event(stationRequest))
                }
            }
            7 -> {
                val vm = mViewModel
                // Id 7 comes from the contentLayout click, which is handed to
                // onSaveConditionClicked without any work done here.
                vm?.onSaveConditionClicked()
            }
            5 -> {
                val vm = mViewModel
                vm?.run {
                    val w = resultLiveData
                    val search: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(currentRequestDto())
                    search.page = ""
                    search.count = ""
                    w.setValue(Event(search))
                }
            }
            2 -> {
                val vm = mViewModel
                vm?.run {
                    // Asks for the city screen with the current request in CONFIGURE mode, posted
                    // as an Event on cityLiveData.
                    val cityRequest = RentCityParamDto(currentRequestDto(), RentCityParamDto.Mode.CONFIGURE)
                    cityLiveData.setValue(Event(cityRequest))
                }
            }
            6 -> {
                val vm = mViewModel
                vm?.run {
                    // Only signals the clear confirmation with a Unit Event; no condition is
                    // changed in this branch.
                    clearDialogLiveData.setValue(Event(Unit))
                }
            }
            3 -> {
                val vm = mViewModel
                vm?.run {
                    // The flag passed is the inverse of isCurrentLocationSearch(), so it is true
                    // for a search that is not based on the current location.
                    val otherRequest = RentOtherConditionsParamDto(currentRequestDto(), !isCurrentLocationSearch())
                    otherConditionsLiveData.setValue(Event(otherRequest))
                }
            }
            4 -> {
                val vm = mViewModel
                vm?.run {
                    val data = sortLiveData
                    // The sort choices of the current request (refreshConditions keeps them).
                    // indexOfFirst calls currentRequestDto() once per option it tests.
                    val sortOptions: List<Option> = sortOptionsLiveData.value.orEmpty()
                    // Names keep the option order, so selectedIndex points into this list. With
                    // options coded A, B, C and a current sort of B, the Event carries ([label A,
                    // label B, label C], 1).
                    val names = sortOptions.map { sort -> sort.label }
                    // -1 when the current sort is not among the options
                    val selectedIndex = sortOptions.indexOfFirst { sort -> sort.code == currentRequestDto().sort }
                    // Still posted when there are no options, as an empty list paired with -1.
                    data.setValue(Event(names to selectedIndex))
                }
            }
        }
    }

    /**
     * Takes the pending bits and clears them in one locked step. A change that arrives during the
     * pass therefore sets a fresh bit and gets its own pass instead of being lost.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Read once, so the whole pass works with one model even if setViewModel runs in the
        // meantime.
        val vm = mViewModel
        // Defaults for a missing view model or value: lists and texts stay null and flags stay
        // false, and the views below receive exactly these defaults.
        var orientationChecked: List<Int>? = null
        var showSort = false
        var showSaveCondition = false
        var showStation = false
        var showCity = false
        var roomLayoutOptions: ArrayList<Option>? = null
        var buildingAgeExpand: RentConditionCountDto.Expand? = null
        var rentExpand: RentConditionCountDto.Expand? = null
        var occupiedAreaExpand: RentConditionCountDto.Expand? = null
        var sortText: String? = null
        var walkTimeSelection: Int? = null
        var walkTimeOptions: ArrayList<Option>? = null
        var buildingTypeOptions: ArrayList<Option>? = null
        var saveConditionEnabled = false
        var orientationOptions: ArrayList<Option>? = null
        var rentConditionChecked: List<Int>? = null
        var rentRangeSelection: RangedSelection? = null
        var buildingAgeSelection: Int? = null
        var occupiedAreaOptions: ArrayList<Option>? = null
        var usefulChecked: List<Int>? = null
        var occupiedAreaSelection: RangedSelection? = null
        var otherConditionsText: String? = null
        var rentOptions: ArrayList<Option>? = null
        var stationText: String? = null
        var buildingAgeOptions: ArrayList<Option>? = null
        var rentConditionLabels: ArrayList<Option>? = null
        var usefulOptions: ArrayList<Option>? = null
        var saveConditionText: String? = null
        var cityText: String? = null
        var roomLayoutChecked: List<Int>? = null
        var structureOptions: ArrayList<Option>? = null
        var searchButtonText: CharSequence? = null
        var accessExpand: RentConditionCountDto.Expand? = null
        var structureChecked: List<Int>? = null
        var buildingTypeChecked: List<Int>? = null
        var isLoading = false
        // 0x3fffff covers bits 0 through 21, so this holds for any pending change. Every block
        // inside also tests 0x300000 (bits 20 and 21), so a new view model or a full rebind
        // re-reads every source.
        if (dirtyFlags and 0x3fffffL != 0L) {
            // For example, 0x300001 is bit 0 for buildingAgeIndex plus bits 20 and 21. The
            // registration call observes the current LiveData in slot 0, dropping whatever that
            // slot held before; passing null just stops observing.
            if (dirtyFlags and 0x300001L != 0L) {
                val buildingAgeData = vm?.buildingAgeIndex
                updateLiveDataRegistration(0, buildingAgeData)
                buildingAgeSelection = buildingAgeData?.value as Int?
            }
            if (dirtyFlags and 0x300002L != 0L) {
                val loadingData = vm?.loadingLive
                updateLiveDataRegistration(1, loadingData)
                // safeUnbox turns a null Boolean into false, so the four titles show not-loading
                // until loadingLive has a value.
                isLoading = ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
            }
            if (dirtyFlags and 0x300004L != 0L) {
                val otherConditionsData = vm?.othersNameLive
                updateLiveDataRegistration(2, otherConditionsData)
                otherConditionsText = otherConditionsData?.value as String?
            }
            // No slot-3 registration is made in this pass, so this block runs on bits 20 and 21 or
            // on a bit 3 set by onFieldChange.
            if (dirtyFlags and 0x300008L != 0L) {
                // The options are the view model's static lists; they gate the label lists only
                // by the view model's presence (no view model: the labels stay as they are).
                if (vm?.options != null) {
                    walkTimeOptions = RentConditionsViewModel.Options.walkTimeOptions
                    buildingAgeOptions = RentConditionsViewModel.Options.buildingAgeOptions
                    occupiedAreaOptions = RentConditionsViewModel.Options.rentAreaOptions
                    orientationOptions = RentConditionsViewModel.Options.orientationOptions
                    // Unlike the other lists, this one is built here: each entry of allOptions is
                    // mapped to its option field, giving the labels for checksOther.
                    rentConditionLabels = ArrayList(RentConditionsViewModel.Options.allOptions.map { it.option })
                    buildingTypeOptions = RentConditionsViewModel.Options.buildingTypeOptions
                    roomLayoutOptions = RentConditionsViewModel.Options.roomLayoutOptions
                    rentOptions = RentConditionsViewModel.Options.rentOptions
                    usefulOptions = RentConditionsViewModel.Options.usefulOptions
                    structureOptions = RentConditionsViewModel.Options.structureOptions
                }
            }
            if (dirtyFlags and 0x300010L != 0L) {
                val stationData = vm?.stationNameDisplay
                updateLiveDataRegistration(4, stationData)
                stationText = stationData?.value as String?
            }
            if (dirtyFlags and 0x300020L != 0L) {
                val cityData = vm?.cityNameDisplay
                updateLiveDataRegistration(5, cityData)
                cityText = cityData?.value as String?
            }
            if (dirtyFlags and 0x300040L != 0L) {
                // Each of the four expandable titles gets the Expand stored under its key, or null
                // if the map lacks that key; a null map leaves all four null.
                val expandsData = vm?.expandCountsLive
                updateLiveDataRegistration(6, expandsData)
                @Suppress("UNCHECKED_CAST")
                val expands = expandsData?.value as Map<RentConditionCountDto.ExpandParam, RentConditionCountDto.Expand>?
                if (expands != null) {
                    accessExpand = expands[RentConditionCountDto.ExpandParam.ACCESS]
                    buildingAgeExpand = expands[RentConditionCountDto.ExpandParam.BUILDING_AGE]
                    rentExpand = expands[RentConditionCountDto.ExpandParam.RENT]
                    occupiedAreaExpand = expands[RentConditionCountDto.ExpandParam.OCCUPIED_AREA]
                }
            }
            if (dirtyFlags and 0x300080L != 0L) {
                val usefulData = vm?.othersIndexLive
                updateLiveDataRegistration(7, usefulData)
                @Suppress("UNCHECKED_CAST")
                usefulChecked = usefulData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300100L != 0L) {
                val occupiedAreaData = vm?.rentAreaSelection
                updateLiveDataRegistration(8, occupiedAreaData)
                occupiedAreaSelection = occupiedAreaData?.value as RangedSelection?
            }
            if (dirtyFlags and 0x300200L != 0L) {
                val orientationData = vm?.orientationIndexes
                updateLiveDataRegistration(9, orientationData)
                @Suppress("UNCHECKED_CAST")
                orientationChecked = orientationData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300400L != 0L) {
                val structureData = vm?.structureIndexes
                updateLiveDataRegistration(10, structureData)
                @Suppress("UNCHECKED_CAST")
                structureChecked = structureData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300800L != 0L) {
                val displaysData = vm?.displaysLiveData
                updateLiveDataRegistration(11, displaysData)
                // With no Displays value all four show flags stay false, so all four containers
                // are hidden on this pass.
                val displays = displaysData?.value as RentConditionsViewModel.Displays?
                if (displays != null) {
                    showCity = !displays.cityGone
                    showSort = !displays.sortGone
                    showSaveCondition = !displays.saveGone
                    showStation = !displays.stationGone
                }
            }
            if (dirtyFlags and 0x301000L != 0L) {
                val roomLayoutData = vm?.rentRoomLayoutIndexes
                updateLiveDataRegistration(12, roomLayoutData)
                @Suppress("UNCHECKED_CAST")
                roomLayoutChecked = roomLayoutData?.value as List<Int>?
            }
            if (dirtyFlags and 0x302000L != 0L) {
                val saveConditionData = vm?.saveButtonLive
                updateLiveDataRegistration(13, saveConditionData)
                // A null SaveConditionVariable leaves the text null and saveEnabled false, which
                // disables saveConditionTextView below.
                val variable = saveConditionData?.value as SaveConditionVariable?
                if (variable != null) {
                    saveConditionText = variable.text
                    saveConditionEnabled = variable.isEnabled
                }
            }
            if (dirtyFlags and 0x304000L != 0L) {
                val sortData = vm?.sortNameLive
                updateLiveDataRegistration(14, sortData)
                sortText = sortData?.value as String?
            }
            if (dirtyFlags and 0x308000L != 0L) {
                val rentConditionData = vm?.rentConditionIndexes
                updateLiveDataRegistration(15, rentConditionData)
                @Suppress("UNCHECKED_CAST")
                rentConditionChecked = rentConditionData?.value as List<Int>?
            }
            if (dirtyFlags and 0x310000L != 0L) {
                val walkTimeData = vm?.walkTimeIndex
                updateLiveDataRegistration(16, walkTimeData)
                walkTimeSelection = walkTimeData?.value as Int?
            }
            if (dirtyFlags and 0x320000L != 0L) {
                val searchButtonData = vm?.searchButtonLive
                updateLiveDataRegistration(17, searchButtonData)
                // Only the text of SearchButtonVariable is used; a null variable leaves it null.
                val variable = searchButtonData?.value as SearchButtonVariable?
                if (variable != null) {
                    searchButtonText = variable.text
                }
            }
            if (dirtyFlags and 0x340000L != 0L) {
                val buildingTypeData = vm?.buildingTypeIndexes
                updateLiveDataRegistration(18, buildingTypeData)
                @Suppress("UNCHECKED_CAST")
                buildingTypeChecked = buildingTypeData?.value as List<Int>?
            }
            if (dirtyFlags and 0x380000L != 0L) {
                val rentRangeData = vm?.rentSelectionLive
                updateLiveDataRegistration(19, rentRangeData)
                rentRangeSelection = rentRangeData?.value as RangedSelection?
            }
        }
        // Runs on a Displays change or on bits 20 and 21, after all the reads above, so it always
        // uses the show flags from this same pass.
        if (dirtyFlags and 0x300800L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(containerLl, showStation)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(sortContainerLl, showSort)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(buildingAgeContentLl, showCity)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(contentLayout, showSaveCondition)
        }
        // Titles and listeners only need to be set on a full rebind
        if (dirtyFlags and 0x200000L != 0L) {
            // Titles are resource strings that never change with the model, so they are set only
            // when bit 21 is pending; a setViewModel alone does not reset them.
            titleUseful.title = titleUseful.getResources().getString(R.string.label_rent_rentconditions_useful)
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksUseful, checksUsefulListener
            )
            titleRoomLayout.title =
                titleRoomLayout.getResources().getString(R.string.label_rent_rentconditions_roomlayout)
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksRoomLayout, checksRoomLayoutListener
            )
            titleBuildingType.title =
                titleBuildingType.getResources().getString(R.string.label_rent_rentconditions_buildingtype)
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksBuildingType, checksBuildingTypeListener
            )
            titleStructure.title =
                titleStructure.getResources().getString(R.string.label_rent_rentconditions_structure)
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksStructure, checksStructureListener
            )
            titleWalkTime.title =
                titleWalkTime.getResources().getString(R.string.label_rent_rentconditions_walktime)
            // Sliders take their inverse listener as a property, while check lists get theirs
            // through setChangeListener; both happen once per full rebind.
            walkTimeSlider.bindingListener = walkTimeSliderListener
            titleStation.title =
                titleStation.getResources().getString(R.string.label_rent_rentconditions_station)
            titleOccupiedArea.title =
                titleOccupiedArea.getResources().getString(R.string.label_rent_rentconditions_occupied_area)
            occupiedAreaRangeSlider.bindingListener = occupiedAreaRangeListener
            titleBuildingAge.title = titleBuildingAge.getResources()
                .getString(R.string.label_rent_rentconditions_building_age)
            buildingAgeSlider.bindingListener = buildingAgeSliderListener
            titleOrientation.title =
                titleOrientation.getResources().getString(R.string.label_rent_rentconditions_orientation)
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksOrientation, checksOrientationListener
            )
            titleOther.title =
                titleOther.getResources().getString(R.string.label_rent_rentconditions_other)
            // Click wrappers are attached only here, but they read mViewModel at click time, so a
            // later setViewModel needs no reattachment.
            actionOther.setOnClickListener(otherConditionsClickListener)
            titleSort.title =
                titleSort.getResources().getString(R.string.label_rent_rentconditions_sort)
            actionSort.setOnClickListener(stationClickListener)
            actionSearch.setOnClickListener(sortClickListener)
            searchButton.setOnClickListener(searchButtonClickListener)
            clearButtonTextView.setOnClickListener(clearClickListener)
            saveConditionButtonButton.setOnClickListener(saveConditionButtonClickListener)
            titleCity.title =
                titleCity.getResources().getString(R.string.label_rent_rentconditions_city)
            actionCity.setOnClickListener(cityClickListener)
            titleRent.title =
                titleRent.getResources().getString(R.string.label_rent_rentconditions_rent)
            rentRangeSlider.bindingListener = rentRangeListener
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksOther, checksCityListener
            )
            contentLayout.setOnClickListener(contentLayoutClickListener)
        }
        // Checked states are pushed one source per block, each on its own bit or on bits 20 and
        // 21, so a change to one list leaves the other lists' views alone.
        if (dirtyFlags and 0x300080L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksUseful, usefulChecked
            )
        }
        // All ten label lists are applied together, and only when every one is non-null. In this
        // pass that means only when vm.options was non-null.
        if (dirtyFlags and 0x300008L != 0L && usefulOptions != null && roomLayoutOptions != null &&
            buildingTypeOptions != null && structureOptions != null && walkTimeOptions != null &&
            occupiedAreaOptions != null && buildingAgeOptions != null && orientationOptions != null &&
            rentOptions != null && rentConditionLabels != null) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(
                checksUseful, usefulOptions
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(
                checksRoomLayout, roomLayoutOptions
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(
                checksBuildingType, buildingTypeOptions
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(
                checksStructure, structureOptions
            )
            // The single sliders take their step labels here; their selections are applied further
            // down.
            RentConditionsSliderView.SliderViewBindingAdapter.bindLabels(walkTimeSlider, walkTimeOptions)
            RentConditionsRangedSliderView.SliderViewBindingAdapter.bindLabels(
                occupiedAreaRangeSlider, occupiedAreaOptions
            )
            RentConditionsSliderView.SliderViewBindingAdapter.bindLabels(buildingAgeSlider, buildingAgeOptions)
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(checksOrientation, orientationOptions)
            RentConditionsRangedSliderView.SliderViewBindingAdapter.bindLabels(rentRangeSlider, rentOptions)
            RentConditionsChecksView.ChecksViewBindingAdapter.setLabelOptions(checksOther, rentConditionLabels)
        }
        if (dirtyFlags and 0x301000L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksRoomLayout, roomLayoutChecked
            )
        }
        if (dirtyFlags and 0x340000L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksBuildingType, buildingTypeChecked
            )
        }
        if (dirtyFlags and 0x300400L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksStructure, structureChecked
            )
        }
        // The Expand values for the four range titles are applied together whenever
        // expandCountsLive changes.
        if (dirtyFlags and 0x300040L != 0L) {
            titleWalkTime.expandCondition = accessExpand
            titleOccupiedArea.expandCondition = occupiedAreaExpand
            titleBuildingAge.expandCondition = buildingAgeExpand
            titleRent.expandCondition = rentExpand
        }
        // One loading flag drives the same four titles that show Expand values.
        if (dirtyFlags and 0x300002L != 0L) {
            titleWalkTime.loading = isLoading
            titleOccupiedArea.loading = isLoading
            titleBuildingAge.loading = isLoading
            titleRent.loading = isLoading
        }
        if (dirtyFlags and 0x310000L != 0L) {
            // A null walk-time index is passed to the slider as is, unlike the ranged sliders.
            walkTimeSlider.selection = walkTimeSelection
        }
        if (dirtyFlags and 0x300100L != 0L) {
            // The ranged slider takes a non-null selection, so a missing value becomes
            // RangedSelection(null, null).
            occupiedAreaRangeSlider.selection =
                occupiedAreaSelection ?: RangedSelection(null, null)
        }
        if (dirtyFlags and 0x300001L != 0L) {
            buildingAgeSlider.selection = buildingAgeSelection
        }
        if (dirtyFlags and 0x300200L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksOrientation, orientationChecked
            )
        }
        if (dirtyFlags and 0x300004L != 0L) {
            actionOther.text = otherConditionsText
        }
        if (dirtyFlags and 0x300010L != 0L) {
            actionSort.text = stationText
        }
        if (dirtyFlags and 0x304000L != 0L) {
            actionSearch.text = sortText
        }
        if (dirtyFlags and 0x302000L != 0L) {
            // Enabled state and text come from the same SaveConditionVariable, so both change in
            // the same pass.
            saveConditionTextView.setEnabled(saveConditionEnabled)
            TextViewBindingAdapter.setText(
                saveConditionTextView, saveConditionText
            )
        }
        if (dirtyFlags and 0x320000L != 0L) {
            TextViewBindingAdapter.setText(
                saveConditionButtonButton, searchButtonText
            )
        }
        if (dirtyFlags and 0x300020L != 0L) {
            actionCity.text = cityText
        }
        if (dirtyFlags and 0x380000L != 0L) {
            // The same non-null fallback as for the occupied-area slider is used when
            // rentSelectionLive has no value.
            rentRangeSlider.selection =
                rentRangeSelection ?: RangedSelection(null, null)
        }
        // The checksOther indices come last; their labels were set in the options block above in
        // the same pass.
        if (dirtyFlags and 0x308000L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices2(
                checksOther, rentConditionChecked
            )
        }
    }

    /**
     * True while any bit is set, which includes the time between construction and the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces every bit with bit 21 instead of adding it. That loses nothing, because every block
     * in executeBindings also runs on bit 21.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, for example 0 for
     * buildingAgeIndex and 7 for othersIndexLive. Returning true lets the base class schedule a
     * pass, and an unknown slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelBuildingAge(value as ModifyCheckLiveData<*>?, fieldId)
            1 -> return onChangeViewModelIsLoading(value as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelOtherConditionsText(value as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelOptions(value as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelStationText(value as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelCityText(value as LiveData<*>?, fieldId)
            6 -> return onChangeViewModelExpands(value as LiveData<*>?, fieldId)
            7 -> return onChangeViewModelUsefulChecks(value as ModifyCheckLiveData<*>?, fieldId)
            8 -> return onChangeViewModelOccupiedAreaRange(value as ModifyCheckLiveData<*>?, fieldId)
            9 -> return onChangeViewModelOrientationChecks(value as ModifyCheckLiveData<*>?, fieldId)
            10 -> return onChangeViewModelStructureChecks(value as ModifyCheckLiveData<*>?, fieldId)
            11 -> return onChangeViewModelDisplays(value as LiveData<*>?, fieldId)
            12 -> return onChangeViewModelRoomLayoutChecks(value as ModifyCheckLiveData<*>?, fieldId)
            13 -> return onChangeViewModelSaveConditionVariable(value as LiveData<*>?, fieldId)
            14 -> return onChangeViewModelSortText(value as LiveData<*>?, fieldId)
            15 -> return onChangeViewModelRentConditionChecks(value as ModifyCheckLiveData<*>?, fieldId)
            16 -> return onChangeViewModelWalkTime(value as ModifyCheckLiveData<*>?, fieldId)
            17 -> return onChangeViewModelSearchButtonVariable(value as LiveData<*>?, fieldId)
            18 -> return onChangeViewModelBuildingTypeChecks(value as ModifyCheckLiveData<*>?, fieldId)
            19 -> return onChangeViewModelRentRange(value as ModifyCheckLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Each handler follows this pattern: any fieldId other than 0 returns false and changes
     * nothing. Otherwise it ORs the slot's bit into mDirtyFlags under the lock and returns true;
     * here slot 0 sets 0x1.
     */
    private fun onChangeViewModelBuildingAge(buildingAge: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Slot 1 (loadingLive) sets 0x2, which drives the loading state of the four range titles.
     */
    private fun onChangeViewModelIsLoading(isLoading: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Slot 2 (othersNameLive) sets 0x4, which updates the text of actionOther.
     */
    private fun onChangeViewModelOtherConditionsText(otherConditionsText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Slot 3 sets 0x8, which reapplies all ten label lists when the view model has options.
     */
    private fun onChangeViewModelOptions(options: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    /**
     * Slot 4 (stationNameDisplay) sets 0x10, which refreshes the station text.
     */
    private fun onChangeViewModelStationText(stationText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Slot 5 (cityNameDisplay) sets 0x20, which updates the text of actionCity.
     */
    private fun onChangeViewModelCityText(cityText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Slot 6 (expandCountsLive) sets 0x40, which refreshes the four Expand values.
     */
    private fun onChangeViewModelExpands(expands: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    /**
     * Slot 7 (othersIndexLive) sets 0x80, which reapplies the useful-features checks.
     */
    private fun onChangeViewModelUsefulChecks(usefulChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Slot 8 (rentAreaSelection) sets 0x100, which reapplies the occupied-area range.
     */
    private fun onChangeViewModelOccupiedAreaRange(occupiedAreaRange: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Slot 9 (orientationIndexes) sets 0x200, which reapplies the orientation checks.
     */
    private fun onChangeViewModelOrientationChecks(orientationChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
    }

    /**
     * Slot 10 (structureIndexes) sets 0x400, which reapplies the structure checks.
     */
    private fun onChangeViewModelStructureChecks(structureChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
    }

    /**
     * Slot 11 (displaysLiveData) sets 0x800, which recomputes all four container visibilities.
     */
    private fun onChangeViewModelDisplays(displays: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        return true
    }

    /**
     * Slot 12 (rentRoomLayoutIndexes) sets 0x1000, which reapplies the room-layout checks.
     */
    private fun onChangeViewModelRoomLayoutChecks(roomLayoutChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        return true
    }

    /**
     * Slot 13 (saveButtonLive) sets 0x2000, which updates the save text and enabled state.
     */
    private fun onChangeViewModelSaveConditionVariable(saveConditionVariable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        return true
    }

    /**
     * Slot 14 (sortNameLive) sets 0x4000, which refreshes the sort text.
     */
    private fun onChangeViewModelSortText(sortText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        return true
    }

    /**
     * Slot 15 (rentConditionIndexes) sets 0x8000, which reapplies the checksOther indices.
     */
    private fun onChangeViewModelRentConditionChecks(rentConditionChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        return true
    }

    /**
     * Slot 16 (walkTimeIndex) sets 0x10000, which reapplies the walk-time slider selection.
     */
    private fun onChangeViewModelWalkTime(walkTime: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        return true
    }

    /**
     * Slot 17 (searchButtonLive) sets 0x20000, which refreshes the search-button text.
     */
    private fun onChangeViewModelSearchButtonVariable(searchButtonVariable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        return true
    }

    /**
     * Slot 18 (buildingTypeIndexes) sets 0x40000, which reapplies the building-type checks.
     */
    private fun onChangeViewModelBuildingTypeChecks(buildingTypeChecks: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        return true
    }

    /**
     * Slot 19 (rentSelectionLive) sets 0x80000, the highest LiveData bit, just below the view
     * model bit 0x100000.
     */
    private fun onChangeViewModelRentRange(rentRange: ModifyCheckLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        return true
    }

    /**
     * Lists views that have an id but no binding expression. The toolbar's entry makes mapBindings
     * put it in slot 36, which the constructor passes to the base class.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 36)
        }
    }

    /**
     * Returning false tells the caller the id was not taken; the view model reaches this binding
     * only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}
