/*
 * Issues the personalize-top and recommend API calls and returns each outcome as MutableLiveData.
 * requestPersonalizeTop returns early when there is neither a matching condition nor any krPv
 * entry. Otherwise it builds a KrPersonalizeTopDataResult, which maps the condition into the
 * request's string-based fields, adds the search word and dropped properties as a filter, and
 * posts the request with the given tag. requestRecommend builds a KrRecommendDataResult, which
 * fetches a property list for the given codes and reorders the items to match them. Each holder
 * starts its call in init and sets its LiveData from the callback.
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
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop.KrPersonalizeTopApi
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop.KrPersonalizeTopRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop.KrPersonalizeTopResponseDto

class KrPersonalizeTopRepository(private val krPersonalizeTopApi: KrPersonalizeTopApi, private val propertyListApi: PropertyListApi) {
  fun requestPersonalizeTop(matchingCondition: MatchingConditionDto?,
      inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens, searchWord: String?,
      dropBukkens: ArrayList<*>, uuId: String, tag: String?)
      : MutableLiveData<Result<KrPersonalizeTopResponseDto>> {
    // When there is nothing to personalize from, no request is sent and the LiveData is posted
    // null. Observers therefore receive null instead of a Result and must handle that case.
    if (matchingCondition == null && inputBukkens.krPv.isEmpty()) {
      val result = MutableLiveData<Result<KrPersonalizeTopResponseDto>>()
      result.postValue(null)
      return result
    } else {
      return KrPersonalizeTopDataResult(
          krPersonalizeTopApi,
          matchingCondition,
          inputBukkens,
          searchWord,
          dropBukkens,
          uuId,
          tag
      ).result
    }
  }

  fun requestRecommend(cassetteBukkens: ArrayList<String>, cassetteSe: String): MutableLiveData<Result<List<PropertyListResponseDto.Item>>> {
    return KrRecommendDataResult(propertyListApi, cassetteSe, cassetteBukkens).result
  }

  class KrRecommendDataResult(propertyListApi: PropertyListApi, cassetteSe: String, cassetteBukkens: ArrayList<String>) {
    val result = MutableLiveData<Result<List<PropertyListResponseDto.Item>>>()

    init {
      // The search is limited to the single type cassetteSe and the given project codes, and gik
      // is always sent as "1".
      val request = PropertyListRequestDto().apply {
        type = listOf(cassetteSe)
        projectCd = cassetteBukkens
        gik = "1"
      }
      propertyListApi.createPropertyListTask(object : ApiTask.Callback<PropertyListResponseDto> {
        override fun onCancel() {}
        override fun onError(errorType: Int, errorCode: Int) {
          SharedHelpers.setErrorResult(1, result)
        }

        // A null response yields an empty Success list rather than an error.
        override fun onSuccess(response: PropertyListResponseDto?) {
          response?.let {
            val list = mutableListOf<PropertyListResponseDto.Item>()
            // Items come out in the order of request.projectCd, not the response order. Codes with
            // no item whose bukkenCd matches are dropped, and only the first match per code is
            // kept. For example, codes [A, B, C] with response items [C, A] give [A, C].
            for (projectCd in request.projectCd) {
              it.item.firstOrNull { it.bukkenCd == projectCd }?.let { list.add(it) }
            }
            result.setValue(Result.Success(list))
          } ?: result.setValue(Result.Success(listOf()))
        }
      }, request.toParam())
    }
  }

  class KrPersonalizeTopDataResult(val krPersonalizeTopApi: KrPersonalizeTopApi,
      matchingCondition: MatchingConditionDto?,
      inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens, searchWord: String?, dropBukkens: ArrayList<*>, uuId: String, tag: String?) {
    val result = MutableLiveData<Result<KrPersonalizeTopResponseDto>>()

    init {
      // A null matching condition leaves this request null. Unlike the contents-order request,
      // areaCode is wrapped in a one-element list and every number is sent as a string. Prices are
      // divided by 10000 or sent as "" when unset, so an integer priceLow of 35000000 becomes
      // "3500".
      val onboardingOuchiRequest = matchingCondition?.let {
        KrPersonalizeTopRequestDto.OnboardingOuchiRequest(
            matchingCondition.types, listOf(
            matchingCondition.areaCode),
            matchingCondition.apiPrefCodes,
            // "0" when cities are chosen, "1" when only stations are, "" otherwise
            if (matchingCondition.apiCityCodes.isNotEmpty()) "0"
            else if (matchingCondition.apiStationCodes.isNotEmpty()) "1" else "",
            matchingCondition.apiStationCodes.map { stationData ->
              stationData.second.split(":").let {
                // Each station's second value is split on ":", and its first two parts fill the
                // StationCode together with the area code and the station's first value.
                KrPersonalizeTopRequestDto.StationCode(
                    matchingCondition.areaCode,
                    stationData.first, it[0], it[1])
              }
            },
            matchingCondition.apiCityCodes.map {
              // Each city code carries the condition's areaCode plus both halves of its pair.
              KrPersonalizeTopRequestDto.CityCode(
                  matchingCondition.areaCode,
                  it.first, it.second)
            },
            if (matchingCondition.priceLow != null) "${matchingCondition.priceLow?.div(10000)}" else "", if (matchingCondition.priceHigh != null) "${matchingCondition.priceHigh?.div(10000)}" else "",
            "${matchingCondition.peopleOtona}", "${matchingCondition.peopleKodomo}")
      }
      val searchQuery = KrPersonalizeTopRequestDto.SearchQuery(searchWord)
      // dropBukkens goes into the filter unchanged, and its element type is not checked here.
      val filterParameter = KrPersonalizeTopRequestDto.FilterParameter(dropBukkens)
      val krPersonalizeTopRequestDto = KrPersonalizeTopRequestDto(
          uuId,
          null,
          onboardingOuchiRequest,
          inputBukkens,
          searchQuery,
          filterParameter
      )

      // tag is passed to post alongside the request, which the order repository's call does not
      // do.
      krPersonalizeTopApi.post(object : ApiTask.Callback<KrPersonalizeTopResponseDto> {
        override fun onCancel() {}
        override fun onError(errorType: Int, errorCode: Int) {
          SharedHelpers.setErrorResult(1, result)
        }

        override fun onSuccess(response: KrPersonalizeTopResponseDto?) {
          // As in the order repository, a null response or null contents goes through the error
          // result instead of Success.
          if (response?.contents == null || response == null) SharedHelpers.setErrorResult(1, result)
          else result.setValue(Result.Success(response))
        }
      }, krPersonalizeTopRequestDto, tag)
    }
  }
}
