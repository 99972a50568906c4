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
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.ModifyCheckLiveData
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RangedSelection
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SaveConditionVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SearchButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/**
 * Screen state for the rent conditions form. Coroutines run on the main dispatcher under a
 * supervisor job, and onCleared cancels them.
 */
class RentConditionsViewModel(
        application: Application,
        val countRepository: RentConditionsCountRepository,
        val myconditionRepository: MyconditionRepository,
        val jushoMasterDao: JushoMasterDao,
        val ensenEkiMasterDao: EnsenEkiMasterDao,
        val analytics: RentConditionsAnalytics
) : BaseViewModel<RentConditionsParamDto>(application), CoroutineScope {

    object Options {

        val rentOptions = RentConditionsOptions.rentMinOptions

        sealed class RentConditionOption(val option: Option) {

            class Normal(option: Option) : RentConditionOption(option)

            class Other(option: Option) : RentConditionOption(option)
        }

        /**
         * Entries from rentConditionsOptions come first as Normal, then entries from
         * rentOthersConditionsOptions as Other. The order of each source list is kept.
         */
        val allOptions = RentConditionsOptions.rentConditionsOptions.map {
            RentConditionOption.Normal(it)
        } + RentConditionsOptions.rentOthersConditionsOptions.map {
            RentConditionOption.Other(it)
        }

        val usefulOptions = RentConditionsOptions.usefulConditionsOptions

        val roomLayoutOptions = RentConditionsOptions.roomLayoutOptions

        val buildingTypeOptions = RentConditionsOptions.buildingTypeOptions

        val structureOptions = RentConditionsOptions.structureOptions

        val walkTimeOptions = RentConditionsOptions.walkTimeOptions

        val rentAreaOptions = RentConditionsOptions.areaMinOptions

        val buildingAgeOptions = RentConditionsOptions.buildingAgeOptions

        val orientationOptions = RentConditionsOptions.orientationOptions
    }

    data class Displays(
            val cityGone: Boolean,
            val stationGone: Boolean,
            val sortGone: Boolean,
            val saveGone: Boolean
    )

    /**
     * When a watched condition changes, and the current count offers an expand for this param,
     * that expand is hidden. updateExpandCounts then drops it, and the next getCount call receives
     * it.
     */
    private class ExpandChangeObserver<T>(
            private val viewModel: RentConditionsViewModel,
            private val expandParam: RentConditionCountDto.ExpandParam
    ) : Observer<T> {

        override fun onChanged(v: T) {
            viewModel.openMansionCounter?.let {
                if (it.expands.containsKey(expandParam)) {
                    viewModel.hiddenExpands.add(expandParam)
                }
            }
        }
    }

    /**
     * With a supervisor job, a failing child coroutine does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()

    /**
     * Dispatchers.Main is needed here because fetchCountAfterDelay sets LiveData values directly,
     * and setValue must run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    val conditionOptions = Options

    val displayLive = MutableLiveData<Displays>()

    val sortOptionsLive = MutableLiveData<List<String>>()

    val conditionsLive = ModifyCheckLiveData<List<String>>()

    val usefulConditionsLive = ModifyCheckLiveData<List<String>>()

    val otherConditionsLive = ModifyCheckLiveData<List<String>>()

    val checkedOptionsLive = ModifyCheckLiveData<List<String>>()

    val cityLive = ModifyCheckLiveData<City>()

    val stationLive = ModifyCheckLiveData<List<String>>()

    val rentLive = ModifyCheckLiveData<RangedSelection>()

    val roomLayoutLive = ModifyCheckLiveData<List<String>>()

    val buildingTypeLive = ModifyCheckLiveData<List<String>>()

    val structureLive = ModifyCheckLiveData<List<String>>()

    val orientationLive = ModifyCheckLiveData<List<String>>()

    val walkTimeLive = ModifyCheckLiveData<RangedSelection>()

    val rentAreaLive = ModifyCheckLiveData<RangedSelection>()

    val buildingAgeLive = ModifyCheckLiveData<RangedSelection>()

    val requestMediatorLive = MediatorLiveData<PropertyListRequestDto>()

    val searchStartEvent = MutableLiveData<Event<Boolean>>()

    val countLive = MutableLiveData<RentConditionCountDto?>()

    val sortLive = MutableLiveData<RentConditionCountDto.SortSet?>()

    val expandsLive = MutableLiveData<Map<RentConditionCountDto.ExpandParam, Long>>()

    val isCountLoadingLive = MutableLiveData<Boolean>()

    val expandCountsLive = MutableLiveData<Map<RentConditionCountDto.ExpandParam, Long>?>()

    val saveButtonLive = MutableLiveData<SaveConditionVariable>()

    val searchButtonLive = MutableLiveData<SearchButtonVariable>()

    val lowerLive = MutableLiveData<Option>()

    val upperLive = MutableLiveData<Option>()

    val rangeLive = MutableLiveData<RangedSelection>()

    val otherLive = MutableLiveData<List<Option>?>()

    val resultLive = MutableLiveData<List<String>?>()

    val otherConditionOptions = ArrayList<Option>()

    private val callback by lazy(RentConditionsCallback(this, 1))

    var openMansionCounter: RentConditionCountDto? = null

    /**
     * A LinkedHashSet, so adding the same param twice has no effect and insertion order is kept.
     */
    private val hiddenExpands = LinkedHashSet<RentConditionCountDto.ExpandParam>()

    override fun initialize(activity: BaseActivity?, extraTarget: RentConditionsParamDto?) {
        super.initialize(activity, extraTarget)

        analytics.pageName = flowData.prefectureCode
        analytics.routeType = flowData.sessionId
    }

    init {
        // Every condition LiveData feeds the same request. A change to any one of them updates
        // requestMediatorLive. Each source is added only once, because MediatorLiveData rejects
        // re-adding a source with a different observer.
        requestMediatorLive.addSource(rentLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::rent, Options.rentOptions, 1))

        requestMediatorLive.addSource(cityLive, RentConditionsSaver(requestMediatorLive, this, 0))

        requestMediatorLive.addSource(stationLive, RentConditionsSaver(requestMediatorLive, this, 1))

        requestMediatorLive.addSource(roomLayoutLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::rentRoomLayout, Options.roomLayoutOptions, 2))

        requestMediatorLive.addSource(buildingTypeLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::buildingType, Options.buildingTypeOptions, 2))

        requestMediatorLive.addSource(structureLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::structure, Options.structureOptions, 2))

        requestMediatorLive.addSource(walkTimeLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::walkTime, Options.walkTimeOptions, 0))

        requestMediatorLive.addSource(rentAreaLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::rentArea, Options.rentAreaOptions, 1))

        requestMediatorLive.addSource(buildingAgeLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::buildingAge, Options.buildingAgeOptions, 0))

        requestMediatorLive.addSource(orientationLive, DtoFieldWriter(requestMediatorLive, PropertyListRequestDto::orientation, Options.orientationOptions, 2))

        // Flattens all categories into one list, in category order. This runs once per ViewModel,
        // so entries are not appended twice.
        for (category in RentConditionsOptions.otherConditionCategories) {
            otherConditionOptions.addAll(category.options)
        }
    }

    /**
     * Cancelling here stops a pending fetchCountAfterDelay, so it cannot write LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancel()
    }

    fun updateExpandCounts() {
        // Example: expands {A=10, B=5} with hidden {B} gives {A=10}. With no counter, the value
        // becomes null.
        expandCountsLive.value = openMansionCounter?.expands?.filterKeys { key ->
            key !in hiddenExpands
        }
    }

    fun updateSaveButton() {
        if (!hasInvalidCoordinates()) {
            return
        }
        val variable = SaveConditionVariable(
                getApplication(),
                !myconditionRepository.isDuplicate(
                        ParamUtil.copyPropertyListRequestDto(currentRequest()).apply {
                            // Sets the same gik and count values as saveFilter, so the duplicate
                            // check compares the request in the form it would be saved.
                            gik = "1"
                            count = "20"
                        }
                )
        )
        saveButtonLive.value = variable
    }

    fun updateSearchButton(isLoading: Boolean) {
        val openMansionCounter = openMansionCounter

        // Branch order matters. A current-location search always gets the plain label, even when a
        // count exists.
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
     * Falls back to a new, empty DTO while the mediator has no value. Changes made to that
     * fallback are not kept.
     */
    fun currentRequest(): PropertyListRequestDto = requestMediatorLive.value ?: PropertyListRequestDto()

    fun isCurrentLocationSearch(): Boolean =
            paramDto.searchType == 4

    /**
     * 緯度経度が不正な値かチェック
     */
    fun hasInvalidCoordinates(): Boolean =
            !isCurrentLocationSearch()
                    && paramDto.searchType != 23
                    && !GeoUtil.isValidCoordinateString(
                    currentRequest().latitude.toString(),
                    currentRequest().longitude.toString()
            )

    /**
     * The search-start event fires before the save begins. The beacon is built from
     * currentRequest(), not from saveRequest.
     */
    fun saveFilter() {
        searchStartEvent.value = Event(true)

        val saveRequest = ParamUtil.copyPropertyListRequestDto(currentRequest()).apply {
            gik = "1"
            count = "20"
        }

        myconditionRepository.addCondition(flowData.prefectureCode, saveRequest)
                .observeForever(RentConditionsObserver(this, 1))
        val requestDto = currentRequest()
        val beaconData = analytics.createBeaconData(requestDto).apply {
            params.addAll(BeaconUtil.rentConditionParams(requestDto))
        }
        BkRepository.trackEventBeacon(analytics.repository, "SaveFilter", beaconData)
    }

    /**
     * If the coroutine is cancelled during the one-second delay, no count is fetched and no
     * LiveData changes.
     */
    suspend fun fetchCountAfterDelay(request: PropertyListRequestDto) {
        delay(1000)

        val options = RentConditionsCountRepository.OptionsForCount(
                conditionOptions.rentOptions,
                conditionOptions.walkTimeOptions,
                conditionOptions.rentAreaOptions,
                conditionOptions.buildingAgeOptions
        )

        // hiddenExpands is passed so the count lookup knows which expands are hidden.
        openMansionCounter = countRepository.getCount(request, options, hiddenExpands)

        // The counter must be assigned before these updates, because both read openMansionCounter.
        // The loading flag is cleared last.
        updateExpandCounts()

        updateSearchButton(false)

        isCountLoadingLive.value = false
    }

    companion object {

        /**
         * Returns null instead of -1 when no option has the given code.
         */
        private fun indexOfOption(options: ArrayList<Option>, code: String?): Int? {
            val index = options.indexOfFirst { it.code == code }
            return if (index < 0) null else index
        }

        /**
         * Indices follow the order of options, not of codes. Example: option codes [a, b, c] with
         * codes [c, a] give [0, 2]. Null codes give an empty list.
         */
        fun indicesMatching(options: ArrayList<Option>, codes: List<String>?): ArrayList<Int> {
            return options.withIndex()
                    .filter { (_, option) -> option.code in (codes ?: emptyList()) }
                    .map { it.index }
                    .let { ArrayList(it) }
        }

        fun rangeSelection(options: ArrayList<Option>, codes: List<String>?): RangedSelection {
            // Example: codes [x, z] give RangedSelection(index of x, index of z), and an unknown
            // code gives a null bound. A list of any size other than two gives two null bounds.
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
