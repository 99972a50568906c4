/*
 * Wraps the property list, quick-visit info, detail and recommendation APIs as one-shot resources.
 * Each getter, and the static fetchPropertyList, builds a private resource whose init sends the
 * request with an inner callback that writes a Result into that resource's own MutableLiveData.
 * Nothing is cached, so every call is a new request. Failures become Result.Error(1), except on
 * the property list, which passes the API error code through; null successes are errors too, and
 * cancellations leave the LiveData unset. The property list path also changes the caller's request
 * dto and parses a JSON field on each returned item.
 */
package jp.co.solnevan.android.suumo.ms.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendResponseDto
import com.google.gson.GsonBuilder

@OpenForTesting
class MsPropertyRepository(
        private val propertyListApi: PropertyListApi,
        private val quickVisitInfoApi: QuickVisitInfoApi,
        private val propertyDetailApi: MsPropertyDetailApi,
        private val recommendApi: MsPropertyListRecommendApi
) {

    companion object {
        /**
         * Static, but takes the repository as a parameter so it can reach the private
         * propertyListApi.
         */
        @JvmStatic
        fun fetchPropertyList(repository: MsPropertyRepository,
                              propertyListRequestDto: PropertyListRequestDto, flg: Int
        ): MutableLiveData<Result<PropertyListResponseDto>> {

            // bit 2: KKUBUN付与なし, bit 4: デフォルトソート無効
            val shouldAppendKKBN = (flg and 2) == 0
            // Only bits 2 and 4 matter. For example, flg 0 turns both on, flg 2 drops KKUBUN but
            // keeps default sort, and flg 6 turns both off.
            val isDefaultSortEnabled = (flg and 4) == 0

            return PropertiesResource(repository.propertyListApi, propertyListRequestDto, shouldAppendKKBN, isDefaultSortEnabled).liveData
        }
    }

    /**
     * The code is set as projectCd on a new MsDetailRequestDto inside DetailResource.
     */
    fun getDetailLiveData(projectCd: String): MutableLiveData<Result<MsDetailResponseDto>> {
        return DetailResource(propertyDetailApi, projectCd).liveData
    }

    fun getQuickVisitInfoLiveData(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> {
        return QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).liveData
    }

    fun getRecommendLiveData(requestDto: MsPropertyListRecommendRequestDto):
            MutableLiveData<Result<MsPropertyListRecommendResponseDto>> {
        return RecommendResource(recommendApi, requestDto).liveData
    }

    private class DetailResource(
            propertyDetailApi: MsPropertyDetailApi,
            code: String
    ) {
        val liveData: MutableLiveData<Result<MsDetailResponseDto>> =
                MutableLiveData()

        inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {
            override fun onCancelled() {}
            override fun onError(code: Int, subCode: Int) {
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(responseDto: MsDetailResponseDto?) {
                // A null response becomes an error.
                val result: MsDetailResponseDto? =
                        responseDto
                // A null body counts as failure even though the API reported success.
                liveData.value = if (result == null)
                    Result.Error(1)
                else {
                    Result.Success(result)
                }
            }
        }

        /**
         * Declared after liveData, so the LiveData exists even if the callback fires during this
         * call.
         */
        init {
            val detailRequestDto = MsDetailRequestDto()
            detailRequestDto.projectCd = code

            propertyDetailApi.get(MsDetailTaskCallback(), detailRequestDto.toParam())
        }
    }

    private class QuickVisitInfoResource(quickVisitInfoApi: QuickVisitInfoApi, quickVisitInfoRequestDto: QuickVisitInfoRequestDto) {

        val liveData: MutableLiveData<Result<QuickVisitInfoResponseDto>> = MutableLiveData()

        inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onCancelled() {
            }

            override fun onError(code: Int, subCode: Int) {
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(responseDto: QuickVisitInfoResponseDto?) {
                val result: QuickVisitInfoResponseDto? = responseDto
                liveData.value = if (result == null)
                    Result.Error(1)
                else {
                    Result.Success(result)
                }
            }
        }

        init {
            // The request dto is converted with toParam when the resource is built, so later
            // changes to the dto do not affect this request.
            quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback(), quickVisitInfoRequestDto.toParam())
        }
    }

    private class PropertiesResource(
            private val propertyListApi: PropertyListApi,
            propertyListRequestDto: PropertyListRequestDto,
            shouldAppendKKBN: Boolean,
            isDefaultSortEnabled: Boolean
    ) {

        val liveData: MutableLiveData<Result<PropertyListResponseDto>> = MutableLiveData()

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onCancelled() {}
            // The error code lets observers tell a network failure from any other failure. subCode
            // is not used.
            override fun onError(code: Int, subCode: Int) {
                // code == -4は通信障害。
                liveData.value = Result.Error(code)
            }

            // For each item, the msMadoriMaedashiInfo JSON string is parsed into
            // madoriMaedashiInfos. Gson returns null for a null or empty string, which becomes an
            // empty list, while malformed JSON makes Gson throw. A null item list skips parsing
            // and still succeeds.
            override fun onSuccess(responseDto: PropertyListResponseDto?) {
                val result = responseDto
                val gson = GsonBuilder().create()
                liveData.value = (if (result == null) Result.Error(1) else {
                    result.item?.forEach { item ->
                        item.madoriMaedashiInfos = gson.fromJson(
                                item.msMadoriMaedashiInfo,
                                object : TypeToken<List<PropertyListResponseDto.Item.MadoriMaedashi>>() {}.type
                        ) ?: emptyList()
                    }
                    Result.Success(result)
                })
            }
        }

        init {
            // The flag is written onto the caller's dto before toParam builds the parameters.
            propertyListRequestDto.msDefaultSortEnabled = isDefaultSortEnabled
            val request = propertyListRequestDto.toParam()
            // Adds three separate KKUBUN parameters with the values "2", "3" and "4" to the list
            // returned by toParam.
            if (shouldAppendKKBN) { request.addAll(listOf("2", "3", "4").map { ApiTask.Param("KKUBUN", it) }) }

            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), request)

            // Reset once the task is created, so the caller's dto is left with the flag off
            // whatever was passed in.
            propertyListRequestDto.msDefaultSortEnabled = false
        }
    }

    private class RecommendResource(
            private val recommendApi: MsPropertyListRecommendApi,
            requestDto: MsPropertyListRecommendRequestDto) {

        val liveData: MutableLiveData<Result<MsPropertyListRecommendResponseDto>> = MutableLiveData()

        inner class RecommendCallback : ApiTask.Callback<MsPropertyListRecommendResponseDto> {
            override fun onCancelled() {}
            override fun onError(code: Int, subCode: Int) {
                // The error code is discarded here, unlike on the property list path.
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(responseDto: MsPropertyListRecommendResponseDto?) {
                val result = responseDto
                liveData.value = (if (result == null) Result.Error(1) else Result.Success(result))
            }
        }

        init {
            // Unlike the other resources, the dto is passed to post as it is, not converted with
            // toParam.
            recommendApi.post(RecommendCallback(), requestDto)
        }
    }
}
