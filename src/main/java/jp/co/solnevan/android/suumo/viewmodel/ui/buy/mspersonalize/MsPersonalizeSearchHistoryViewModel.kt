/*
 * Picks the search condition to show on the buy home tab and turns taps on its cassette into
 * beacon events and list-screen transitions. On each resume, load takes the first saved condition
 * with a prefecture and the single code "010", or else the first history entry in category "010",
 * and converts it into a HistoryItem. It compares that item with the repository's currentHistory,
 * ignoring paging-like parameters, and either reuses the stored item or stores the new one and
 * loads its preset data. onCassetteTap reads searchHistoryState, sends one of three beacon events,
 * builds a BuyListParamDto and posts it to the sorted or unsorted list LiveData.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import i5.ResultObserver
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeSearchHistoryView.HistoryItem
import l6.PreferenceConfig
import n8.Resource
import n9.ConditionHistoryUtil
import n9.MyconditionHelper
import o8.PersonalizeSearchHistoryRepository
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import gb.StringUtils
import w8.TransitionData
import java.util.Locale

class MsPersonalizeSearchHistoryViewModel(
    mApplication: Application,
    private val personalizeSearchHistoryRepository: PersonalizeSearchHistoryRepository,
    private val bkRepository: BkRepository,
    private val preferenceConfig: PreferenceConfig
) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {

    /**
     * Read by onCassetteTap; items built by load have visible true when they come from search
     * history and false when they come from a saved condition.
     */
    val searchHistoryState = MutableLiveData<HistoryItem?>()
    val buyListState = MutableLiveData<TransitionData<BuyListParamDto>>()
    val nonSortBuyListState = MutableLiveData<TransitionData<BuyListParamDto>>()
    val sortedBuyListState = MutableLiveData<TransitionData<BuyListParamDto>>()

    val flowTypeState = MutableLiveData<TransitionData<FlowTypeParamDto>>()

    var searchParams: List<Param>? = null  // ビーコン送信に使うパラメータ

    var isLoaded: Boolean = false

    val flowTypeSortedState = MutableLiveData<TransitionData<FlowTypeParamDto>>()

    /**
     * Does nothing unless searchHistoryState holds an item with a request; the beacon is sent
     * before the transition is posted.
     */
    fun onCassetteTap(isNoNewArrival: Boolean) {

        val target = BkRepository.Target.BEACON_KINESIS

        if (searchHistoryState.value?.request == null) return

        var actionType: String

        // isNoNewArrival true always sends the new-arrival event, with action_type telling history
        // and saved condition apart; false sends the my-condition or pre-condition event depending
        // on visible.
        if (isNoNewArrival) {

            actionType = "tap_HistoryCassette_Condition"

            if (searchHistoryState.value
                    ?.visible == true
            ) {
                actionType = "tap_HistoryCassette_history"
            }
            val beaconData = BeaconData(javaClass)
            searchParams?.let {
                beaconData.addParams(it)
            }
            androidx.fragment.app.b_2.d("action_type", actionType, beaconData)
            bkRepository.trackEvent(
                "TabHome_TapNewArrivalCassette",
                beaconData,
                target
            )
        } else {
            if (searchHistoryState.value
                    ?.visible != true
            ) {
                val beaconData = BeaconData(javaClass)
                searchParams?.let {
                    beaconData.addParams(it)
                }
                bkRepository.trackEvent(
                    "TabHome_TapMyConditionCassette",
                    beaconData,
                    target
                )
            } else {
                val beaconData = BeaconData(javaClass).also {
                    searchParams?.let { params ->
                        it.addParams(params)
                    }
                }
                bkRepository.trackEvent(
                    "TabHome_TapPreConditionCassette",
                    beaconData,
                    target
                )
            }
        }

        // The request is already known to be non-null here, so this only reads the same item again
        // as a non-null value.
        val request: HistoryItem = searchHistoryState.value ?: return
        val param = buildBuyListParam(request)
        // Only this path overrides the sort with "11", and its result goes to sortedBuyListState
        // instead of nonSortBuyListState.
        if (isNoNewArrival) {
            param.propertyListRequestDto.sort = "11"
        }

        if (isNoNewArrival) {
            val beaconFlowData = BeaconFlowData()
            // The flow id comes from the request's property type, and the step is the item's
            // prefecture code.
            beaconFlowData.flowId = BeaconParamFactory.typeCode(param.propertyListRequestDto.type)
            beaconFlowData.flowStep = request.prefectureCd
            sortedBuyListState.setValue(TransitionData(param, beaconFlowData))
        } else {
            val beaconFlowData = BeaconFlowData()
            beaconFlowData.flowId = BeaconParamFactory.typeCode(param.propertyListRequestDto.type)
            beaconFlowData.flowStep = request.prefectureCd
            nonSortBuyListState.setValue(TransitionData(param, beaconFlowData))
        }
    }

    /**
     * searchType is read from the minPrice of the current searchHistoryState value, not from the
     * searchHistory argument, and is 0 when no value is set.
     */
    fun buildBuyListParam(searchHistory: HistoryItem): BuyListParamDto {
        val param = BuyListParamDto()
        param.propertyListRequestDto = searchHistory.request
        param.searchType = searchHistoryState.value?.minPrice ?: 0

        // 通勤検索の条件を引き継ぐ
        if (8 == param.searchType) {
            // Receives what load stored for commute history: label holds ekiNm, areaCode holds
            // changeTimesFirst and stationName holds timeNMinFirst.
            param.commuteStationNm = searchHistoryState.value?.label
            param.commuteTime = searchHistoryState.value?.areaCode
            param.transferNumber = searchHistoryState.value?.stationName
        }
        return param
    }

    /**
     * Runs on every ON_RESUME of the lifecycle this observer is registered with, so the condition
     * is recomputed each time the screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun load() {
        // Each saved condition is parsed until one has a non-empty prefecture and its URL yields
        // exactly one code equal to "010"; the match is parsed again below.
        val matchedCondition =
            personalizeSearchHistoryRepository.myconditionDao.selectAll().firstOrNull { myconditionDto ->
                val pair =
                    Pair(MyconditionHelper.parse(personalizeSearchHistoryRepository.context, myconditionDto), myconditionDto)
                val codes = MyconditionHelper.getCodes(pair.second.conditionUrl)
                if (pair.first.prefectureCd.isNullOrEmpty()) {
                    return@firstOrNull false
                } else if (codes.size == 1 && codes[0] == "010") {
                    return@firstOrNull true
                }
                return@firstOrNull false
            }

        // Search history is consulted only when no saved condition matched.
        val currentHistory: HistoryItem? = if (null == matchedCondition) {
            ConditionHistoryUtil.getHistoryList(personalizeSearchHistoryRepository.context, 16).firstOrNull {
                (it as BaibaiJokenHistoryDto).searchCategory == "010"
            }?.let {
                val historyDto = it as BaibaiJokenHistoryDto
                val historyItem = HistoryItem()
                historyItem.visible = true
                historyItem.prefectureCd = historyDto.commutingAreaCd
                // Falls back to the numeric prefecture, zero-padded to two digits, so 3 becomes
                // "03"; Locale.ROOT keeps the digits ASCII.
                if (StringUtils.isEmpty(historyItem.prefectureCd)) {
                    historyItem.prefectureCd =
                        String.format(Locale.ROOT, "%02d", historyDto.todofukenCd)
                }
                // Integer.valueOf throws NumberFormatException when searchKind is not an integer
                // string.
                historyItem.minPrice = Integer.valueOf(historyDto.searchKind)
                // If toListParam yields no propertyListRequestDto, request stays null and the
                // commute fields below are not copied.
                historyItem.request = ConditionHistoryUtil.toListParam(
                    personalizeSearchHistoryRepository.context,
                    historyDto
                ).propertyListRequestDto?.also { propertyListRequestDto ->
                    if (8 == Integer.valueOf(historyDto.searchKind)) {
                        historyItem.label = historyDto.ekiNm
                        historyItem.areaCode = historyDto.changeTimesFirst
                        historyItem.stationName = historyDto.timeNMinFirst
                        propertyListRequestDto.prefectureCd = historyDto.commutingAreaCd
                    }
                }
                historyItem
            }
        } else {
            val parseResult = MyconditionHelper.parse(
                personalizeSearchHistoryRepository.context,
                matchedCondition
            )

            val historyItem = HistoryItem()
            historyItem.visible = false
            historyItem.prefectureCd = parseResult.prefectureCd
            // A saved condition without cities gets 6, one with cities gets 7; buildBuyListParam
            // later uses this value as searchType.
            historyItem.minPrice =
                if (parseResult.request.city.isEmpty()) 6 else 7
            historyItem.request = parseResult.request
            historyItem.request?.sort = matchedCondition.sort
            historyItem
        }

        var isSame = false

        currentHistory?.let {
            val prev = personalizeSearchHistoryRepository.currentHistory.request
            val current = it.request
            if (prev != null && current != null) {

                // P, UPD, GIK and SORT are left out of the comparison; sort is compared separately
                // below.
                val currentParams =
                    current.toParam().toMutableList().filter { param ->
                        !(param.name == "P"
                                || param.name == "UPD"
                                || param.name == "GIK"
                                || param.name == "SORT")
                    }

                val oldParams =
                    prev.toParam().toMutableList().filter { param ->
                        !(param.name == "P"
                                || param.name == "UPD"
                                || param.name == "GIK"
                                || param.name == "SORT")
                    }
                // Counts current parameters that have an old parameter with the same name and
                // value; for example current A=1,B=2 against old A=1,B=3 gives 1, so the
                // conditions differ.
                var matched = 0
                for (p1 in currentParams) {
                    for (p2 in oldParams) {
                        if (p2.name == p1.name && p2.value == p1.value) {
                            matched++
                            break
                        }
                    }
                }

                isSame =
                    currentParams.size == oldParams.size && matched == oldParams.size && current.sort == prev.sort
            }
        }

        val rt: MutableLiveData<Resource<HistoryItem>>
        rt = if (currentHistory == null) {
            MutableLiveData<Resource<HistoryItem>>().also {
                it.setValue(Resource.Empty())
            }
        } else if (isSame && currentHistory.visible == personalizeSearchHistoryRepository.currentHistory.visible) {
            personalizeSearchHistoryRepository.currentHistory.newArrivalOnly = false
            MutableLiveData<Resource<HistoryItem>>().also {
                it.setValue(Resource.Success(personalizeSearchHistoryRepository.currentHistory))
            }
        } else {
            // The new item is stored before its preset data is requested, and newArrivalOnly is
            // set on it only after the PresetData LiveData is created.
            personalizeSearchHistoryRepository.currentHistory = currentHistory
            val presetData = PersonalizeSearchHistoryRepository.PresetData(
                personalizeSearchHistoryRepository.presetDao,
                currentHistory
            ).liveData
            currentHistory.newArrivalOnly = true
            presetData
        }
        // Each call attaches a new ResultObserver for this view model to the LiveData chosen
        // above.
        rt.observeForever(ResultObserver(this, 4))
    }
}
