/*
 * Holds the state of the rent search-conditions screen: a request DTO in dtoLiveData, index-based
 * selection LiveData that the views edit, and one-shot events that the activity turns into dialogs
 * and screen transitions. Each selection LiveData is registered in init as a source of
 * dtoLiveData, so a value a view writes flows into the request. getCount launches a delayed count
 * fetch on the main dispatcher, and its result in openMansionCounter drives both the expand counts
 * and the search button text. ExpandChangeObserver fills hiddenExpands, which both the displayed
 * expand counts and the count request read. Click handlers read the current request and post Event
 * values.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import android.app.Application
import android.os.Parcelable
import android.text.Html
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.data.Option
import jp.co.solnevan.android.suumo.rent.data.RentConditionCountDto
import jp.co.solnevan.android.suumo.rent.data.RentConditionsOptions
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SaveConditionVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SearchButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.station.data.RentStationParamDto
import kotlin.coroutines.CoroutineContext

class RentConditionsViewModel(
        application: Application,
        val countRepository: RentConditionsCountRepository,
        val myconditionRepository: MyconditionRepository,
        val jushoRepository: JushoMasterDao,
        val ensenEkiRepository: EnsenEkiMasterDao,
        val analytics: RentConditionsAnalytics
) : BaseViewModel<RentConditionsParamDto>(application), CoroutineScope {

    /**
     * Static option lists that the selection indexes point into, so each index is only meaningful
     * against the list registered with it in init.
     */
    object Options {

        val rentOptions = RentConditionsOptions.rentMinOptions

        /**
         * Tags each entry of allOptions with the list it came from, so one index list can cover
         * two kinds of conditions.
         */
        sealed class RentConditionOption(val option: Option) {

            class Normal(option: Option) : RentConditionOption(option)

            class Other(option: Option) : RentConditionOption(option)
        }

        /**
         * Normal entries come first and Other entries follow. With three normal and two other
         * options, indexes 0 to 2 are Normal and indexes 3 and 4 are Other.
         */
        val allOptions = RentConditionsOptions.rentConditionsOptions.map {
            RentConditionOption.Normal(it)
        } + RentConditionsOptions.rentOthersConditionsOptions.map {
            RentConditionOption.Other(it)
        }

        val usefulOptions = RentConditionsOptions.usefulConditionsOptions

        /** The useful-conditions checks (the observer and RentConditionsSaver mode 1 read this name). */
        val layoutOptions = usefulOptions

        val roomLayoutOptions = RentConditionsOptions.roomLayoutOptions

        val rentRoomLayoutOptions = roomLayoutOptions

        val buildingTypeOptions = RentConditionsOptions.buildingTypeOptions

        val structureOptions = RentConditionsOptions.structureOptions

        val walkTimeOptions = RentConditionsOptions.walkTimeOptions

        val rentAreaOptions = RentConditionsOptions.areaMinOptions

        val buildingAgeOptions = RentConditionsOptions.buildingAgeOptions

        val orientationOptions = RentConditionsOptions.orientationOptions
    }

    /**
     * Visibility flags for the city, station, sort and save rows, where true means the row is
     * gone.
     */
    data class Displays(
            val cityGone: Boolean,
            val stationGone: Boolean,
            val sortGone: Boolean,
            val saveGone: Boolean
    )

    /**
     * Observer that hides one expand suggestion once the condition it belongs to has changed.
     */
    class ExpandChangeObserver<T>(
            private val viewModel: RentConditionsViewModel,
            private val expandParam: RentConditionCountDto.ExpandParam
    ) : Observer<T> {

        /**
         * Acts only when a count is loaded and that count holds an entry for expandParam. Nothing
         * in this class removes a param once it is added, so a hidden expand stays hidden, and the
         * next getCount call receives it.
         */
        override fun onChanged(v: T) {
            viewModel.openMansionCounter?.let {
                if (it.expands.containsKey(expandParam)) {
                    viewModel.hiddenExpands.add(expandParam)
                }
            }
        }
    }

    /**
     * A SupervisorJob keeps one failing count coroutine from cancelling the others started in this
     * scope.
     */
    private val job = SupervisorJob()

    /**
     * The Main dispatcher lets the count coroutine assign LiveData.value directly, which must
     * happen on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val conditionOptions = Options

    /** Same object as [conditionOptions]; the observer and the savers read it under this name. */
    val options = Options

    /** The other-condition options of every category, flattened in category order. */
    val optionList: ArrayList<Option>
        get() = otherConditionOptions

    /**
     * Nothing in this class writes to this, so its value comes from elsewhere.
     */
    val displaysLiveData = MutableLiveData<Displays>()

    /** Sort choices for the current request (RentConditionsCallback kind 1 builds them). */
    val sortOptionsLiveData = MutableLiveData<List<Option>>()

    // Display texts of the picked station / city / other conditions / sort ("指定なし" when none).
    val stationNameDisplay = MutableLiveData<String>()

    val cityNameDisplay = MutableLiveData<String>()

    val othersNameLive = MutableLiveData<String>()

    val sortNameLive = MutableLiveData<String>()

    // Selections as indexes into the option lists. RentConditionsObserver fills them from the
    // request; the views write them back; the sources added in init write them into the request.
    // ModifyCheckLiveData drops equal values, which ends the request -> selection -> request round.
    val rentSelectionLive = ModifyCheckLiveData<RangedSelection>()

    /** Indexes into [Options.allOptions] (Normal -> rentConditions, Other -> others). */
    val rentConditionIndexes = ModifyCheckLiveData<List<Int>>()

    /** Indexes into [Options.layoutOptions] (useful conditions, kept in others). */
    val othersIndexLive = ModifyCheckLiveData<List<Int>>()

    val rentRoomLayoutIndexes = ModifyCheckLiveData<List<Int>>()

    val buildingTypeIndexes = ModifyCheckLiveData<List<Int>>()

    val structureIndexes = ModifyCheckLiveData<List<Int>>()

    val orientationIndexes = ModifyCheckLiveData<List<Int>>()

    val walkTimeIndex = ModifyCheckLiveData<Int?>()

    val rentAreaSelection = ModifyCheckLiveData<RangedSelection>()

    val buildingAgeIndex = ModifyCheckLiveData<Int?>()

    /** The request being edited. */
    val dtoLiveData = MediatorLiveData<PropertyListRequestDto>()

    /** Progress dialog while a condition is saved (true = show). */
    val progressEvent = MutableLiveData<Event<Boolean>>()

    /** The condition was saved (the activity shows the save dialog). */
    val completeEvent = MutableLiveData<Event<Unit>>()

    /** Alert dialog message. */
    val errorMessageEvent = MutableLiveData<Event<String>>()

    // Screen transitions, one per RentConditionsEventHandler kind.
    val sortLiveData = MutableLiveData<Event<Pair<List<String>, Int>>>()

    val otherConditionsLiveData = MutableLiveData<Event<RentOtherConditionsParamDto>>()

    val resultLiveData = MutableLiveData<Event<PropertyListRequestDto>>()

    val clearDialogLiveData = MutableLiveData<Event<Unit>>()

    val stationLiveData = MutableLiveData<Event<RentStationParamDto>>()

    val cityLiveData = MutableLiveData<Event<RentCityParamDto>>()

    /**
     * Read by refreshConditions, so the search button keeps its loading text during a refresh.
     */
    val isCountLoadingLive = MutableLiveData<Boolean>()

    /** Loading flag of the hit count (the layout shows the count as loading while true). */
    val loadingLive: MutableLiveData<Boolean>
        get() = isCountLoadingLive

    /**
     * Null when no count is loaded. Otherwise it holds the counter's expand map minus the hidden
     * params.
     */
    val expandCountsLive = MutableLiveData<Map<RentConditionCountDto.ExpandParam, Long>?>()

    val saveButtonLive = MutableLiveData<SaveConditionVariable>()

    val searchButtonLive = MutableLiveData<SearchButtonVariable>()

    /**
     * Filled once in init, and never cleared.
     */
    val otherConditionOptions = ArrayList<Option>()

    /**
     * Created during construction with this, so it must not read state until initialize has run.
     */
    private val sortOptionsCallback = RentConditionsCallback(this, 1)

    /**
     * The last count result. resetCount sets it to null, which makes the search button fall back
     * to its default text.
     */
    var openMansionCounter: RentConditionCountDto? = null

    /**
     * Insertion-ordered and free of duplicates, so one param added twice is hidden once.
     */
    private val hiddenExpands = LinkedHashSet<RentConditionCountDto.ExpandParam>()

    /**
     * The analytics fields come from flowData, so they are set only after the base initialization.
     */
    override fun initialize(activity: BaseActivity?, extraTarget: RentConditionsParamDto?) {
        super.initialize(activity, extraTarget)

        analytics.pageName = flowData.prefectureCode
        analytics.routeType = flowData.sessionId
    }

    /**
     * Each source links one selection LiveData to one field of the request. Code that changes a
     * selection must keep its option list the same as the one named here, or the indexes point at
     * the wrong codes.
     */
    init {
        dtoLiveData.addSource(rentSelectionLive, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::rent, Options.rentOptions, 1))

        dtoLiveData.addSource(rentConditionIndexes, RentConditionsSaver(dtoLiveData, this, 0))

        dtoLiveData.addSource(othersIndexLive, RentConditionsSaver(dtoLiveData, this, 1))

        dtoLiveData.addSource(rentRoomLayoutIndexes, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::rentRoomLayout, Options.roomLayoutOptions, 2))

        dtoLiveData.addSource(buildingTypeIndexes, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::buildingType, Options.buildingTypeOptions, 2))

        dtoLiveData.addSource(structureIndexes, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::structure, Options.structureOptions, 2))

        dtoLiveData.addSource(walkTimeIndex, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::walkTime, Options.walkTimeOptions, 0))

        dtoLiveData.addSource(rentAreaSelection, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::rentArea, Options.rentAreaOptions, 1))

        dtoLiveData.addSource(buildingAgeIndex, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::buildingAge, Options.buildingAgeOptions, 0))

        dtoLiveData.addSource(orientationIndexes, DtoFieldWriter(dtoLiveData, PropertyListRequestDto::orientation, Options.orientationOptions, 2))

        // Categories are appended in their order, so an option's position in otherConditionOptions
        // depends on every category before it.
        for (category in RentConditionsOptions.otherConditionCategories) {
            otherConditionOptions.addAll(category.options)
        }
    }

    /**
     * Cancelling the context cancels job, which stops any pending count fetch once the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    /**
     * Example: expands {A:3, B:5} with hiddenExpands {B} publishes {A:3}. A null counter publishes
     * null.
     */
    fun updateExpandCounts() {
        @Suppress("UNCHECKED_CAST")
        expandCountsLive.value = (openMansionCounter?.expands as Map<RentConditionCountDto.ExpandParam, Long>?)
                ?.filterKeys { key -> key !in hiddenExpands }
    }

    /**
     * When hasInvalidCoordinates is false, the method returns before building a button, so
     * saveButtonLive keeps its previous value.
     */
    fun updateSaveButton() {
        if (!hasInvalidCoordinates()) {
            return
        }
        // The duplicate check runs against a copy with gik "1" and count "20", the same values
        // saveFilter applies, so it compares the same form that would be stored. The second
        // argument is true when no equal saved condition exists.
        val variable = SaveConditionVariable(
                getApplication(),
                !myconditionRepository.isDuplicate(
                        ParamUtil.copyPropertyListRequestDto(currentRequestDto()).apply {
                            gik = "1"
                            count = "20"
                        }
                )
        )
        saveButtonLive.value = variable
    }

    /**
     * The branches are tried in order, so a current-location search shows the plain label even
     * when a count is loaded. Example: with a count whose total is 120, not in a current-location
     * search and not loading, the label is formatted with 120.
     */
    fun updateSearchButton(isLoading: Boolean) {
        val openMansionCounter = openMansionCounter

        val variable = when {
            // 現在地検索の場合は通常の検索ボタンの文言とする
            isCurrentLocationSearch() -> SearchButtonVariable(
                    getApplication<Application>().getString(
                            R.string.label_common_search_button
                    )
            )
            // 検索カウントが存在し、カウント中以外はカウントに応じた文言
            openMansionCounter != null && !isLoading -> SearchButtonVariable(
                    Html.fromHtml(
                            getApplication<Application>().getString(
                                    R.string.label_rent_conditions_hits_count_with_button,
                                    openMansionCounter.total
                            ),
                            Html.FROM_HTML_MODE_COMPACT
                    )
            )

            else -> // カウント中及び物件数が取得できない場合の文言
                SearchButtonVariable(
                        Html.fromHtml(
                                getApplication<Application>().getString(
                                        R.string.label_rent_conditions_hits_count_with_button_default
                                ),
                                Html.FROM_HTML_MODE_COMPACT
                        )
                )
        }
        searchButtonLive.value = variable
    }

    /**
     * When dtoLiveData holds no value, each call returns a new empty DTO, so changes made to the
     * result are not kept.
     */
    fun currentRequestDto(): PropertyListRequestDto = dtoLiveData.value ?: PropertyListRequestDto()

    fun isCurrentLocationSearch(): Boolean =
            paramDto.searchType == 4

    /**
     * 緯度経度が不正な値かチェック
     */
    fun hasInvalidCoordinates(): Boolean =
            !isCurrentLocationSearch()
                    && paramDto.searchType != 23
                    && !GeoUtil.isValidCoordinateString(
                    currentRequestDto().latitude.toString(),
                    currentRequestDto().longitude.toString()
            )

    /**
     * The search-start event fires before the save begins. The beacon is built from
     * currentRequestDto(), not from saveRequest.
     */
    fun saveFilter() {
        // The progress dialog is shown before the repository call starts.
        progressEvent.value = Event(true)

        val saveRequest = ParamUtil.copyPropertyListRequestDto(currentRequestDto()).apply {
            gik = "1"
            count = "20"
        }

        // addCondition returns a LiveData, and RentConditionsObserver receives its result.
        myconditionRepository.addCondition(flowData.prefectureCode, saveRequest)
                .observeForever(RentConditionsObserver(this, 1))
        val requestDto = currentRequestDto()
        val beaconData = analytics.createBeaconData(requestDto).apply {
            params.addAll(BeaconUtil.rentConditionParams(requestDto))
        }
        BkRepository.trackEventBeacon(analytics.repository, "SaveFilter", beaconData)
    }

    /**
     * The count request is sent only after a one-second wait on the caller's coroutine.
     */
    suspend fun fetchCountAfterDelay(request: PropertyListRequestDto) {
        delay(1000)

        val options = RentConditionsCountRepository.OptionsForCount(
                conditionOptions.rentOptions,
                conditionOptions.walkTimeOptions,
                conditionOptions.rentAreaOptions,
                conditionOptions.buildingAgeOptions
        )

        // openMansionCounter must be assigned before the two update calls below, because both of
        // them read it.
        openMansionCounter = countRepository.getCount(request, options, hiddenExpands)

        updateExpandCounts()

        updateSearchButton(false)

        // The loading flag is cleared last, after the button already shows the new count.
        isCountLoadingLive.value = false
    }

    /** Sort list in rent-price order (current-location search, RentConditionsCallback kind 1). */
    fun isRentSortMode(): Boolean = isCurrentLocationSearch()

    /**
     * True when the request carries no location (coordinate) condition, so it can be saved as a
     * condition; the activity hides the save row otherwise (same test as [hasInvalidCoordinates]).
     */
    fun isEmptyConditions(): Boolean = hasInvalidCoordinates()

    /** Re-reads what depends on the whole request: sort choices, save button, search button. */
    fun refreshConditions() {
        // The callback's result is cast to List<Option> without a check.
        @Suppress("UNCHECKED_CAST")
        sortOptionsLiveData.value = sortOptionsCallback.invoke() as List<Option>
        updateSaveButton()
        updateSearchButton(isCountLoadingLive.value == true)
    }

    /** The count is fetched again after every change of the request (fetchCountAfterDelay debounces). */
    fun isCountLoaded(): Boolean = false

    /**
     * Clearing the counter also empties the expand counts, because updateExpandCounts then
     * publishes null.
     */
    fun resetCount() {
        openMansionCounter = null
        updateExpandCounts()
    }

    /**
     * Changes only the button text. isCountLoadingLive is left as it is.
     */
    fun setCountLoading(isLoading: Boolean) {
        updateSearchButton(isLoading)
    }

    /**
     * Sets the flag and the button together, so refreshConditions later reads the same loading
     * state.
     */
    fun setLoading(isLoading: Boolean) {
        isCountLoadingLive.value = isLoading
        updateSearchButton(isLoading)
    }

    /**
     * Each call launches its own coroutine in this ViewModel's scope, and onCleared cancels all of
     * them.
     */
    fun getCount(request: PropertyListRequestDto) {
        launch { fetchCountAfterDelay(request) }
    }

    fun rentRangedSelectionOf(options: ArrayList<Option>, codes: List<String>?): RangedSelection =
            rangeSelection(options, codes)

    fun indexListOf(options: ArrayList<Option>, codes: List<String>?): List<Int> =
            indicesMatching(options, codes)

    fun indexOf(options: ArrayList<Option>, code: String?): Int? = indexOfOption(options, code)

    // Click handlers of the layout (RentRentconditionsBindingImpl.onViewClicked).
    fun onSearchClicked() {
        // The request is copied with page and count set to empty strings before it is sent to the
        // result screen.
        val search = ParamUtil.copyPropertyListRequestDto(currentRequestDto()).apply {
            page = ""
            count = ""
        }
        resultLiveData.value = Event(search)
    }

    fun onStationClicked() {
        stationLiveData.value = Event(RentStationParamDto(currentRequestDto(), RentStationParamDto.Mode.CONFIGURE))
    }

    fun onCityClicked() {
        cityLiveData.value = Event(RentCityParamDto(currentRequestDto(), RentCityParamDto.Mode.CONFIGURE))
    }

    fun onClearClicked() {
        clearDialogLiveData.value = Event(Unit)
    }

    fun onOtherConditionsClicked() {
        otherConditionsLiveData.value = Event(RentOtherConditionsParamDto(currentRequestDto(), true))
    }

    /**
     * Example: sort codes [a, b, c] with the request sorted by b posts the labels and index 1.
     * When nothing matches, or the list is empty, the index is -1.
     */
    fun onSortClicked() {
        val options = sortOptionsLiveData.value.orEmpty()
        val selected = options.indexOfFirst { it.code == currentRequestDto().sort }
        sortLiveData.value = Event(options.map { it.label } to selected)
    }

    fun onSaveConditionClicked() {
        saveFilter()
    }

    companion object {

        /**
         * Returns the first index whose code matches. A missing or null code with no match gives
         * null instead of -1.
         */
        fun indexOfOption(options: ArrayList<Option>, code: String?): Int? {
            val index = options.indexOfFirst { it.code == code }
            return if (index < 0) null else index
        }

        /**
         * The result follows the options order, not the codes order, and each option appears at
         * most once. Example: codes [a, b, c] with requested [c, a] gives [0, 2], while null codes
         * give an empty list.
         */
        fun indicesMatching(options: ArrayList<Option>, codes: List<String>?): ArrayList<Int> {
            return options.withIndex()
                    .filter { (_, option) -> option.code in (codes ?: emptyList()) }
                    .map { it.index }
                    .let { ArrayList(it) }
        }

        /**
         * Only a list of exactly two codes is read as a lower and upper bound, and each bound
         * becomes null when its code is not found. Example: ["x"] gives (null, null).
         */
        fun rangeSelection(options: ArrayList<Option>, codes: List<String>?): RangedSelection {
            return if (codes != null && codes.size == 2) {
                RangedSelection(
                        indexOfOption(options, codes[0]),
                        indexOfOption(options, codes[1])
                )
            } else {
                RangedSelection(null, null)
            }
        }
    }
}
