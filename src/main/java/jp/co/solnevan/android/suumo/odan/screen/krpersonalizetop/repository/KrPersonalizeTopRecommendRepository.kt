/*
 * Sends the two network requests behind the personalized top screen and hands back LiveData that
 * is filled later by API callbacks. loadRecommendations turns a matching condition, input
 * properties, keyword and excluded codes into one recommendation request. loadCassetteData fetches
 * property list items for given codes and returns them in the order they were asked for. Each call
 * builds a new result holder whose init sends the request at once, so the returned LiveData is the
 * caller's only handle on it. A cancelled request leaves that LiveData without a value.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendApi
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendResponseDto

class KrPersonalizeTopRecommendRepository(private val krPersonalizeTopRecommendApi: KrPersonalizeTopRecommendApi, private val propertyListApi: PropertyListApi) {
    /**
     * The returned LiveData later gets either Result.Success with the ordered item list or the
     * error value that SharedHelpers.setErrorResult sets.
     */
    fun loadCassetteData(cassetteBukkens: ArrayList<String?>, cassetteSe: List<String>): MutableLiveData<Any?>
    {
        return KrRecommendDataResult(propertyListApi, cassetteSe, cassetteBukkens).result
    }

    fun loadRecommendations(
        myCondition: MatchingConditionDto?,
        inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
        searchKeyword: String?,
        dropBukkens: ArrayList<String?>,
        uuId: String,
        tag: String?
    ): MutableLiveData<Any?> {
        // With no condition and an empty krPv list, no request is sent and the LiveData holds null
        // at once, so observers must accept null as well as Result values.
        if (myCondition == null && inputBukkens.krPv.isEmpty()) {
            return MutableLiveData<Any?>().apply { value = null }
        }

        return KrPersonalizeTopRecommendDataResult(krPersonalizeTopRecommendApi, myCondition, inputBukkens, searchKeyword, dropBukkens, uuId, tag).result
    }

    /**
     * Sends the request from init, so constructing it is enough; only result is kept for callers.
     */
    class KrPersonalizeTopRecommendDataResult(
        private val krPersonalizeTopRecommendApi: KrPersonalizeTopRecommendApi,
        myCondition: MatchingConditionDto?,
        private val inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
        searchKeyword: String?,
        private val dropBukkens: ArrayList<String?>,
        private val uuId: String,
        tag: String?
    ) {
        val result = MutableLiveData<Any?>()

        init {
            // Without a condition the onboarding part is null and the request relies on
            // inputBukkens, keyword and filter alone. City codes win over station codes for the
            // mode field: "0" if any city codes exist, "1" if only station codes exist, and empty
            // if there are neither. Each station value is split on ':' into two fields, so "A:B"
            // becomes "A" and "B".
            val onboardingOuchiRequest = myCondition?.let { condition ->
                KrPersonalizeTopRecommendRequestDto.OnboardingOuchiRequest(
                    condition.types,
                    listOf(condition.areaCode),
                    condition.apiPrefCodes,
                    if (condition.apiCityCodes.isNotEmpty()) "0" else if (condition.apiStationCodes.isNotEmpty()) "1" else "",
                    condition.apiStationCodes.map { stationCode ->
                        val split = stationCode.second.split(":")
                        KrPersonalizeTopRecommendRequestDto.StationCode(
                            condition.areaCode, stationCode.first, split[0], split[1]
                        )
                    }.toCollection(ArrayList()),
                    condition.apiCityCodes.map { cityCode ->
                        KrPersonalizeTopRecommendRequestDto.CityCode(condition.areaCode, cityCode.first, cityCode.second)
                    }.toCollection(ArrayList()),
                    condition.priceLow?.let { (it / 10000).toString() } ?: "",
                    condition.priceHigh?.let { (it / 10000).toString() } ?: "",
                    condition.peopleOtona.toString(),
                    condition.peopleKodomo.toString()
                )
            }

            // dropBukkens is passed with null entries removed, so only real codes reach the
            // filter.
            val requestDto = KrPersonalizeTopRecommendRequestDto(
                uuId, "",
                onboardingOuchiRequest,
                inputBukkens,
                KrPersonalizeTopRecommendRequestDto.SearchQuery(searchKeyword),
                KrPersonalizeTopRecommendRequestDto.FilterParameter(dropBukkens.filterNotNull())
            )

            krPersonalizeTopRecommendApi.post(object : ApiTask.Callback<KrPersonalizeTopRecommendResponseDto> {
                override fun onSuccess(dto: KrPersonalizeTopRecommendResponseDto?) {
                    // A reply without contents counts as a failure, so a Success value always
                    // carries non-null contents.
                    if (dto?.contents != null) {
                        result.setValue(Result.Success(dto))
                    } else {
                        SharedHelpers.setErrorResult(1, result)
                    }
                }

                override fun onError(errorCode: Int, httpCode: Int) {
                    SharedHelpers.setErrorResult(1, result)
                }

                // Cancellation sets nothing, so observers simply never get a value.
                override fun onCancelled() {}
            }, requestDto, tag)
        }
    }

    /**
     * Sends a property list request for the given codes at construction and reports items in
     * request order.
     */
    class KrRecommendDataResult(propertyListApi: PropertyListApi, cassetteSe: List<String>,
                                cassetteBukkens: ArrayList<String?>) {
        val result = MutableLiveData<Any?>()

        init {
            val requestDto = PropertyListRequestDto()
            requestDto.type = cassetteSe
            requestDto.projectCd = cassetteBukkens
            requestDto.gik = "1"
            requestDto.photo = "2"
            val callback = object : ApiTask.Callback<PropertyListResponseDto?> {
                override fun onSuccess(dto: PropertyListResponseDto?) {
                    // A null reply gives Success with an empty list, not an error.
                    if (dto == null) {
                        result.setValue(Result.Success(emptyList<PropertyListResponseDto.Item>()))
                        return
                    }
                    // keep the requested order of the property codes
                    val bukkenList = ArrayList<PropertyListResponseDto.Item>()
                    // Request [A, B, C] with reply items [C, A] gives [A, C]: codes missing from
                    // the reply are skipped, and a code requested twice appears twice.
                    for (s in requestDto.projectCd) {
                        val item = dto.item.firstOrNull { it.bukkenCd == s } ?: continue
                        bukkenList.add(item)
                    }
                    result.setValue(Result.Success(bukkenList))
                }

                override fun onError(errorCode: Int, httpCode: Int) {
                    SharedHelpers.setErrorResult(1, result)
                }

                override fun onCancelled() {}
            }
            // The request goes out only after the callback is built; the callback reads
            // requestDto.projectCd to order the reply.
            propertyListApi.createPropertyListTask(callback, requestDto.toParam())
        }
    }
}
