/*
 * Builds the single search-history cassette for the home screen and turns taps on it into
 * list-screen transitions. On each resume, load picks the first saved condition that has a
 * prefecture code, or else the newest condition-history entry. It compares that pick with the
 * repository's lastSearchHistory and either reuses it or starts a SearchHistoryLoader, and only
 * successful results reach searchHistory. onCassetteTapped reads searchHistory, sends a beacon
 * event and builds rent or buy list parameters, using createBuyListParam for buy. The result goes
 * to one of four LiveData fields, chosen by property type and the new-arrival flag, so taps do
 * nothing until load has filled searchHistory.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import java.util.Locale

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.JokenHistoryDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PersonalizeSearchHistoryView

import n8.PersonalizeSearchHistoryRepository
import n8.Resource

import gb.StringUtils

import p9.BaseViewModel

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory

import s8.MylistRepository

import w8.TransitionData

/**
 * Registered as a lifecycle observer so that load runs on every ON_RESUME; the constructor's
 * repositories are exposed unchanged as public properties.
 */
open class PersonalizeSearchHistoryViewModel(
    mApplication: Application,
    mPersonalizeSearchHistoryRepository: PersonalizeSearchHistoryRepository,
    mBkRepository: BkRepository,
    mylistRepository: MylistRepository,
) : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {
    val personalizeSearchHistoryRepository = mPersonalizeSearchHistoryRepository
    val bkRepository = mBkRepository
    val mylistRepository = mylistRepository

    /**
     * Current cassette content, written only by load; onCassetteTapped and createBuyListParam read
     * count, updatedAt, searchKey and displayName from here rather than from any argument.
     */
    val searchHistory = MutableLiveData<PersonalizeSearchHistoryView.SearchHistory>()

    val rentConditions = MutableLiveData<TransitionData<RentConditionsParamDto>>()
    val buyConditions = MutableLiveData<TransitionData<BuyListParamDto>>()

    /**
     * The Default fields receive ordinary taps; the Sorted fields receive new-arrival taps, whose
     * sort is overridden before posting.
     */
    val rentListDefault = MutableLiveData<TransitionData<RentListParamDto>>()
    val buyListDefault = MutableLiveData<TransitionData<BuyListParamDto>>()

    val rentListSorted = MutableLiveData<TransitionData<RentListParamDto>>()
    val buyListSorted = MutableLiveData<TransitionData<BuyListParamDto>>()

    val parcelableResult = MutableLiveData<TransitionData<Parcelable>>()

    var isLoaded: Boolean = false

    // 保存した検索条件を優先し、無ければ直近の検索履歴を表示対象にする
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun load() {

        val repository = personalizeSearchHistoryRepository

        var latestHistory: PersonalizeSearchHistoryView.SearchHistory? = null
        // Saved conditions whose parsed prefecture code is empty are skipped, and the loop stops
        // at the first usable one.
        for (myconditionDto in repository.myconditions.value!!) {
            val parseResult = repository.myconditionHelperFactory.parse(repository.context, myconditionDto)
            if (StringUtils.isEmpty(parseResult.prefectureCd)) {
                continue
            }
            // A condition counts as rent when its URL types include code 040; every other
            // condition takes the buy values below.
            val isRent = repository.myconditionHelperFactory.getTypes(myconditionDto.conditionUrl).contains("040")
            val history = PersonalizeSearchHistoryView.SearchHistory()
            // enabled false marks a saved condition and history entries set it true; both the
            // beacon action name and the change check below depend on it.
            history.enabled = false
            history.prefectureCd = parseResult.prefectureCd
            // count later becomes searchType: rent gets 1 without cities and 2 with cities, buy
            // gets 6 and 7, so a rent condition listing two cities yields 2.
            history.count = if (parseResult.propertyListRequestDto.city.isEmpty()) {
                if (isRent) 1 else 6
            } else {
                if (isRent) 2 else 7
            }
            val propertyListRequestDto = parseResult.propertyListRequestDto
            if (isRent) {
                // Rent falls back to sort 25 when the saved sort is empty, while buy keeps the
                // saved sort even if it is empty.
                propertyListRequestDto.sort = if (StringUtils.isEmpty(myconditionDto.sort)) "25" else myconditionDto.sort
            } else {
                propertyListRequestDto.sort = myconditionDto.sort
            }
            history.propertyListRequestDto = propertyListRequestDto
            latestHistory = history
            break
        }

        if (latestHistory == null) {
            // Reached only when no saved condition qualified; just the first entry returned for
            // argument 17 is used, and an empty list leaves latestHistory null.
            val jokenHistoryDto: JokenHistoryDto? = repository.jokenHistoryHelperFactory
                .getJokenHistoryList(repository.context, 17)
                .firstOrNull()
            if (jokenHistoryDto is ChintaiJokenHistoryDto) {
                val history = PersonalizeSearchHistoryView.SearchHistory()
                history.enabled = true
                history.prefectureCd = jokenHistoryDto.commutingAreaCd
                if (StringUtils.isEmpty(history.prefectureCd)) {
                    history.prefectureCd = String.format(Locale.getDefault(), "%02d", jokenHistoryDto.todofukenCd)
                }
                // searchKind is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException here.
                history.count = Integer.valueOf(jokenHistoryDto.searchKind)
                history.propertyListRequestDto = repository.jokenHistoryHelperFactory
                    .toRentListParam(repository.context, jokenHistoryDto)
                    .propertyListRequestDto?.apply {
                        // 通勤時間検索の場合は通勤条件も引き継ぐ
                        if (Integer.valueOf(jokenHistoryDto.searchKind) == 3) {
                            // ekiNm, changeTimesFirst and timeNMinFirst are parked in updatedAt,
                            // searchKey and displayName, which the tap code copies into
                            // commuteStationNm, commuteTime and transferNumber in that order; if
                            // the request dto is null this block never runs and they stay unset.
                            history.updatedAt = jokenHistoryDto.ekiNm
                            history.searchKey = jokenHistoryDto.changeTimesFirst
                            history.displayName = jokenHistoryDto.timeNMinFirst
                            prefectureCd = jokenHistoryDto.commutingAreaCd
                        }
                    }
                latestHistory = history
            } else if (jokenHistoryDto != null) {
                // Every non-null entry that is not a rent history takes this buy path.
                val baibaiJokenHistoryDto = jokenHistoryDto as BaibaiJokenHistoryDto
                val history = PersonalizeSearchHistoryView.SearchHistory()
                history.enabled = true
                history.prefectureCd = baibaiJokenHistoryDto.commutingAreaCd
                if (StringUtils.isEmpty(history.prefectureCd)) {
                    history.prefectureCd = String.format(Locale.getDefault(), "%02d", baibaiJokenHistoryDto.todofukenCd)
                }
                history.count = Integer.valueOf(baibaiJokenHistoryDto.searchKind)
                // Same steps as the rent path, except that the commute fields are carried only
                // when searchKind is 8.
                history.propertyListRequestDto = repository.jokenHistoryHelperFactory
                    .toBuyListParam(repository.context, baibaiJokenHistoryDto)
                    .propertyListRequestDto?.apply {
                        // 通勤時間検索の場合は通勤条件も引き継ぐ
                        if (Integer.valueOf(baibaiJokenHistoryDto.searchKind) == 8) {
                            history.updatedAt = baibaiJokenHistoryDto.ekiNm
                            history.searchKey = baibaiJokenHistoryDto.changeTimesFirst
                            history.displayName = baibaiJokenHistoryDto.timeNMinFirst
                            prefectureCd = baibaiJokenHistoryDto.commutingAreaCd
                        }
                    }
                latestHistory = history
            }
        }

        val result: MutableLiveData<Resource<PersonalizeSearchHistoryView.SearchHistory>>
        if (latestHistory != null) {
            val newRequest = latestHistory.propertyListRequestDto
            // lastSearchHistory is replaced below whenever the condition changes, so the next
            // resume compares against the cassette chosen by the previous load.
            val lastRequest = repository.lastSearchHistory.propertyListRequestDto
            // ページ・更新日・ソート等は条件の比較対象から外す
            val isSameCondition = if (newRequest != null && lastRequest != null) {
                val newParams = newRequest.toParam().filter {
                    "P" != it.key && "UPD" != it.key && "GIK" != it.key && "SORT" != it.key
                }
                val lastParams = lastRequest.toParam().filter {
                    "P" != it.key && "UPD" != it.key && "GIK" != it.key && "SORT" != it.key
                }
                // Counts kept params whose key and value both appear in the old set; equal sizes
                // plus a full match mean the filtered params agree, e.g. three kept params each
                // found in a three-entry old set gives 3 == 3. Sort is compared on its own, so a
                // sort change alone still counts as different, and a null request on either side
                // counts as different.
                val matchCount = newParams.count { newParam ->
                    lastParams.any { it.key == newParam.key && it.value == newParam.value }
                }
                newParams.size == lastParams.size && matchCount == lastParams.size && newRequest.sort == lastRequest.sort
            } else {
                false
            }

            // enabled must also match, so a saved condition and a history entry with equal
            // parameters still cause a reload.
            if (isSameCondition && latestHistory.enabled == repository.lastSearchHistory.enabled) {
                // 前回と同じ条件なら取得し直さない
                repository.lastSearchHistory.isChanged = false
                result = MutableLiveData()
                // The cached entry, with isChanged cleared, is wrapped in Resource.Success on a
                // fresh LiveData instead of issuing a new request.
                result.l(Resource.Success(repository.lastSearchHistory))
            } else {
                // lastSearchHistory is replaced before the loader returns anything, and the new
                // entry is flagged isChanged.
                repository.lastSearchHistory = latestHistory
                result = PersonalizeSearchHistoryRepository.SearchHistoryLoader(repository.service, latestHistory).result
                latestHistory.isChanged = true
            }
        } else {
            result = MutableLiveData()
            result.l(Resource.Error())
        }

        // Only Success resources reach searchHistory, so the Error from an empty load and any
        // other state leave its previous value in place.
        result.g { resource ->
            if (resource is Resource.Success) {
                searchHistory.l(resource.data)
            }
        }

    }

    fun onCassetteTapped(beaconData: BeaconData, isNewArrival: Boolean) {

        val beaconTarget = BkRepository.Target.BEACON_KINESIS
        // A tap before any successful load returns here without logging or navigating.
        val propertyListRequestDto = searchHistory.value?.propertyListRequestDto ?: return

        // New-arrival taps log one event with an action_type naming history or condition; other
        // taps log the PreCondition event for history entries and the MyCondition event for saved
        // conditions.
        if (isNewArrival) {
            searchHistory.value?.let {
                val actionType = if (it.enabled) {
                    "tap_HistoryCassette_history"
                } else {
                    "tap_HistoryCassette_Condition"
                }
                beaconData.addParam(Param("action_type", actionType))
                bkRepository.trackEvent("TabHome_TapNewArrivalCassette", beaconData, beaconTarget)
            }
        } else {
            if (searchHistory.value?.enabled == true) {
                bkRepository.trackEvent("TabHome_TapPreConditionCassette", beaconData, beaconTarget)
            } else {
                bkRepository.trackEvent("TabHome_TapMyConditionCassette", beaconData, beaconTarget)
            }
        }

        // Requests whose types contain 040 go to the rent list and return early; every other
        // request falls through to the buy branch.
        if (propertyListRequestDto.type.contains("040")) {
            searchHistory.value?.let { searchHistory ->

                val rentListParamDto = RentListParamDto()
                rentListParamDto.propertyListRequestDto = searchHistory.propertyListRequestDto

                if (isNewArrival) {
                    // The lambda parameter named rentListParamDto is the request dto, not the
                    // RentListParamDto above; codes 004 and 005 are added to its others only if
                    // absent, so repeated taps add no duplicates.
                    searchHistory.propertyListRequestDto?.let { rentListParamDto ->
                        if (!rentListParamDto.others.contains("004")) {
                            rentListParamDto.others.add("004")
                        }
                        if (!rentListParamDto.others.contains("005")) {
                            rentListParamDto.others.add("005")
                        }
                    }
                }

                // A missing count becomes 0, which matches neither commute search type.
                rentListParamDto.searchType = this.searchHistory.value?.count ?: 0

                // 通勤時間検索の場合は通勤条件も引き継ぐ
                if (rentListParamDto.searchType == 3) {
                    rentListParamDto.commuteStationNm = this.searchHistory.value?.updatedAt
                    rentListParamDto.commuteTime = this.searchHistory.value?.searchKey
                    rentListParamDto.transferNumber = this.searchHistory.value?.displayName
                }

                if (isNewArrival) {
                    // Applied after the params are built, so new-arrival rent lists use sort 24
                    // regardless of the stored sort.
                    rentListParamDto.propertyListRequestDto.sort = "24"
                }

                if (isNewArrival) {
                    // Rent beacons use the prefecture code as both flowStep and areaCd and derive
                    // flowId from searchType.
                    rentListSorted.l(TransitionData(
                        rentListParamDto, BeaconFlowData().apply {
                            flowStep = searchHistory.prefectureCd
                            areaCd = searchHistory.prefectureCd
                            flowId = BeaconParamFactory.createFlowId(rentListParamDto.searchType)
                        }
                    ))
                } else {
                    rentListDefault.l(TransitionData(
                        rentListParamDto, BeaconFlowData().apply {
                            flowStep = searchHistory.prefectureCd
                            areaCd = searchHistory.prefectureCd
                            flowId = BeaconParamFactory.createFlowId(rentListParamDto.searchType)
                        }
                    ))
                }

            }

            return
        }

        searchHistory.value?.let {

            val buyListParamDto = createBuyListParam(it, isNewArrival)

            if (isNewArrival) {
                // New-arrival buy lists use sort 11, set after createBuyListParam has run.
                buyListParamDto.propertyListRequestDto.sort = "11"
            }

            if (isNewArrival) {
                // Buy beacons set buyKindId from the request types and flowStep from the
                // prefecture code, with no areaCd.
                buyListSorted.l(TransitionData(buyListParamDto, BeaconFlowData().apply {
                    buyKindId = BeaconParamFactory.createBuyKindId(buyListParamDto.propertyListRequestDto.type)
                    flowStep = it.prefectureCd
                }))
            } else {
                buyListDefault.l(TransitionData(buyListParamDto, BeaconFlowData().apply {
                    buyKindId = BeaconParamFactory.createBuyKindId(buyListParamDto.propertyListRequestDto.type)
                    flowStep = it.prefectureCd
                }))
            }

        }
    }

    /**
     * For new arrivals with exactly one type, one matching code is added to others unless already
     * present, e.g. type 011 gains 027; several types or any other single type add nothing.
     */
    fun createBuyListParam(searchHistory: PersonalizeSearchHistoryView.SearchHistory, isNewArrival: Boolean): BuyListParamDto {

        val buyListParamDto = BuyListParamDto()
        buyListParamDto.propertyListRequestDto = searchHistory.propertyListRequestDto

        searchHistory.propertyListRequestDto?.let { buyListParamDto ->
            if (isNewArrival) {
                if (buyListParamDto.type.isNotEmpty() && buyListParamDto.type.size == 1) {
                    when (buyListParamDto.type[0]) {
                        "011" -> {
                            if (!buyListParamDto.others.contains("027")) {
                                buyListParamDto.others.add("027")
                            }
                        }
                        "020" -> {
                            if (!buyListParamDto.others.contains("016")) {
                                buyListParamDto.others.add("016")
                            }
                        }
                        "021" -> {
                            if (!buyListParamDto.others.contains("019")) {
                                buyListParamDto.others.add("019")
                            }
                        }
                        "030" -> {
                            if (!buyListParamDto.others.contains("015")) {
                                buyListParamDto.others.add("015")
                            }
                        }
                    }
                }
            }
        }

        // count is read from the searchHistory LiveData, not the argument, so it matches the
        // argument only when the caller passes searchHistory.value, as onCassetteTapped does.
        buyListParamDto.searchType = this.searchHistory.value?.count ?: 0

        // More than one property type marks the search as bulk.
        buyListParamDto.isBulkSearch = buyListParamDto.propertyListRequestDto.type.size > 1

        // 通勤時間検索の場合は通勤条件も引き継ぐ
        if (8 == buyListParamDto.searchType) {
            // Copies the values load parked for commute searches back into the commute fields, in
            // the same order as the rent path.
            buyListParamDto.commuteStationNm = this.searchHistory.value?.updatedAt
            buyListParamDto.commuteTime = this.searchHistory.value?.searchKey
            buyListParamDto.transferNumber = this.searchHistory.value?.displayName
        }

        return buyListParamDto
    }

}
