/*
 * Holds the editable search conditions for a property-matching screen and turns input from the
 * area, type, price, room layout, walk time, floor area, building age and bus controls into
 * changes on one shared request object. startWithConditions must run before anything else. It
 * stores the request, creates the router and builds the code/label lists that slider indexes point
 * into, and every other member reads the lateinit conditions. On a valid input, each listener or
 * toggle writes the chosen codes into conditions, pushes a label object through LiveData for the
 * view, and calls scheduleHitCount. scheduleHitCount fetches a match count through the use case
 * after a delay and shows it in the footer. search hands the final conditions back to the calling
 * activity as its result, while openArea launches the area screen and routes the chosen prefecture
 * codes into updatePrefectures.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView.SingleSliderLabelItem
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView.SliderLabelItem
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsToggleView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsTypeView

/**
 * ViewModel for the matching property conditions screen.
 */
class MatchingPropertyConditionsViewModel(
    application: Application,
    val analytics: MatchingPropertyConditionsAnalytics,
    private val useCase: MatchingPropertyConditionsUseCase
) : BaseViewModel<MatchingPropertyListRequestDto>(application) {
    /**
     * The request being edited; every setter below mutates or replaces it in place. Reading it
     * before startWithConditions throws UninitializedPropertyAccessException.
     */
    lateinit var conditions: MatchingPropertyListRequestDto

    /**
     * Throws on every call, so the screen has to be started through startWithConditions, which
     * calls the base implementation directly.
     */
    override fun initialize(activity: BaseActivity?, parcelable: MatchingPropertyListRequestDto?) {
        throw NullPointerException()
    }

    /**
     * Set only in startWithConditions; search and the area listener depend on it.
     */
    private lateinit var router: MatchingPropertyConditionRouter

    /**
     * Must be called once before any listener, label update or search, because they all read
     * conditions, router or the item lists set here.
     */
    fun startWithConditions(activity: BaseActivity, conditions: MatchingPropertyListRequestDto) {
        // The base initialize runs first, and conditions is copied from paramDto only after it has
        // run.
        super.initialize(activity, conditions)

        this.conditions = paramDto
        // The router keeps the activity so that search can finish it and openArea can launch from
        // it.
        router = MatchingPropertyConditionRouter(activity)

        // Each map entry becomes one item in iteration order, so a slider index n means the n-th
        // entry; the range and single-slider listeners look items up by that index.
        priceItems = MatchingPropertyListConditionConstants.priceRanges.mapTo(ArrayList()) { PriceItem(it.key, it.value) }
        occupiedAreaItems = MatchingPropertyListConditionConstants.floorAreas.mapTo(ArrayList()) { OccupiedAreaItem(it.key, it.value) }
        walkTimeItems = MatchingPropertyListConditionConstants.walkMinutes.mapTo(ArrayList()) { WalkTimeItem(it.key, it.value) }
        buildingAgeItems = MatchingPropertyListConditionConstants.buildingAges.mapTo(ArrayList()) { BuildingAgeItem(it.key, it.value) }

        // The page-view beacon is sent once per start, after the conditions are in place.
        analytics.trackPvBeacon()
    }

    // ---------- Search

    fun search(footer: Boolean) {
        // Analytics records the conditions as they are at search time, together with whether the
        // footer button triggered the search.
        analytics.trackSearch(conditions, footer)
        // The conditions travel back under the canonical class name as the extra key, the same key
        // openArea uses when passing them forward.
        val intent = Intent().apply {
            putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, conditions)
        }
        // Returning RESULT_OK and finishing closes this screen, so search must be the last call
        // the screen makes.
        router.activity.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    // ---------- Area

    fun updatePrefectures(area: List<String>) {
        // The codes are stored first so that the name lookup and the hit count both see the new
        // area.
        conditions.prefectures = area

        // Codes are resolved to display names by the use case and joined with the separator, so
        // for example two prefectures become one label with the two names joined by that
        // separator.
        _area.value = useCase.findPrefectureNames(conditions.prefectures)
                .joinToString(separator)

        scheduleHitCount()
    }

    /**
     * Tapping the area row logs the tap and opens the area screen; only a successful selection
     * comes back through updatePrefectures.
     */
    inner class AreaViewActionListener : MatchingPropertyConditionsAreaView.ActionListener {
        override fun onActionRequested() {
            analytics.trackArea()

            router.openArea(conditions) {
                updatePrefectures(it)
            }
        }
    }

    val areaListener = AreaViewActionListener()
    private val _area = MutableLiveData<String>()
    val area: LiveData<String> = _area

    // ---------- Type

    fun updateTypeLabel() {
        // A fresh item is built on every call, with each flag derived only from whether its code
        // appears in conditions.types.
        _type.value = MatchingPropertyConditionsTypeView.TypeItem().apply {
                apartment = conditions.types.contains("011")
                mansion = conditions.types.contains("020")
                detachedHouse = conditions.types.contains("021")
                other = conditions.types.contains("030")
        }
    }

    /**
     * Flips one code in or out of the list. For example, with ["020"], toggling "011" gives
     * ["011","020"], and toggling "020" then gives ["011"].
     */
    fun toggleType(type: String) {
        // A new list is built from a copy and sorted, so conditions.types gets a new instance in a
        // stable order instead of being mutated in place.
        conditions.types = mutableListOf<String>()
                .apply {
                    addAll(conditions.types)
                    if (contains(type)) {
                        remove(type)
                    } else {
                        add(type)
                    }
                }
                .sorted()

        updateTypeLabel()

        // Observers learn whether at least one type is chosen; scheduleHitCount uses the same
        // emptiness test to decide whether a count is fetched at all.
        _typesSelected.value = conditions.types.isNotEmpty()

        scheduleHitCount()
    }

    private val _type = MutableLiveData<MatchingPropertyConditionsTypeView.TypeItem>()
    val type: LiveData<MatchingPropertyConditionsTypeView.TypeItem> = _type

    // ---------- Price

    inner class PriceConditionChangeListener : MatchingPropertyConditionsSliderView.OnConditionChangeListener {
        /**
         * Notify index range changed.
         *
         * @param min index of min
         * @param max index of max
         */
        override fun onIndexRangeChanged(min: Int, max: Int) {
            // Both ends must resolve to an item before anything is posted. If min is out of range,
            // neither priceLow nor priceHigh changes. If only max is out of range, priceLow is
            // already written but no label or count update follows.
            SliderLabelItem().also {
                priceItems.getOrNull(min)?.let { item ->
                    if (item.code == "1") {
                        it.topMinText = item.label
                    } else {
                        it.topMinText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_over)}"
                    }
                    conditions.priceLow = item.code

                    priceItems.getOrNull(max)?.let { item ->
                        if (item.code == "9999999") {
                            it.topMaxText = item.label
                        } else {
                            it.topMaxText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_under)}"
                        }
                        conditions.priceHigh = item.code
                        _price.value = it
                        scheduleHitCount()
                    }
                }
            }
        }
    }

    val priceListener = PriceConditionChangeListener()
    /**
     * Filled in startWithConditions; list positions match the price slider indexes.
     */
    var priceItems = arrayListOf<PriceItem>()
    private val _price = MutableLiveData<SliderLabelItem>()
    val price: LiveData<SliderLabelItem> = _price
    /**
     * Mutable and public so the activity can push slider positions; priceIndex exposes the same
     * object read-only.
     */
    val priceSliderState = MutableLiveData<MatchingPropertyConditionsSliderView.SliderItem>()
    val priceIndex: LiveData<MatchingPropertyConditionsSliderView.SliderItem> = priceSliderState

    /**
     * Rebuilds the price label from the codes already stored in conditions, without touching them.
     * Nothing is posted unless both priceLow and priceHigh match an item.
     */
    fun updatePriceLabel() {
        SliderLabelItem().also {
            priceItems.find { item ->
                item.code == conditions.priceLow
            }?.let { item ->
                if (item.code == "1") {
                    it.topMinText = item.label
                } else {
                    it.topMinText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_over)}"
                }

                priceItems.find { item ->
                    item.code == conditions.priceHigh
                }?.let { item ->
                    if (item.code == "9999999") {
                        it.topMaxText = item.label
                    } else {
                        it.topMaxText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_under)}"
                    }
                    _price.value = it
                }
            }
        }
    }

    // ---------- RoomLayout

    fun updateRoomLayoutLabel() {
        // Like the type label, each flag mirrors whether its code is in conditions.roomLayout.
        _roomLayout.value = MatchingPropertyConditionsRoomLayoutView.RoomLayoutItem().apply {
                studio = conditions.roomLayout.contains("1")
                oneRoom = conditions.roomLayout.contains("2")
                oneK = conditions.roomLayout.contains("3")
                oneDK = conditions.roomLayout.contains("4")
                oneLDK = conditions.roomLayout.contains("5")
                twoOrMore = conditions.roomLayout.contains("6")
        }
    }

    /**
     * Uses the same copy, toggle and sort steps as toggleType, but does not update typesSelected.
     */
    fun toggleRoomLayout(roomLayout: String) {
        conditions.roomLayout = mutableListOf<String>()
                .apply {
                    addAll(conditions.roomLayout)
                    if (contains(roomLayout)) {
                        remove(roomLayout)
                    } else {
                        add(roomLayout)
                    }
                }
                .sorted()

        updateRoomLayoutLabel()

        scheduleHitCount()
    }

    private val _roomLayout = MutableLiveData<MatchingPropertyConditionsRoomLayoutView.RoomLayoutItem>()
    val roomLayout: LiveData<MatchingPropertyConditionsRoomLayoutView.RoomLayoutItem> = _roomLayout

    // ---------- WalkTime

    fun updateWalkTimeLabel() {
        // Looks up the stored walkTime code and uses its label. If the code is not in the list,
        // the last item's label is shown, while conditions.walkTime stays unchanged.
        SingleSliderLabelItem().also {
            walkTimeItems.find { item ->
                item.code == conditions.walkTime
            }?.let { item ->
                it.topMaxText = item.label
            } ?: run {
                // Fallback to the last item if it's not found.
                val item = walkTimeItems.last()
                it.topMaxText = item.label
            }
        }.run {
            _walkTime.value = this
        }
    }

    inner class WalkTimeConditionChangeListener : MatchingPropertyConditionsSingleSliderView.OnConditionChangeListener {
        /**
         * Notify value changed.
         *
         * @param index index value
         */
        override fun onMaxIndexChanged(index: Int) {
            // An index outside the list leaves conditions, the label and the count untouched.
            SingleSliderLabelItem().also {
                walkTimeItems.getOrNull(index)?.let { item ->
                    it.topMaxText = item.label
                    conditions.walkTime = item.code
                } ?: run {
                    // Do nothing because target value can not be found.
                    return
                }
            }.apply {
                _walkTime.value = this
                scheduleHitCount()
            }
        }
    }

    data class WalkTimeItem(
            val code: String,
            val label: String
    )

    var walkTimeItems = arrayListOf<WalkTimeItem>()
    val walkTimeListener = WalkTimeConditionChangeListener()
    private val _walkTime = MutableLiveData<SingleSliderLabelItem>()
    val walkTime: LiveData<SingleSliderLabelItem> = _walkTime
    /**
     * Writable slider position for the activity; walkTimeIndex is a read-only view of the same
     * LiveData.
     */
    val walkTimeSliderState = MutableLiveData<MatchingPropertyConditionsSingleSliderView.SingleSliderItem>()
    val walkTimeIndex: LiveData<MatchingPropertyConditionsSingleSliderView.SingleSliderItem> = walkTimeSliderState

    // ---------- OccupiedArea

    data class OccupiedAreaItem(
            val code: String,
            val label: String
    )

    inner class OccupiedAreaConditionChangeListener : MatchingPropertyConditionsSliderView.OnConditionChangeListener {
        /**
         * Notify index range changed.
         *
         * @param min index of min
         * @param max index of max
         */
        override fun onIndexRangeChanged(min: Int, max: Int) {
            // Works like the price listener, but on menMin and menMax, and uses "0" as the bare
            // lowest code.
            SliderLabelItem().also {
                occupiedAreaItems.getOrNull(min)?.let { item ->
                    if (item.code == "0") {
                        it.topMinText = item.label
                    } else {
                        it.topMinText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_over)}"
                    }
                    conditions.menMin = item.code

                    occupiedAreaItems.getOrNull(max)?.let { item ->
                        if (item.code == "9999999") {
                            it.topMaxText = item.label
                        } else {
                            it.topMaxText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_under)}"
                        }
                        conditions.menMax = item.code
                        _occupiedArea.value = it
                        scheduleHitCount()
                    }
                }
            }
        }
    }

    /**
     * Filled in startWithConditions; positions match the floor-area slider indexes.
     */
    var occupiedAreaItems = arrayListOf<OccupiedAreaItem>()
    val occupiedAreaListener = OccupiedAreaConditionChangeListener()
    private val _occupiedArea = MutableLiveData<SliderLabelItem>()
    val occupiedArea: LiveData<SliderLabelItem> = _occupiedArea
    val occupiedAreaSliderState = MutableLiveData<MatchingPropertyConditionsSliderView.SliderItem>()
    val occupiedAreaIndex: LiveData<MatchingPropertyConditionsSliderView.SliderItem> = occupiedAreaSliderState

    /**
     * Rebuilds the floor-area label from the stored menMin and menMax codes. It posts nothing
     * unless both codes are found.
     */
    fun updateOccupiedAreaLabel() {
        SliderLabelItem().also {
            occupiedAreaItems.find { item ->
                item.code == conditions.menMin
            }?.let { item ->
                if (item.code == "0") {
                    it.topMinText = item.label
                } else {
                    it.topMinText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_over)}"
                }

                occupiedAreaItems.find { item ->
                    item.code == conditions.menMax
                }?.let { item ->
                    if (item.code == "9999999") {
                        it.topMaxText = item.label
                    } else {
                        it.topMaxText = "${item.label}${getViewModelString(R.string.label_matching_property_conditions_under)}"
                    }
                    _occupiedArea.value = it
                }
            }
        }
    }

    // ---------- BuildingAge

    fun updateBuildingAgeLabel() {
        // Same lookup-with-fallback as updateWalkTimeLabel; last() again needs a non-empty
        // buildingAgeItems.
        SingleSliderLabelItem().also {
            buildingAgeItems.find { item ->
                item.code == conditions.buildingAge
            }?.let { item ->
                it.topMaxText = item.label
            } ?: run {
                // Fallback to the last item if it's not found.
                val item = buildingAgeItems.last()
                it.topMaxText = item.label
            }
        }.run {
            _buildingAge.value = this
        }
    }

    inner class BuildingAgeConditionChangeListener : MatchingPropertyConditionsSingleSliderView.OnConditionChangeListener {
        /**
         * Notify value changed.
         *
         * @param index index value
         */
        override fun onMaxIndexChanged(index: Int) {
            // An index outside the list leaves everything unchanged; the inline return exits
            // onMaxIndexChanged before anything is posted or scheduled.
            SingleSliderLabelItem().also {
                buildingAgeItems.getOrNull(index)?.let { item ->
                    it.topMaxText = item.label
                    conditions.buildingAge = item.code
                } ?: run {
                    // Do nothing because target value can not be found.
                    return
                }
            }.apply {
                _buildingAge.value = this
                scheduleHitCount()
            }
        }
    }

    data class BuildingAgeItem(
            val code: String,
            val label: String
    )

    var buildingAgeItems = arrayListOf<BuildingAgeItem>()
    val buildingAgeListener = BuildingAgeConditionChangeListener()
    private val _buildingAge = MutableLiveData<SingleSliderLabelItem>()
    val buildingAge: LiveData<SingleSliderLabelItem> = _buildingAge
    val buildingAgeSliderState = MutableLiveData<MatchingPropertyConditionsSingleSliderView.SingleSliderItem>()
    val buildingAgeIndex: LiveData<MatchingPropertyConditionsSingleSliderView.SingleSliderItem> = buildingAgeSliderState

    // ---------- Bus

    inner class BusConditionChangeListener : MatchingPropertyConditionsToggleView.ActionListener {
        /**
         * Notify toggled.
         */
        override fun onToggled() {
            // The posted state is the new one: it is true when bus was "0" or empty and is about
            // to become "1". Any other stored value toggles to "0" and posts false.
            _bus.value = conditions.bus == "0" || conditions.bus.isEmpty()
            // Both branches mutate the same object with apply and assign it back, so conditions
            // keeps its identity.
            conditions = when {
                conditions.bus == "0" || conditions.bus.isEmpty() -> conditions.apply {
                    bus = "1"
                }
                else -> conditions.apply {
                    bus = "0"
                }
            }
            scheduleHitCount()
        }
    }

    private val _bus = MutableLiveData<Boolean>()
    val bus: LiveData<Boolean> = _bus
    /** Posted by the clear button; the activity then asks to confirm the reset. */
    val clearConditionsEvent = MutableLiveData<Event<Unit>>()

    /** The activity and the reset action set the bus state through this. */
    val busToggleState: MutableLiveData<Boolean> get() = _bus

    // ---------- Messages

    private val _typesSelected = MutableLiveData<Boolean>()
    val typesSelected: LiveData<Boolean> = _typesSelected

    /**
     * Every change path ends here. With no type selected, no count is fetched and the footer shows
     * "-" immediately.
     */
    fun scheduleHitCount() {
        if (conditions.types.isNotEmpty()) {
            // Several calls within the delay queue several posts. The first one to run removes the
            // rest, so a burst yields one fetch, using the conditions as they stand when it runs.
            handler.postDelayed(updateHitCountTask, 500)
        } else {
            _footerText.value = getViewModelFormattedString(R.string.label_matching_property_conditions_area_footer_search, "-")
        }
    }

    private val _footerText = MutableLiveData<String>()
    val footerText: LiveData<String> = _footerText

    private val _searchEnabled = MutableLiveData<Boolean>()
    val searchEnabled: LiveData<Boolean> = _searchEnabled

    // ---------- Fields

    private val separator = "、"

    data class PriceItem(
            val code: String,
            val label: String
    )

    // ---------- Timer and task

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs on the main looper. Removing its own pending copies first collapses queued duplicates
     * into this single run.
     */
    private val updateHitCountTask = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)

            // The previous source is detached before a new fetch starts, so an older count cannot
            // overwrite the footer after a newer request.
            countSource?.removeObserver(countObserver)
            // observeForever is not tied to a lifecycle, so the observer must be removed in
            // onCleared.
            countSource = useCase.fetchCount(conditions).also { it.observeForever(countObserver) }
        }
    }

    /** The count source being observed, and its observer. */
    private var countSource: LiveData<Int>? = null
    /**
     * Every emitted count is formatted into the footer text.
     */
    private val countObserver = Observer<Int> { count ->
        _footerText.value = getViewModelFormattedString(R.string.label_matching_property_conditions_area_footer_search, count.toString())
    }

    /**
     * Stops any pending fetch and detaches the forever-observer so that neither keeps this
     * ViewModel reachable after it is cleared.
     */
    override fun onCleared() {
        handler.removeCallbacks(updateHitCountTask)
        countSource?.removeObserver(countObserver)
        countSource = null
        super.onCleared()
    }

    companion object
}

/**
 * Opens the area screen with the conditions; when it returns RESULT_OK with the chosen area,
 * [onSelected] receives the prefecture codes of that area.
 */
fun MatchingPropertyConditionRouter.openArea(conditions: MatchingPropertyListRequestDto, onSelected: (List<String>) -> Unit) {
    // Set before launching, so the result of this launch reaches this handler; a later openArea
    // call replaces it.
    resultHandler = { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A non-OK result or a missing area extra leaves the conditions untouched, because
            // onSelected is never called.
            result.data?.getParcelableExtraCompat(MatchingConditionArea::class.java)?.let { area ->
                onSelected(area.prefectureList.map { it.prefectureCode })
            }
        }
    }
    val intent = Intent(activity, MatchingPropertyConditionsAreaActivity::class.java)
    // The area screen receives the current conditions under the same key that search uses for its
    // result.
    intent.putExtra(MatchingPropertyListRequestDto::class.java.canonicalName, conditions)
    launcher.launch(intent)
}
