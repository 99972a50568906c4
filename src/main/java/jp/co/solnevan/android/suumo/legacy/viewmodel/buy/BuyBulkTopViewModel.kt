/*
 * Holds the navigation events and selection state that a buy search top screen observes, and
 * builds the list parameters for bulk search. Each transition is a one-shot Event in its own
 * MutableLiveData, so the view reacts once per post. createBulkSearchParam reads the screen's
 * current paramDto, so that parameter must be set before it is called.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class BuyBulkTopViewModel(
    application: Application,
    val appsFlyerRepository: AppsFlyerRepository,
    val bkRepository: BkRepository,
    private val buySearchHistoryRepository: BuySearchHistoryRepository,
    val matchingConditionUtil: MatchingConditionUtil
    ) : BaseViewModel<BuyListParamDto>(application){

    val cityName = MutableLiveData<String?>()
    val prefectureTransitionEvent = MutableLiveData<Event<Any>>()
    val listTransitionEvent = MutableLiveData<Event<Any>>()
    val stationTransitionEvent = MutableLiveData<Event<Any>>()
    val areaTransitionEvent = MutableLiveData<Event<Any>>()
    val commuteTransitionEvent = MutableLiveData<Event<Any>>()
    val mapTransitionEvent = MutableLiveData<Event<Any>>()
    val liveData8 = MutableLiveData<Event<Any>>()
    val railwayTransitionEvent = MutableLiveData<Event<Any>>()
    val noRailwayMap = MutableLiveData<Boolean>()
    internal var bulkSearchFlag = false

    /**
     * まとめて資料請求一覧画面のパラメータを生成
     *
     * @return パラメータ
     */
    internal fun createBulkSearchParam(): BuyListParamDto {
        // A fresh DTO is built instead of copying paramDto, so only the property type carries over
        // and every other search condition starts at its default.
        val paramDtoNew = BuyListParamDto()
        paramDtoNew.isBulkSearch = true
        val requestDto = PropertyListRequestDto()
        paramDtoNew.propertyListRequestDto = requestDto
        val requestDtoOld = paramDto.propertyListRequestDto
        // A null previous request leaves the type null rather than failing.
        requestDto.type = requestDtoOld?.type
        // Both price-undecided fields are forced true, whatever the previous request held.
        requestDto.hasPriceUndecided = true
        requestDto.priceUndecided = true
        return paramDtoNew
    }
}
