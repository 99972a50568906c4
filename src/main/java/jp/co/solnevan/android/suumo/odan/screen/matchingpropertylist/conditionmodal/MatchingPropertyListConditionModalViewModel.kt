package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil

class MatchingPropertyListConditionModalViewModel(
    application: Application,
    private val countRepository: MatchingPropertyListCountRepository,
    val analytics: MatchingPropertyListConditionModalAnalytics
) : AndroidViewModel(application) {

    companion object {
        /**
         * Marks the no-choice entry that ends the price and walk time lists.
         */
        private const val DEFAULT_VALUE = "-"
    }

    data class OccupiedAreaItem(var code: String, var label: String)
    data class PriceItem(var code: String, var label: String)
    data class WalkTimeItem(var code: String, var label: String)
    data class BuildingAgeItem(var code: String, var label: String)

    /**
     * Every type starts unchecked. The real state comes from publishTypes.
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
     * Every layout starts unchecked. The real state comes from publishRoomLayout.
     */
    val roomLayoutChoices by lazy {
        arrayOf(
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "1",
                checked = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "2",
                checked = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "3",
                checked = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "4",
                checked = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "5",
                checked = false
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                code = "6",
                checked = false
            )
        ).toList()
    }

    /**
     * Every real price uses code "0", and only the trailing no-choice entry carries DEFAULT_VALUE.
     * The list has 37 + 7 + 10 + 2 + 1 = 57 entries, from 0万円 to 1000万円.
     */
    private val priceChoices by lazy {
        (0..36).map { PriceItem("0", "$it万円") }
            .plus((40..100 step 10).map { PriceItem("0", "$it万円") })
            .plus((150..600 step 50).map { PriceItem("0", "$it万円") })
            .plus(listOf(PriceItem("0", "750万円"), PriceItem("0", "1000万円")))
            .plus(PriceItem(DEFAULT_VALUE, MatchingPropertyListConditionModalView.NO_CHOICE))
    }

    /**
     * Every real walk time uses code "0", and only the last entry carries DEFAULT_VALUE. The list
     * has 20 + 6 + 1 = 27 entries.
     */
    private val walkTimeChoices by lazy {
        ((1..20).map { WalkTimeItem("0", "$it分") } +
            listOf(
                WalkTimeItem("0", "25分"),
                WalkTimeItem("0", "30分"),
                WalkTimeItem("0", "35分"),
                WalkTimeItem("0", "40分"),
                WalkTimeItem("0", "45分"),
                WalkTimeItem("0", "60分")
            )).plus(
            WalkTimeItem(
                DEFAULT_VALUE,
                MatchingPropertyListConditionModalView.NO_CHOICE
            )
        )
    }
    /**
     * Both must be assigned before any publish method or the hit count task runs. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var conditionModalType: MatchingPropertyListConditionModalType
    lateinit var conditions: MatchingPropertyListRequestDto
    var defaultValue = DEFAULT_VALUE

    private val mutableBuildingAgeItems = MutableLiveData<List<BuildingAgeItem>>()
    val buildingAgeItems: LiveData<List<BuildingAgeItem>> = mutableBuildingAgeItems

    private val mutableOccupiedAreaItems = MutableLiveData<List<OccupiedAreaItem>>()
    val occupiedAreaItems: LiveData<List<OccupiedAreaItem>> = mutableOccupiedAreaItems

    private val mutableTypeItems = MutableLiveData<MatchingPropertyListConditionModalTypeView.TypeItem>()
    val typeItems: LiveData<MatchingPropertyListConditionModalTypeView.TypeItem> = mutableTypeItems
    private val mutableHitCount = MutableLiveData<Int>()
    val hitCount: LiveData<Int> = mutableHitCount
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    private val mutableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = mutableCount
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
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage
    private val mutableError = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = mutableError
    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = mutableResult
    private val mutablePriceItems = MutableLiveData<List<PriceItem>>()
    val priceItems: LiveData<List<PriceItem>> = mutablePriceItems

    /** Handler on main thread. */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds the type checkboxes from conditions.types. The array order must match the TypeItem
     * constructor arguments.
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
        // The arguments are passed by position, so their order here decides which checkbox each
        // type lands on.
        val typeItem = MatchingPropertyListConditionModalTypeView.TypeItem(
            choices.get(0),
            choices.get(1),
            choices.get(2),
            choices.get(3),
        )
        mutableTypeItems.setValue(typeItem)
    }

    /**
     * Rebuilds the room layout checkboxes for codes "1" to "6", each checked when
     * conditions.roomLayout contains its code.
     */
    fun publishRoomLayout() {
        val choices = arrayOf(
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "1",
                conditions.roomLayout.contains("1")
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "2",
                conditions.roomLayout.contains("2")
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "3",
                conditions.roomLayout.contains("3")
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "4",
                conditions.roomLayout.contains("4")
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "5",
                conditions.roomLayout.contains("5")
            ),
            MatchingPropertyListConditionModalRoomLayoutView.RoomLayoutItem.Item(
                "6",
                conditions.roomLayout.contains("6")
            )
        )

        // The six items are passed by position, so the array order must match the RoomLayoutItem
        // parameters.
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

    private val updateHitCountTask = object : Runnable {
        override fun run() {
            // Any other pending posts of this same runnable are dropped here, so all
            // scheduleHitCountUpdate calls made before the first delayed post fires lead to a
            // single fetch.
            handler.removeCallbacks(this)

            // The right-hand side still reads the class property, because the local is not in
            // scope until it is declared. The request is built when the task runs, not when it was
            // scheduled, so edits made during the delay are included.
            val conditions = MatchingPropertyConditionUtil.toCountRequest(conditions)

            countRepository.fetchCount(conditions).observeForever {
                parse(it)
            }
        }
    }

    /**
     * The handler uses the main looper, so the task, observeForever and the setValue calls in
     * parse all run on the main thread, as LiveData requires. Calls keep stacking posts until the
     * first one runs.
     */
    fun scheduleHitCountUpdate() {
        handler.postDelayed(updateHitCountTask, 500)
    }

    /**
     * Loading is cleared on every path: success, error and a thrown exception.
     */
    private fun parse(response: Result<MatchingPropertyListCountDto>) {
        try {
            response.inSuccessOrError(
                success = {
                    mutableLoading.value = false
                    mutableCount.value = it.count
                    mutableEnabled.value = (it.count > 0)
                },
                error = {
                    mutableLoading.value = false
                    mutableEnabled.value = false
                }
            )
        } catch (ignored: Exception) {
            // An exception thrown while handling the result becomes a failed result and a title.
            // The title ends with the error's message, or with the response itself when that
            // message is missing.
            mutableLoading.value = false
            mutableResult.value = false
            mutableTitle.value =
                "正しい応答を取得できませんでした${(response as? Result.Error)?.throwable?.message ?: response}"
        }
    }
}
