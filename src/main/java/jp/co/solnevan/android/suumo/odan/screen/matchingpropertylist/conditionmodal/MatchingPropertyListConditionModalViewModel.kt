/*
 * Backs a modal for editing matching-property search conditions: it turns the current `conditions`
 * into selection states for the property-type and room-layout pickers and fetches a hit count for
 * them. The caller must assign `conditions` before calling `publishTypes`, `publishRoomLayout` or
 * `scheduleHitCountUpdate`, because all three read it. A count request waits 500 ms on the
 * main-thread handler, then swaps the observed repository LiveData for a new one. `parse` turns
 * each count result into loading, count-text and enabled states. `onCleared` drops any pending
 * request and stops observing the count source.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.odan.constants.MatchingPropertyListConditionConstants
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil

/**
 * The repository supplies count LiveData that this class observes with `observeForever`, so the
 * class must remove that observer itself; the UI cannot do it through a lifecycle owner.
 */
class MatchingPropertyListConditionModalViewModel(
    application: Application,
    private val countRepository: MatchingPropertyListCountRepository,
    val analytics: MatchingPropertyListConditionModalAnalytics
) : AndroidViewModel(application) {

    companion object {
        /**
         * Stands in for the hit count until one arrives.
         */
        private const val DEFAULT_VALUE = "-"
    }

    /**
     * These item classes have mutable `var` fields, so code holding one of these items can change
     * its code or label.
     */
    data class OccupiedAreaItem(var code: String, var label: String)
    data class PriceItem(var code: String, var label: String)
    data class WalkTimeItem(var code: String, var label: String)
    data class BuildingAgeItem(var code: String, var label: String)

    /**
     * All four types start unselected, in the same order `publishTypes` uses; the list is built on
     * first read.
     */
    val typeChoices by lazy {
        arrayOf(PropertyType.UsedMansion, PropertyType.NewHouse, PropertyType.UsedHouse, PropertyType.Land)
            .map { property ->
                MatchingPropertyListConditionModalTypeView.TypeItem.Item(
                    property.value,
                    false
                )
            }
    }

    /**
     * Codes "1" to "6", all unselected; `publishRoomLayout` builds its own items rather than
     * reusing these.
     */
    val roomLayoutChoices by lazy {
        arrayOf(
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "1",
                isSelected = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "2",
                isSelected = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "3",
                isSelected = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "4",
                isSelected = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "5",
                isSelected = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "6",
                isSelected = false
            )
        ).toList()
    }

    /**
     * Slider choices, in the order of the condition constants. Slider positions are indexes into
     * these lists.
     */
    val priceItems: List<PriceItem> by lazy {
        MatchingPropertyListConditionConstants.priceRanges.map { (code, label) -> PriceItem(code, label) }
    }
    /**
     * Built the same way as `priceItems`, one item per entry of the floor-area constants.
     */
    val occupiedAreaItems: List<OccupiedAreaItem> by lazy {
        MatchingPropertyListConditionConstants.floorAreas.map { (code, label) -> OccupiedAreaItem(code, label) }
    }
    /**
     * Unlike the two lists above, this property is a `Lazy` object and not a delegated list, so
     * readers go through `.value` to get the items.
     */
    val walkTimeItems = lazy {
        MatchingPropertyListConditionConstants.walkMinutes.map { (code, label) -> WalkTimeItem(code, label) }
    }
    /**
     * The loader's result is cast to a list of `BuildingAgeItem` without checking its elements, so
     * a wrong element type shows up only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    val buildingAgeItems = lazy { ConditionModalLoader(0).invoke() as List<BuildingAgeItem> }

    /**
     * Reading this or `conditions` before assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var type: MatchingPropertyListConditionModalType
    /**
     * The current search conditions. The count task reads this property when it runs, not when it
     * is scheduled, so edits made inside the 500 ms wait are included.
     */
    lateinit var conditions: MatchingPropertyListRequestDto
    /**
     * Starts as "-" and nothing in this class writes it afterwards.
     */
    var defaultValue = DEFAULT_VALUE
    var isSearchCurrentLocation = false
    /**
     * The last hit count as text, "-" until a count arrives.
     */
    var totalHit = DEFAULT_VALUE

    /**
     * Each MutableLiveData is paired with a LiveData view of the same object; the views are
     * exposed for observers, while writes go through the mutable field.
     */
    val _modalType = MutableLiveData<MatchingPropertyListConditionModalType>()
    val modalType: LiveData<MatchingPropertyListConditionModalType> = _modalType
    val _priceLabel = MutableLiveData<MatchingPropertyListConditionModalSliderView.SliderLabelItem>()
    val priceLabel: LiveData<MatchingPropertyListConditionModalSliderView.SliderLabelItem> = _priceLabel
    val _priceSlider = MutableLiveData<MatchingPropertyListConditionModalSliderView.SliderItem>()
    val priceSlider: LiveData<MatchingPropertyListConditionModalSliderView.SliderItem> = _priceSlider
    val _occupiedAreaLabel = MutableLiveData<MatchingPropertyListConditionModalSliderView.SliderLabelItem>()
    val occupiedAreaLabel: LiveData<MatchingPropertyListConditionModalSliderView.SliderLabelItem> = _occupiedAreaLabel
    val _occupiedAreaSlider = MutableLiveData<MatchingPropertyListConditionModalSliderView.SliderItem>()
    val occupiedAreaSlider: LiveData<MatchingPropertyListConditionModalSliderView.SliderItem> = _occupiedAreaSlider
    val _walkTimeLabel = MutableLiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem>()
    val walkTimeLabel: LiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem> = _walkTimeLabel
    val _walkTimeSlider = MutableLiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem>()
    val walkTimeSlider: LiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem> = _walkTimeSlider
    val _bus = MutableLiveData<Boolean>()
    val bus: LiveData<Boolean> = _bus
    val _buildingAgeLabel = MutableLiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem>()
    val buildingAgeLabel: LiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderLabelItem> = _buildingAgeLabel
    val _buildingAgeSlider = MutableLiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem>()
    val buildingAgeSlider: LiveData<MatchingPropertyListConditionModalSingleSliderView.SingleSliderItem> = _buildingAgeSlider
    val _search = MutableLiveData<MatchingPropertyListRequestDto>()
    val search: LiveData<MatchingPropertyListRequestDto> = _search
    val _closeEvent = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    /**
     * Holds the four type selections built by `publishTypes`.
     */
    private val mutableTypeItems = MutableLiveData<MatchingPropertyListConditionModalTypeView.TypeItem>()
    val typeItems: LiveData<MatchingPropertyListConditionModalTypeView.TypeItem> = mutableTypeItems
    /**
     * Set only on a successful count, so after an error it keeps the previous number.
     */
    private val mutableHitCount = MutableLiveData<Int>()
    val hitCount: LiveData<Int> = mutableHitCount
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    /**
     * The formatted count label, updated only on success; it stays unset until the first
     * successful count.
     */
    val _count = MutableLiveData<String>()
    val count: LiveData<String> = _count
    /**
     * Drives whether the action can be taken: true only for a successful count above zero, false
     * on error.
     */
    val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = mutableEnabled
    private val mutableRoomLayout =
        MutableLiveData<MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem>()
    val roomLayout: LiveData<MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem> =
        mutableRoomLayout

    private val mutableSearchCondition = MutableLiveData<MatchingPropertyListRequestDto>()
    val searchCondition: LiveData<MatchingPropertyListRequestDto> = mutableSearchCondition
    private val mutableOccupiedAreaSelection = MutableLiveData<OccupiedAreaItem>()
    val occupiedAreaSelection: LiveData<OccupiedAreaItem> = mutableOccupiedAreaSelection
    private val mutablePriceSelection = MutableLiveData<PriceItem>()
    val priceSelection: LiveData<PriceItem> = mutablePriceSelection
    private val mutableWalkTimeSelection = MutableLiveData<WalkTimeItem>()
    val walkTimeSelection: LiveData<WalkTimeItem> = mutableWalkTimeSelection
    private val mutableBuildingAgeSelection = MutableLiveData<BuildingAgeItem>()
    val buildingAgeSelection: LiveData<BuildingAgeItem> = mutableBuildingAgeSelection
    /**
     * Written by `parse` when handling a result throws; it then holds an error message with the
     * response appended.
     */
    val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage
    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError
    /**
     * Set to false only in the exception branch of `parse`; nothing here sets it to true.
     */
    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult

    /** Handler on main thread. */
    private val handler = Handler(Looper.getMainLooper())

    /** The count source being observed, and its observer. */
    private var countSource: LiveData<Result<Int>>? = null
    /**
     * Kept as one instance because `removeObserver` needs the same object that was passed to
     * `observeForever`.
     */
    private val countObserver = Observer<Result<Int>> { parse(it) }

    /**
     * Marks each type selected when `conditions.types` contains its value, then posts one
     * immutable snapshot. Uses `setValue`, so it must run on the main thread.
     */
    fun publishTypes() {
        val choices = arrayOf(
            MatchingPropertyListConditionModalTypeView.TypeItem.Item(
                PropertyType.UsedMansion.value,
                conditions.types.contains(PropertyType.UsedMansion.value)
            ),
            MatchingPropertyListConditionModalTypeView.TypeItem.Item(
                PropertyType.NewHouse.value,
                conditions.types.contains(PropertyType.NewHouse.value)
            ),
            MatchingPropertyListConditionModalTypeView.TypeItem.Item(
                PropertyType.UsedHouse.value,
                conditions.types.contains(PropertyType.UsedHouse.value)
            ),
            MatchingPropertyListConditionModalTypeView.TypeItem.Item(
                PropertyType.Land.value,
                conditions.types.contains(PropertyType.Land.value)
            )
        )
        // Positions 0 to 3 map to used mansion, new house, used house and land; reordering
        // `choices` reorders the view's slots.
        val typeItem = MatchingPropertyListConditionModalTypeView.TypeItem(
            choices.get(0),
            choices.get(1),
            choices.get(2),
            choices.get(3),
        )
        mutableTypeItems.setValue(typeItem)
    }

    /**
     * Same pattern as `publishTypes` for the six layout codes: code "3" is selected when
     * `conditions.roomLayout` contains "3".
     */
    fun publishRoomLayout() {
        val choices = arrayOf(
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("1"),
                code = "1"
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("2"),
                code = "2"
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("3"),
                code = "3"
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("4"),
                code = "4"
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("5"),
                code = "5"
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                isSelected = conditions.roomLayout.contains("6"),
                code = "6"
            )
        )

        // The six slots take the codes in order: slot 0 is "1" and slot 5 is "6".
        val roomLayoutItem = MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem(
            choices.get(0),
            choices.get(1),
            choices.get(2),
            choices.get(3),
            choices.get(4),
            choices.get(5),
        )

        mutableRoomLayout.setValue(roomLayoutItem)
    }

    /**
     * Runs on the main looper, which `observeForever` requires and which keeps the observer's
     * `setValue` calls on the main thread.
     */
    private val updateHitCountTask = object : Runnable {
        override fun run() {
            // Drops any other pending posts of this task. Calls at 0 ms and 200 ms queue runs at
            // 500 ms and 700 ms; the first run removes the second, so only one fetch is made.
            handler.removeCallbacks(this)

            // The local being declared is not in scope in its own initializer, so `conditions` on
            // the right is the class property.
            val conditions = MatchingPropertyConditionUtil.toCountRequest(conditions)

            // Detaches the previous source first, so results still arriving from an older request
            // never reach `parse` and only the newest request updates the UI.
            countSource?.removeObserver(countObserver)
            countSource = countRepository.fetchCount(conditions).also {
                it.observeForever(countObserver)
            }
        }
    }

    /**
     * Posts without clearing earlier posts; see the note on `removeCallbacks` in the task for how
     * repeated calls collapse into one fetch.
     */
    fun scheduleHitCountUpdate() {
        handler.postDelayed(updateHitCountTask, 500)
    }

    /**
     * Called on the main thread by the observer. Result kinds other than success and error change
     * nothing.
     */
    private fun parse(response: Result<Int>) {
        try {
            when (response) {
                is Result.Success -> {
                    // A null payload counts as zero hits.
                    val count = response.data ?: 0
                    mutableLoading.value = false
                    totalHit = count.toString()
                    mutableHitCount.value = count
                    // `totalHit` goes into the string resource as its argument; a count of 12
                    // passes "12".
                    _count.value = getViewModelFormattedString(R.string.label_ui_matchingpropertylist_condition_modal_count, totalHit)
                    // A count of 0 gives false and 12 gives true.
                    mutableEnabled.value = (count > 0)
                }
                is Result.Error -> {
                    // An error clears loading and disables the action but keeps the previous
                    // `totalHit`, `hitCount` and count label.
                    mutableLoading.value = false
                    mutableEnabled.value = false
                }
                else -> Unit
            }
        } catch (ignored: Exception) {
            // Any exception thrown while applying the result ends loading and records a failed
            // result.
            mutableLoading.value = false
            mutableResult.value = false
            _title.value =
                "正しい応答を取得できませんでした${response}"
        }
    }

    /**
     * Removes the pending task before detaching the observer; otherwise a post still queued could
     * run later and attach a new observer that nothing removes.
     */
    override fun onCleared() {
        handler.removeCallbacks(updateHitCountTask)
        countSource?.removeObserver(countObserver)
        countSource = null
        super.onCleared()
    }
}
