/*
 * Sends a contents-order request and exposes its outcome as LiveData. requestContentsOrder builds
 * a KrRecommendDataResult, whose init turns the optional matching condition, viewed properties,
 * search word and uuId into a KrContentsOrderRequestDto and starts the call immediately. The
 * returned LiveData stays empty until the callback sets either a Result.Success or an error
 * result. Each call creates a fresh holder and LiveData, so results from different requests never
 * share state.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.data.api.krcontentsorder.KrContentsOrderApi
import jp.co.solnevan.android.suumo.odan.data.api.krcontentsorder.KrContentsOrderRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.krcontentsorder.KrContentsOrderResponseDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

@OpenForTesting
open class KrPersonalizeTopOrderRepository(context: Context,
    private val krContentsOrderApi: KrContentsOrderApi, private val matchingConditionUtil: MatchingConditionUtil) {
  /**
   * Callers must observe the returned LiveData because the value arrives asynchronously. A
   * cancelled task leaves it unset, since onCancel does nothing.
   */
  fun requestContentsOrder(matchingCondition: MatchingConditionDto?,
      inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens, searchWord: String?, uuId: String
  ): MutableLiveData<Result<KrContentsOrderResponseDto>> {
    return KrRecommendDataResult(krContentsOrderApi, matchingCondition, inputBukkens, searchWord, uuId, matchingConditionUtil).result
  }

  class KrRecommendDataResult(val krContentsOrderApi: KrContentsOrderApi,
      matchingCondition: MatchingConditionDto?,
      inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens, searchWord: String?, uuId: String, matchingConditionUtil: MatchingConditionUtil) {
    val result = MutableLiveData<Result<KrContentsOrderResponseDto>>()

    init {
      // Without a matching condition the onboarding part is sent as null. Otherwise its fields are
      // copied directly, and the city code pairs from matchingConditionUtil become CityCodes
      // entries.
      val onboardingOuchiRequest = matchingCondition?.let {
        KrContentsOrderRequestDto.OnboardingOuchiRequest(
            matchingCondition.types,
            matchingCondition.areaCode,
            matchingCondition.apiPrefCodes,
            matchingConditionUtil.getCityCodePairs(matchingCondition).map {
              // The ifEmpty below sends null rather than an empty list when there are no city
              // pairs.
              KrContentsOrderRequestDto.CityCodes(
                  it.first,
                  it.second
              )
            }.ifEmpty { null },
            matchingCondition.priceLow,
            matchingCondition.priceHigh,
            matchingCondition.peopleOtona,
            matchingCondition.peopleKodomo
        )
      }
      val searchQuery = KrContentsOrderRequestDto.SearchQuery(searchWord)
      // The second and last constructor slots are null, so this request carries no filter
      // parameter, unlike the personalize-top request.
      val request = KrContentsOrderRequestDto(
          uuId,
          null,
          onboardingOuchiRequest,
          inputBukkens,
          searchQuery,
          null
      )

      krContentsOrderApi.post(object : ApiTask.Callback<KrContentsOrderResponseDto> {
        override fun onCancel() {}
        override fun onError(errorType: Int, errorCode: Int) {
          SharedHelpers.setErrorResult(1, result)
        }

        override fun onSuccess(response: KrContentsOrderResponseDto?) {
          // A null response, or one with null contents, takes the same error path as onError, so
          // observers cannot distinguish it from a failed call.
          if (response?.contents == null || response == null) SharedHelpers.setErrorResult(1, result)
          else result.setValue(Result.Success(response))
        }
      }, request)
    }
  }
}
