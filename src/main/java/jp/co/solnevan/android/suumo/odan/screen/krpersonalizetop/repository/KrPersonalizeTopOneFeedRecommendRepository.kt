/*
 * Requests personalised recommendations by posting a request built from matching conditions, input
 * properties, a search word, excluded property codes and a uuId. loadOneFeedRecommend returns
 * early when there is neither a matching condition nor any krPv entry. Otherwise it creates a
 * KrOneFeedRecommendDataResult, whose init builds the request and posts it immediately. The
 * callback maps a non-null body to Success, and a null body or an error to Error(1).
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendApi
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendResponseDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

/**
 * One Feed Recommend 情報取得のRepository
 */
@OpenForTesting
open class KrPersonalizeTopOneFeedRecommendRepository(
    private val api: KrPersonalizeTopOneFeedRecommendApi,
    private val matchingConditionUtil: MatchingConditionUtil
) {

    /**
     * One Feed Recommend情報の読み込み matchingConditionDto と inputBukkens.krPv が共に無い場合は読み込みしない
     *
     * @param matchingConditionDto マッチング条件
     * @param inputBukkens 入力物件
     * @param searchWord 検索ワード
     */
    fun loadOneFeedRecommend(
        matchingConditionDto: MatchingConditionDto?,
        inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
        searchWord: String?,
        dropBukkens: ArrayList<String>,
        uuId: String
    ): MutableLiveData<Result<KrPersonalizeTopOneFeedRecommendResponseDto>> {
        // The request is skipped only when both inputs are absent; either a matching condition or
        // a non-empty krPv is enough to call the API.
        if (matchingConditionDto == null && inputBukkens.krPv.isEmpty()) {
            // Observers receive null rather than a Result here, so they must handle a null value.
            // postValue delivers it asynchronously on the main thread.
            return MutableLiveData<Result<KrPersonalizeTopOneFeedRecommendResponseDto>>().apply { postValue(null) }
        }
        return KrOneFeedRecommendDataResult(api, matchingConditionUtil, uuId, matchingConditionDto, inputBukkens, searchWord, dropBukkens).resultLiveData
    }

    /**
     * Krパーソナルトップのレコメンド取得結果読み込み管理クラス
     *
     * @param matchingConditionDto マッチング条件
     * @param inputBukkens 入力物件
     * @param searchWord この値を条件としてレコメンドが行われます
     * @param dropBukkens この値の持つ物件は、投入物件から削除されます
     */
    class KrOneFeedRecommendDataResult(
        private val api: KrPersonalizeTopOneFeedRecommendApi,
        matchingConditionUtil: MatchingConditionUtil,
        private val uuId: String,
        matchingConditionDto: MatchingConditionDto?,
        private val inputBukkens: KrPersonalizeTopApiCommonData.InputBukkens,
        private val searchWord: String?,
        private val dropBukkens: ArrayList<String>
    ) {

        val resultLiveData = MutableLiveData<Result<KrPersonalizeTopOneFeedRecommendResponseDto>>()


        init {

            // The onboarding block is null when there is no matching condition, and the request
            // then relies on the input properties.
            val onboardingOuchiRequest = matchingConditionDto?.let {
                val typesForApi = it.types
                val areaCodeForApi = it.areaCode
                val apiPrefCodesForApi = it.apiPrefCodes
                // City codes from MatchingConditionUtil are converted from pairs, and an empty
                // list becomes null, so the request never carries an empty city list.
                val apiSikuchosonCodesForApi =
                    matchingConditionUtil.toCityCodes(it).map { pair ->
                        KrPersonalizeTopOneFeedRecommendRequestDto.CityCodes(pair.first, pair.second)
                    }.let { list ->
                        if (list.isEmpty()) {
                            null
                        } else {
                            list
                        }
                    }
                val priceLowForApi = it.priceLow
                val priceHighForApi = it.priceHigh
                val peopleOtonaForApi = it.peopleOtona
                val peopleKodomoForApi = it.peopleKodomo
                KrPersonalizeTopOneFeedRecommendRequestDto.OnboardingOuchiRequest(
                    typesForApi,
                    areaCodeForApi,
                    apiPrefCodesForApi,
                    apiSikuchosonCodesForApi,
                    priceLowForApi,
                    priceHighForApi,
                    peopleOtonaForApi,
                    peopleKodomoForApi
                )
            }

            // A SearchQuery object is always created, even when searchWord is null.
            val searchQuery = KrPersonalizeTopOneFeedRecommendRequestDto.SearchQuery(searchWord)

            // The excluded property codes are passed through unchanged, including when the list is
            // empty.
            val filterParameter = KrPersonalizeTopOneFeedRecommendRequestDto.FilterParameter(dropBukkens)

            val requestDto = KrPersonalizeTopOneFeedRecommendRequestDto(
                uuId = uuId,
                onboardingOuchiRequest = onboardingOuchiRequest,
                inputBukkens = inputBukkens,
                searchQueries = searchQuery,
                filterParameters = filterParameter
            )

            val callback = object : ApiTask.Callback<KrPersonalizeTopOneFeedRecommendResponseDto> {
                override fun onSuccess(dto: KrPersonalizeTopOneFeedRecommendResponseDto?) {
                    if (dto != null) {
                        // The response body is forwarded as is, with no filtering.
                        resultLiveData.value = Result.Success(dto)
                    } else {
                        // A null body counts as a failure here, unlike the input-property
                        // repository, where it is treated as an empty success.
                        resultLiveData.value = Result.Error(1)
                    }
                }

                override fun onError(errorCode: Int, details: Int) {
                    resultLiveData.value = Result.Error(1)
                }

                // No value is set on cancellation, so observers receive nothing.
                override fun onCancelled() {
                    // NOP
                }
            }
            // Posted from init after resultLiveData exists, so the callback can write to it
            // whenever the response arrives.
            api.post(callback, requestDto)
        }
    }
}
