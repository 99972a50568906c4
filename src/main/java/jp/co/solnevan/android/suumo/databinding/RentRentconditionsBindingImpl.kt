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
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RangedSelection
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
 * Binds the rent conditions layout to a RentConditionsViewModel. Twenty LiveData fields flow one
 * way into the views. Checks and slider views flow back through the inverse listeners below.
 * Clicks are routed through onViewClicked. The os array holds 37 views: os[33] and os[36] go to
 * the base class, and init takes every other index.
 */
class RentRentconditionsBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : RentRentconditionsBinding(component, view, os[33] as LinearLayout, os[36] as Toolbar), OnClickListener.Listener {
    /**
     * mapBindings must return exactly 37 slots, because init casts fixed indices up to 36.
     * sViewsWithIds adds the toolbar, which is found by id rather than by binding tag.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 37, null, sViewsWithIds)
    )

    @JvmField
    val checksUsefulListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksUseful)
            val vm = viewModel
            if (vm != null) {
                val usefulChecks = vm.usefulChecks
                usefulChecks?.setValue(checkedIndices)
            }
        }
    }
    @JvmField
    val checksRoomLayoutListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksRoomLayout)
            val vm = viewModel
            if (vm != null) {
                val roomLayoutChecks = vm.roomLayoutChecks
                roomLayoutChecks?.setValue(checkedIndices)
            }
        }
    }
    @JvmField
    val checksBuildingTypeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices =
                RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksBuildingType)
            val vm = viewModel
            if (vm != null) {
                val buildingTypeChecks = vm.buildingTypeChecks
                buildingTypeChecks?.setValue(checkedIndices)
            }
        }
    }
    @JvmField
    val checksStructureListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksStructure)
            val vm = viewModel
            if (vm != null) {
                val structureChecks = vm.structureChecks
                structureChecks?.setValue(checkedIndices)
            }
        }
    }
    @JvmField
    val walkTimeSliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: Int? = walkTimeSlider.getSelection()
            val vm = viewModel
            if (vm != null) {
                val walkTime = vm.walkTime
                walkTime?.setValue(selection)
            }
        }
    }
    @JvmField
    val occupiedAreaRangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: RangedSelection? = occupiedAreaRangeSlider.getSelection()
            val vm = viewModel
            if (vm != null) {
                val occupiedAreaRange = vm.occupiedAreaRange
                occupiedAreaRange?.setValue(selection)
            }
        }
    }
    @JvmField
    val buildingAgeSliderListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: Int? = buildingAgeSlider.getSelection()
            val vm = viewModel
            if (vm != null) {
                val buildingAge = vm.buildingAge
                buildingAge?.setValue(selection)
            }
        }
    }
    @JvmField
    val checksOrientationListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices =
                RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksOrientation)
            val vm = viewModel
            if (vm != null) {
                val orientationChecks = vm.orientationChecks
                orientationChecks?.setValue(checkedIndices)
            }
        }
    }
    @JvmField
    val rentRangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val selection: RangedSelection? = rentRangeSlider.getSelection()
            val vm = viewModel
            if (vm != null) {
                val rentRange = vm.rentRange
                rentRange?.setValue(selection)
            }
        }
    }
    @JvmField
    val checksCityListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val checkedIndices = RentConditionsChecksView.ChecksViewBindingAdapter.getCheckedIndices(checksOther)
            val vm = viewModel
            if (vm != null) {
                val rentConditionChecks = vm.rentConditionChecks
                rentConditionChecks?.setValue(checkedIndices)
            }
        }
    }

    // Bits 0-19: observed LiveData of the view model, bit 20: view model, bit 21: full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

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
     * Each listener carries a source id from init, and onViewClicked switches on that id.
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

    init {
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
        contentLayout.setTag(null)
        // Ties this binding to the root view so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(view)
        // Source ids 1 to 8 must stay in step with the branches of onViewClicked. The listeners
        // are built after every view field is assigned, and before invalidateAll schedules the
        // first bind that attaches them.
        sortClickListener = OnClickListener(this, 4)
        searchButtonClickListener = OnClickListener(this, 5)
        stationClickListener = OnClickListener(this, 1)
        otherConditionsClickListener = OnClickListener(this, 3)
        cityClickListener = OnClickListener(this, 2)
        saveConditionButtonClickListener = OnClickListener(this, 8)
        clearClickListener = OnClickListener(this, 6)
        contentLayoutClickListener = OnClickListener(this, 7)
        // Replaces the initial -1 with only the full-rebind bit, then schedules the first
        // executeBindings.
        invalidateAll()
    }

    /**
     * The field is assigned before the dirty bit is set, so the next executeBindings reads the new
     * model. Bit 20 is in every mask, so all twenty LiveData are re-read and re-registered. That
     * drops the observers on the previous model's LiveData.
     */
    override fun setViewModel(viewModel: RentConditionsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100000L
        }
        notifyPropertyChanged(395)
        requestRebind()
    }

    /**
     * sourceId comes from the listeners built in init. With no view model every click is ignored,
     * and an id with no branch does nothing.
     */
    override fun onViewClicked(sourceId: Int) {
        when (sourceId) {
            8 -> {
                val vm = viewModel
                vm?.run {
                    val w = searchEvent
                    // page and count are blanked on the request returned by
                    // copyPropertyListRequestDto, then the request is wrapped in a one-shot Event.
                    val search: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(currentCondition())
                    search.page = ""
                    search.count = ""
                    w.setValue(Event(search))
                }
            }
            1 -> {
                val vm = viewModel
                vm?.run {
                    // The station screen is opened in CONFIGURE mode with the current condition.
                    val stationRequest = RentStationParamDto(
                        currentCondition(), RentStationParamDto.Mode.CONFIGURE
                    )
                    openStationEvent.setValue(Event(stationRequest))
                }
            }
            7 -> {
                val vm = viewModel
                vm?.onSaveConditionClicked()
            }
            5 -> {
                val vm = viewModel
                vm?.run {
                    val w = searchEvent
                    val search: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(currentCondition())
                    search.page = ""
                    search.count = ""
                    w.setValue(Event(search))
                }
            }
            2 -> {
                val vm = viewModel
                vm?.run {
                    // The city screen is opened in CONFIGURE mode with the current condition.
                    val cityRequest = RentCityParamDto(currentCondition(), RentCityParamDto.Mode.CONFIGURE)
                    openCityEvent.setValue(Event(cityRequest))
                }
            }
            6 -> {
                val vm = viewModel
                vm?.run {
                    clearEvent.setValue(Event(Unit))
                }
            }
            3 -> {
                val vm = viewModel
                vm?.run {
                    // The second argument is true when the conditions report no modification.
                    val otherRequest = RentOtherConditionsParamDto(currentCondition(), !isModified())
                    openOtherConditionsEvent.setValue(Event(otherRequest))
                }
            }
            4 -> {
                val vm = viewModel
                vm?.run {
                    val data = openSortEvent
                    // sortOptions is a Lazy, so the first .value builds the list and later reads
                    // reuse it. indexOfFirst calls currentCondition() once per option it tests;
                    // with 5 options that is up to 5 calls.
                    val lazy: Lazy<List<Option>> = sortOptions
                    val names = lazy.value.map { sort -> sort.label }
                    // -1 when the current sort is not among the options
                    val selectedIndex = lazy.value.indexOfFirst { sort -> sort.code == currentCondition().sort }
                    // The event carries the label list and the selected index as a Pair.
                    data.setValue(Event(names to selectedIndex))
                }
            }
        }
    }

    override fun executeBindings() {
        // Flags are copied and cleared in one locked step. A LiveData change that arrives during
        // this binding sets a fresh bit and causes another pass rather than being wiped.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Every value starts as null or false. With no view model, each bound view receives null,
        // false or an empty RangedSelection, which clears or hides it.
        val vm = viewModel
        var orientationChecked: List<Int>? = null
        var showSort = false
        var showSaveCondition = false
        var showStation = false
        var showCity = false
        var roomLayoutOptions: ArrayList<String>? = null
        var buildingAgeExpand: RentConditionCountDto.Expand? = null
        var rentExpand: RentConditionCountDto.Expand? = null
        var occupiedAreaExpand: RentConditionCountDto.Expand? = null
        var sortText: String? = null
        var walkTimeSelection: Int? = null
        var walkTimeOptions: ArrayList<String>? = null
        var buildingTypeOptions: ArrayList<String>? = null
        var saveConditionEnabled = false
        var orientationOptions: ArrayList<String>? = null
        var rentConditionChecked: List<Int>? = null
        var rentRangeSelection: RangedSelection? = null
        var buildingAgeSelection: Int? = null
        var occupiedAreaOptions: ArrayList<String>? = null
        var usefulChecked: List<Int>? = null
        var occupiedAreaSelection: RangedSelection? = null
        var otherConditionsText: String? = null
        var rentOptions: ArrayList<String>? = null
        var stationText: String? = null
        var buildingAgeOptions: ArrayList<String>? = null
        var rentConditionLabels: List<String>? = null
        var usefulOptions: ArrayList<String>? = null
        var saveConditionText: String? = null
        var cityText: String? = null
        var roomLayoutChecked: List<Int>? = null
        var structureOptions: ArrayList<String>? = null
        var searchButtonText: CharSequence? = null
        var accessExpand: RentConditionCountDto.Expand? = null
        var structureChecked: List<Int>? = null
        var buildingTypeChecked: List<Int>? = null
        var isLoading = false
        // 0x3fffff covers the 22 bits in use, bits 0 to 21. Each inner mask is one LiveData bit
        // plus bits 20 and 21; for example 0x300001 = 0x200000 or 0x100000 or 0x1. A LiveData is
        // therefore re-read when it changed, when the view model changed, or on a full rebind.
        if (dirtyFlags and 0x3fffffL != 0L) {
            if (dirtyFlags and 0x300001L != 0L) {
                val buildingAgeData = vm?.buildingAge
                // The registration slot equals the bit number: slot 0 is 0x1 and slot 19 is
                // 0x80000. It also equals the branch in onFieldChange. Renumbering one without the
                // others makes a change mark the wrong bit.
                updateLiveDataRegistration(0, buildingAgeData)
                buildingAgeSelection = buildingAgeData?.value as Int?
            }
            if (dirtyFlags and 0x300002L != 0L) {
                val loadingData = vm?.isLoading
                updateLiveDataRegistration(1, loadingData)
                // safeUnbox turns a null Boolean into false, so the loading state is off until
                // isLoading holds a value.
                isLoading = ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
            }
            if (dirtyFlags and 0x300004L != 0L) {
                val otherConditionsData = vm?.otherConditionsText
                updateLiveDataRegistration(2, otherConditionsData)
                otherConditionsText = otherConditionsData?.value as String?
            }
            if (dirtyFlags and 0x300008L != 0L) {
                val optionsData = vm?.options
                updateLiveDataRegistration(3, optionsData)
                // The options value is never read itself; it only gates the static label lists.
                // While it is null every label list stays null and is bound as null.
                if (optionsData?.value != null) {
                    walkTimeOptions = RentConditionsViewModel.Options.walkTimeOptions
                    buildingAgeOptions = RentConditionsViewModel.Options.buildingAgeOptions
                    occupiedAreaOptions = RentConditionsViewModel.Options.occupiedAreaOptions
                    orientationOptions = RentConditionsViewModel.Options.orientationOptions
                    rentConditionLabels = RentConditionsViewModel.Options.rentConditionOptions.map { it.label }
                    buildingTypeOptions = RentConditionsViewModel.Options.buildingTypeOptions
                    roomLayoutOptions = RentConditionsViewModel.Options.roomLayoutOptions
                    rentOptions = RentConditionsViewModel.Options.rentOptions
                    usefulOptions = RentConditionsViewModel.Options.usefulOptions
                    structureOptions = RentConditionsViewModel.Options.structureOptions
                }
            }
            if (dirtyFlags and 0x300010L != 0L) {
                val stationData = vm?.stationText
                updateLiveDataRegistration(4, stationData)
                stationText = stationData?.value as String?
            }
            if (dirtyFlags and 0x300020L != 0L) {
                val cityData = vm?.cityText
                updateLiveDataRegistration(5, cityData)
                cityText = cityData?.value as String?
            }
            if (dirtyFlags and 0x300040L != 0L) {
                val expandsData = vm?.expands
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
                val usefulData = vm?.usefulChecks
                updateLiveDataRegistration(7, usefulData)
                @Suppress("UNCHECKED_CAST")
                usefulChecked = usefulData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300100L != 0L) {
                val occupiedAreaData = vm?.occupiedAreaRange
                updateLiveDataRegistration(8, occupiedAreaData)
                occupiedAreaSelection = occupiedAreaData?.value as RangedSelection?
            }
            if (dirtyFlags and 0x300200L != 0L) {
                val orientationData = vm?.orientationChecks
                updateLiveDataRegistration(9, orientationData)
                @Suppress("UNCHECKED_CAST")
                orientationChecked = orientationData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300400L != 0L) {
                val structureData = vm?.structureChecks
                updateLiveDataRegistration(10, structureData)
                @Suppress("UNCHECKED_CAST")
                structureChecked = structureData?.value as List<Int>?
            }
            if (dirtyFlags and 0x300800L != 0L) {
                val displaysData = vm?.displays
                updateLiveDataRegistration(11, displaysData)
                val displays = displaysData?.value as RentConditionsViewModel.Displays?
                if (displays != null) {
                    showCity = displays.showCity
                    showSort = displays.showSort
                    showSaveCondition = displays.showSaveCondition
                    showStation = displays.showStation
                }
            }
            if (dirtyFlags and 0x301000L != 0L) {
                val roomLayoutData = vm?.roomLayoutChecks
                updateLiveDataRegistration(12, roomLayoutData)
                @Suppress("UNCHECKED_CAST")
                roomLayoutChecked = roomLayoutData?.value as List<Int>?
            }
            if (dirtyFlags and 0x302000L != 0L) {
                val saveConditionData = vm?.saveConditionVariable
                updateLiveDataRegistration(13, saveConditionData)
                val variable = saveConditionData?.value as SaveConditionVariable?
                if (variable != null) {
                    saveConditionText = variable.text
                    saveConditionEnabled = variable.isEnabled
                }
            }
            if (dirtyFlags and 0x304000L != 0L) {
                val sortData = vm?.sortText
                updateLiveDataRegistration(14, sortData)
                sortText = sortData?.value as String?
            }
            if (dirtyFlags and 0x308000L != 0L) {
                val rentConditionData = vm?.rentConditionChecks
                updateLiveDataRegistration(15, rentConditionData)
                @Suppress("UNCHECKED_CAST")
                rentConditionChecked = rentConditionData?.value as List<Int>?
            }
            if (dirtyFlags and 0x310000L != 0L) {
                val walkTimeData = vm?.walkTime
                updateLiveDataRegistration(16, walkTimeData)
                walkTimeSelection = walkTimeData?.value as Int?
            }
            if (dirtyFlags and 0x320000L != 0L) {
                val searchButtonData = vm?.searchButtonVariable
                updateLiveDataRegistration(17, searchButtonData)
                val variable = searchButtonData?.value as SearchButtonVariable?
                if (variable != null) {
                    searchButtonText = variable.text
                }
            }
            if (dirtyFlags and 0x340000L != 0L) {
                val buildingTypeData = vm?.buildingTypeChecks
                updateLiveDataRegistration(18, buildingTypeData)
                @Suppress("UNCHECKED_CAST")
                buildingTypeChecked = buildingTypeData?.value as List<Int>?
            }
            if (dirtyFlags and 0x380000L != 0L) {
                val rentRangeData = vm?.rentRange
                updateLiveDataRegistration(19, rentRangeData)
                rentRangeSelection = rentRangeData?.value as RangedSelection?
            }
        }
        // Visibility is refreshed only when displays, the view model or the full-rebind bit
        // changed.
        if (dirtyFlags and 0x300800L != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(containerLl, showStation)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(sortContainerLl, showSort)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(buildingAgeContentLl, showCity)
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(contentLayout, showSaveCondition)
        }
        // Titles and listeners only need to be set on a full rebind
        if (dirtyFlags and 0x200000L != 0L) {
            // Titles come from string resources, so they track the current configuration on each
            // full rebind.
            titleUseful.setTitle(titleUseful.getResources().getString(R.string.label_rent_rentconditions_useful))
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksUseful, checksUsefulListener
            )
            titleRoomLayout.setTitle(
                titleRoomLayout.getResources().getString(R.string.label_rent_rentconditions_roomlayout)
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksRoomLayout, checksRoomLayoutListener
            )
            titleBuildingType.setTitle(
                titleBuildingType.getResources().getString(R.string.label_rent_rentconditions_buildingtype)
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksBuildingType, checksBuildingTypeListener
            )
            titleStructure.setTitle(
                titleStructure.getResources().getString(R.string.label_rent_rentconditions_structure)
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksStructure, checksStructureListener
            )
            titleWalkTime.setTitle(
                titleWalkTime.getResources().getString(R.string.label_rent_rentconditions_walktime)
            )
            walkTimeSlider.changeListener = walkTimeSliderListener
            titleStation.setTitle(
                titleStation.getResources().getString(R.string.label_rent_rentconditions_station)
            )
            titleOccupiedArea.setTitle(
                titleOccupiedArea.getResources().getString(R.string.label_rent_rentconditions_occupied_area)
            )
            occupiedAreaRangeSlider.changeListener = occupiedAreaRangeListener
            titleBuildingAge.setTitle(
                titleBuildingAge.getResources()
                    .getString(R.string.label_rent_rentconditions_building_age)
            )
            buildingAgeSlider.changeListener = buildingAgeSliderListener
            titleOrientation.setTitle(
                titleOrientation.getResources().getString(R.string.label_rent_rentconditions_orientation)
            )
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksOrientation, checksOrientationListener
            )
            titleOther.setTitle(
                titleOther.getResources().getString(R.string.label_rent_rentconditions_other)
            )
            actionOther.setOnClickListener(otherConditionsClickListener)
            titleSort.setTitle(
                titleSort.getResources().getString(R.string.label_rent_rentconditions_sort)
            )
            actionSort.setOnClickListener(stationClickListener)
            actionSearch.setOnClickListener(sortClickListener)
            searchButton.setOnClickListener(searchButtonClickListener)
            clearButtonTextView.setOnClickListener(clearClickListener)
            saveConditionButtonButton.setOnClickListener(saveConditionButtonClickListener)
            titleCity.setTitle(
                titleCity.getResources().getString(R.string.label_rent_rentconditions_city)
            )
            actionCity.setOnClickListener(cityClickListener)
            titleRent.setTitle(
                titleRent.getResources().getString(R.string.label_rent_rentconditions_rent)
            )
            rentRangeSlider.changeListener = rentRangeListener
            RentConditionsChecksView.ChecksViewBindingAdapter.setChangeListener(
                checksOther, checksCityListener
            )
            contentLayout.setOnClickListener(contentLayoutClickListener)
        }
        // Each checks view receives its indices only when its own LiveData bit, bit 20 or bit 21
        // is set. A change in one list leaves the other views untouched.
        if (dirtyFlags and 0x300080L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksUseful, usefulChecked
            )
        }
        // Labels for all checks and slider views are rebound together whenever options changes.
        if (dirtyFlags and 0x300008L != 0L) {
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
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksRoomLayout, roomLayoutChecked
            )
        }
        if (dirtyFlags and 0x340000L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksBuildingType, buildingTypeChecked
            )
        }
        if (dirtyFlags and 0x300400L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksStructure, structureChecked
            )
        }
        if (dirtyFlags and 0x300040L != 0L) {
            // Only these four titles show expand data. ACCESS feeds the walk time title.
            titleWalkTime.setExpandCondition(accessExpand)
            titleOccupiedArea.setExpandCondition(occupiedAreaExpand)
            titleBuildingAge.setExpandCondition(buildingAgeExpand)
            titleRent.setExpandCondition(rentExpand)
        }
        if (dirtyFlags and 0x300002L != 0L) {
            // All four expandable titles share one loading flag.
            titleWalkTime.setLoading(isLoading)
            titleOccupiedArea.setLoading(isLoading)
            titleBuildingAge.setLoading(isLoading)
            titleRent.setLoading(isLoading)
        }
        if (dirtyFlags and 0x310000L != 0L) {
            walkTimeSlider.setSelection(walkTimeSelection)
        }
        if (dirtyFlags and 0x300100L != 0L) {
            // A null selection is replaced with RangedSelection(null, null), so the slider is
            // never handed null.
            occupiedAreaRangeSlider.setSelection(
                occupiedAreaSelection ?: RangedSelection(null, null)
            )
        }
        if (dirtyFlags and 0x300001L != 0L) {
            buildingAgeSlider.setSelection(buildingAgeSelection)
        }
        if (dirtyFlags and 0x300200L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksOrientation, orientationChecked
            )
        }
        if (dirtyFlags and 0x300004L != 0L) {
            actionOther.setText(otherConditionsText)
        }
        if (dirtyFlags and 0x300010L != 0L) {
            actionSort.setText(stationText)
        }
        if (dirtyFlags and 0x304000L != 0L) {
            actionSearch.setText(sortText)
        }
        if (dirtyFlags and 0x302000L != 0L) {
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
            actionCity.setText(cityText)
        }
        if (dirtyFlags and 0x380000L != 0L) {
            // Same null replacement as the occupied area slider.
            rentRangeSlider.setSelection(
                rentRangeSelection ?: RangedSelection(null, null)
            )
        }
        if (dirtyFlags and 0x308000L != 0L) {
            RentConditionsChecksView.ChecksViewBindingAdapter.setCheckedIndices(
                checksOther, rentConditionChecked
            )
        }
    }

    /**
     * True while any bit is set, including the -1 that stands before init calls invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only bit 21 is set. Every mask includes it, so the next pass re-reads all LiveData and also
     * runs the titles and listeners block.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. An unknown slot returns false
     * and schedules no rebind.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelBuildingAge(value as ModifyCheckLiveData?, fieldId)
            1 -> return onChangeViewModelIsLoading(value as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelOtherConditionsText(value as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelOptions(value as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelStationText(value as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelCityText(value as LiveData<*>?, fieldId)
            6 -> return onChangeViewModelExpands(value as LiveData<*>?, fieldId)
            7 -> return onChangeViewModelUsefulChecks(value as ModifyCheckLiveData?, fieldId)
            8 -> return onChangeViewModelOccupiedAreaRange(value as ModifyCheckLiveData?, fieldId)
            9 -> return onChangeViewModelOrientationChecks(value as ModifyCheckLiveData?, fieldId)
            10 -> return onChangeViewModelStructureChecks(value as ModifyCheckLiveData?, fieldId)
            11 -> return onChangeViewModelDisplays(value as LiveData<*>?, fieldId)
            12 -> return onChangeViewModelRoomLayoutChecks(value as ModifyCheckLiveData?, fieldId)
            13 -> return onChangeViewModelSaveConditionVariable(value as LiveData<*>?, fieldId)
            14 -> return onChangeViewModelSortText(value as LiveData<*>?, fieldId)
            15 -> return onChangeViewModelRentConditionChecks(value as ModifyCheckLiveData?, fieldId)
            16 -> return onChangeViewModelWalkTime(value as ModifyCheckLiveData?, fieldId)
            17 -> return onChangeViewModelSearchButtonVariable(value as LiveData<*>?, fieldId)
            18 -> return onChangeViewModelBuildingTypeChecks(value as ModifyCheckLiveData?, fieldId)
            19 -> return onChangeViewModelRentRange(value as ModifyCheckLiveData?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0, the whole-value change a LiveData observer reports, is handled; any other id
     * returns false. Returning true lets ViewDataBinding request a rebind, which consumes bit 0 in
     * executeBindings.
     */
    private fun onChangeViewModelBuildingAge(buildingAge: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelIsLoading(isLoading: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelOtherConditionsText(otherConditionsText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelOptions(options: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeViewModelStationText(stationText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeViewModelCityText(cityText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeViewModelExpands(expands: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeViewModelUsefulChecks(usefulChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    private fun onChangeViewModelOccupiedAreaRange(occupiedAreaRange: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    private fun onChangeViewModelOrientationChecks(orientationChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
    }

    private fun onChangeViewModelStructureChecks(structureChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
    }

    private fun onChangeViewModelDisplays(displays: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        return true
    }

    private fun onChangeViewModelRoomLayoutChecks(roomLayoutChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        return true
    }

    private fun onChangeViewModelSaveConditionVariable(saveConditionVariable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        return true
    }

    private fun onChangeViewModelSortText(sortText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        return true
    }

    private fun onChangeViewModelRentConditionChecks(rentConditionChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
        }
        return true
    }

    private fun onChangeViewModelWalkTime(walkTime: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
        }
        return true
    }

    private fun onChangeViewModelSearchButtonVariable(searchButtonVariable: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20000L
        }
        return true
    }

    private fun onChangeViewModelBuildingTypeChecks(buildingTypeChecks: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
        }
        return true
    }

    private fun onChangeViewModelRentRange(rentRange: ModifyCheckLiveData?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
        }
        return true
    }

    /**
     * Only the toolbar is located by id rather than by tag. Its index 36 must match the os[36]
     * cast in the constructor.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 36)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set by id.
        return false
    }
}
