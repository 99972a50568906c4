/*
 * Keeps the search history shown on a personalize screen and turns a tap on it into a beacon event
 * plus a navigation payload. On each resume, load subscribes to the repository's history LiveData,
 * and the observer copies each successful result into searchHistoryLiveData, which
 * trackAndNavigate and createBuyListParam both read. trackAndNavigate sends one event through
 * BkRepository, then builds either a RentListParamDto or a BuyListParamDto. It posts that as
 * TransitionData into one of four LiveData fields, chosen by request type and isMylist. onCleared
 * detaches the forever-observer from the current source.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import jp.co.solnevan.android.suumo.legacy.repository.Result
import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeSearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

@OpenForTesting
open class PersonalizeSearchHistoryViewModel(
        mApplication: Application,
        val mPersonalizeSearchHistoryRepository: PersonalizeSearchHistoryRepository,
        val mBkRepository: BkRepository,
        val mylistRepository: MylistRepository)
    : BaseViewModel<Parcelable>(mApplication), LifecycleObserver {

    var hasPendingLoad = false
    val searchHistoryLiveData = MutableLiveData<PersonalizeSearchHistoryView.SearchHistory>()
    val searchHistoryLiveData2 = MutableLiveData<Any>()
    val searchHistoryLiveData3 = MutableLiveData<Any>()
    /**
     * trackAndNavigate is the only shown code that fills these four fields: rent or buy by request
     * type, and the Sort variants when isMylist is true.
     */
    val rentTransitionLiveData = MutableLiveData<TransitionData<*>>()
    val buyTransitionLiveData = MutableLiveData<TransitionData<*>>()
    val rentSortTransitionLiveData = MutableLiveData<TransitionData<*>>()
    val buySortTransitionLiveData = MutableLiveData<TransitionData<*>>()

    val searchHistoryLiveData4 = MutableLiveData<Any>()

    /**
     * Keeps the currently observed repository LiveData so that the next load or onCleared can
     * detach the observer from it.
     */
    private var searchHistorySource: LiveData<*>? = null
    /**
     * Any other emission, such as a failure or data of another type, stores null, and
     * trackAndNavigate then does nothing until a new history arrives.
     */
    private val searchHistoryObserver = Observer<Any?> {
        // A success carries the history; an error leaves none.
        searchHistoryLiveData.value = (it as? Result.Success<*>)?.data as? PersonalizeSearchHistoryView.SearchHistory
    }

    /**
     * observeForever is not bound to a lifecycle, so the observer stays attached until it is
     * removed here.
     */
    override fun onCleared() {
        searchHistorySource?.removeObserver(searchHistoryObserver)
        searchHistorySource = null
        super.onCleared()
    }

    /**
     * 検索履歴タップ時のビーコン送信と一覧画面への遷移データ設定
     */
    fun trackAndNavigate(beaconData: BeaconData, isMylist: Boolean) {
        // Nothing is tracked or posted when there is no history or the history has no
        // propertyListRequest.
        val searchHistory = searchHistoryLiveData.value
        searchHistory?.run {
            propertyListRequest?.run {
                // For mylist taps, one event name is sent with an action_type chosen by enabled;
                // otherwise the event name itself depends on enabled.
                if (isMylist) {
                    searchHistoryLiveData.value?.let { history ->
                        val paramValue = if (history.enabled) {
                            "tap_HistoryCassette_history"
                        } else {
                            "tap_HistoryCassette_Condition"
                        }
                        beaconData.addParam(Param("action_type", paramValue))
                        mBkRepository.trackEvent("TabHome_TapNewArrivalCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                    }
                } else {
                    if (searchHistoryLiveData.value?.enabled == true) {
                        mBkRepository.trackEvent("TabHome_TapPreConditionCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                    } else {
                        mBkRepository.trackEvent("TabHome_TapMyConditionCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                    }
                }
                // Inside run, type is the request's own type list; a list containing "040" takes
                // the rent path, and every other list goes through createBuyListParam.
                if (type.contains("040")) {
                    // For mylist, "004" and "005" are added in place to the stored request's
                    // others; the contains checks keep repeated taps from adding duplicates.
                    searchHistoryLiveData.value?.propertyListRequest?.apply {
                        if (isMylist) {
                            if (!others.contains("004")) others.add("004")
                            if (!others.contains("005")) others.add("005")
                        }
                    }?.let { requestDto ->
                        val rentListParamDto = RentListParamDto(propertyListRequestDto = requestDto).apply {
                            // A null pageIndex gives listType 0; only listType 3 copies label,
                            // area and condition into referrer, hankyoType and searchId.
                            listType = searchHistoryLiveData.value?.pageIndex ?: 0
                            if (3 == listType) {
                                referrer = searchHistoryLiveData.value?.label
                                hankyoType = searchHistoryLiveData.value?.area
                                searchId = searchHistoryLiveData.value?.condition
                            }
                        }.apply {
                            if (isMylist) {
                                // For mylist, the rent sort is set to "24" after the other fields
                                // are filled.
                                propertyListRequestDto.sort = "24"
                            }
                        }
                        if (isMylist) {
                            // keyword goes into searchType, sourceId and prefectureCode alike, and
                            // sessionId is derived from listType; the two branches differ only in
                            // which LiveData receives the data.
                            rentSortTransitionLiveData.value = TransitionData(rentListParamDto, BeaconFlowData().apply {
                                searchType = searchHistoryLiveData.value?.keyword
                                sourceId = searchHistoryLiveData.value?.keyword
                                prefectureCode = searchHistoryLiveData.value?.keyword
                                sessionId = BeaconUtil.searchSortCode(rentListParamDto.listType)
                            })
                        } else {
                            rentTransitionLiveData.value = TransitionData(rentListParamDto, BeaconFlowData().apply {
                                searchType = searchHistoryLiveData.value?.keyword
                                sourceId = searchHistoryLiveData.value?.keyword
                                prefectureCode = searchHistoryLiveData.value?.keyword
                                sessionId = BeaconUtil.searchSortCode(rentListParamDto.listType)
                            })
                        }
                    }
                } else {
                    searchHistoryLiveData.value?.run {
                        // createBuyListParam reads pageIndex from the same history, so searchType
                        // matches the tapped entry.
                        val buyParam = createBuyListParam(this, isMylist)
                        if (isMylist) {
                            // The buy sort "11" is applied after createBuyListParam returns, so it
                            // overrides any sort carried in the history request.
                            buyParam.propertyListRequestDto.sort = "11"
                            buySortTransitionLiveData.value = TransitionData(buyParam, BeaconFlowData().apply {
                                screenId = BeaconUtil.normalizeCategoryCodes(buyParam.propertyListRequestDto.type)
                                sourceId = searchHistoryLiveData.value?.keyword
                                prefectureCode = searchHistoryLiveData.value?.keyword
                            })
                        } else {
                            buyTransitionLiveData.value = TransitionData(buyParam, BeaconFlowData().apply {
                                screenId = BeaconUtil.normalizeCategoryCodes(buyParam.propertyListRequestDto.type)
                                sourceId = searchHistoryLiveData.value?.keyword
                                prefectureCode = searchHistoryLiveData.value?.keyword
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on ON_RESUME only while this object is registered as an observer of a lifecycle; tests
     * may also call it directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun load() {
        // Registered again on every resume, replacing the previous registration; each emitted
        // history replaces the value that trackAndNavigate reads.
        searchHistorySource?.removeObserver(searchHistoryObserver)
        // observeForever delivers a value that the source already holds straight away, so
        // searchHistoryLiveData can change inside this call.
        searchHistorySource = mPersonalizeSearchHistoryRepository.loadSearchHistory().also {
            it.observeForever(searchHistoryObserver)
        }
    }

    /**
     * 検索履歴用買一覧引き継ぎ用パラメータの作成
     *
     * @param searchHistory 履歴
     */
    fun createBuyListParam(searchHistory: PersonalizeSearchHistoryView.SearchHistory, isMylist: Boolean): BuyListParamDto {
        val param = BuyListParamDto()
        //リクエスト引き継ぎDTOセット
        param.propertyListRequestDto = searchHistory.propertyListRequest
        // Extra options are added only for mylist and only when a request exists; for example,
        // type ["021"] with empty others becomes others ["019"], while type ["020","021"] adds
        // nothing.
        if (null != param.propertyListRequestDto && isMylist) {
            val requestDto = param.propertyListRequestDto
            //タイプが存在しない場合は未設定
            //1つの場合はそれに該当するオプション追加
            //複数の場合は未設定
            if (requestDto.type.isNotEmpty() && 1 == requestDto.type.size) {
                when (requestDto.type[0]) {
                    "020" -> {
                        if (!requestDto.others.contains("016")) {
                            requestDto.others.add("016")
                        }
                    }
                    "021" -> {
                        if (!requestDto.others.contains("019")) {
                            requestDto.others.add("019")
                        }
                    }
                    "011" -> {
                        if (!requestDto.others.contains("027")) {
                            requestDto.others.add("027")
                        }
                    }
                    "030" -> {
                        if (!requestDto.others.contains("015")) {
                            requestDto.others.add("015")
                        }
                    }
                }
            }
        }
        //検索形式設定
        param.searchType = searchHistoryLiveData.value?.pageIndex ?: 0
        //一括検索設定
        param.isBulkSearch = param.propertyListRequestDto.type.size > 1

        // 引き継ぎ項目
        if (8 == param.searchType) {
            // Only searchType 8 copies label, area and condition into the commute fields; a null
            // pageIndex gives searchType 0, which leaves them unset.
            param.commuteStationNm = searchHistoryLiveData.value?.label
            param.commuteTime = searchHistoryLiveData.value?.area
            param.transferNumber = searchHistoryLiveData.value?.condition
        }
        // isBulkSearch is set above to true only when more than one type is present, as with
        // ["020","021"].
        return param
    }
}
