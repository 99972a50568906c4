/*
 * Wraps three APIs (property list, project detail, quick visit info) behind calls that return
 * LiveData. Each call builds a resource object whose constructor sends one request and whose inner
 * callback posts Success with the response or an Error code. Nothing is cached, so every call
 * sends a fresh request and gets its own LiveData. A null response body is reported as Error(1) in
 * each callback.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsPropertyDetailApi
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class MsPropertyRepository(
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
    private val propertyDetailApi: MsPropertyDetailApi
) {
    /**
     * Both flags default to false, so a plain call sends the request params unchanged except for
     * the sort flag being cleared.
     */
    fun getProperties(
        propertyListRequestDto: PropertyListRequestDto,
        includeKkubun: Boolean = false,
        msDefaultSortEnabled: Boolean = false
    ) = PropertiesResource(propertyListApi, propertyListRequestDto, includeKkubun, msDefaultSortEnabled).liveData

    fun getDetail(projectCd: String) = DetailResource(propertyDetailApi, projectCd).liveData

    fun getQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto) =
        QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).liveData

    /**
     * Builds an MsDetailRequestDto carrying only the project code and sends it as params.
     */
    class DetailResource(propertyDetailApi: MsPropertyDetailApi, code: String) {
        val liveData = MutableLiveData<Result<MsDetailResponseDto>>()

        init {
            val requestDto = MsDetailRequestDto()
            requestDto.projectCd = code
            propertyDetailApi.requestDetail(MsDetailTaskCallback(), requestDto.toParam())
        }

        private inner class MsDetailTaskCallback : ApiTask.Callback<MsDetailResponseDto> {

            override fun onStart() {

            }

            override fun onError(errorCode: Int, httpStatusCode: Int) {
                // Every detail failure maps to Error(1), whatever the error or HTTP status code.
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(data: MsDetailResponseDto?) {
                liveData.value = if (data != null) Result.Success(data) else Result.Error(1)
            }
        }
    }

    class PropertiesResource(
        private val propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
        includeKkubun: Boolean,
        msDefaultSortEnabled: Boolean
    ) {
        val liveData = MutableLiveData<Result<PropertyListResponseDto>>()

        init {
            // The flag is set on the caller's dto only while toParam builds the params, and is
            // reset afterwards. This keeps later requests that reuse the same dto from inheriting
            // it.
            propertyListRequestDto.msDefaultSortEnabled = msDefaultSortEnabled
            propertyListApi.createPropertyListTask(
                PropertiesTaskCallback(),
                propertyListRequestDto.toParam().apply {
                    // Adds three separate KKUBUN params with the values 2, 3 and 4, so the key
                    // repeats once per value.
                    if (includeKkubun) listOf(
                        "2",
                        "3",
                        "4"
                    ).forEach { add(ApiTask.Param("KKUBUN", it)) }
                }
            )
            // API呼び出し後はfalseに戻す
            propertyListRequestDto.msDefaultSortEnabled = false
        }

        private inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onStart() {

            }

            override fun onError(errorCode: Int, httpStatusCode: Int) {
                // errorCode -4 maps to Error(1); every other error code maps to Error(2).
                liveData.value = Result.Error(if (errorCode == -4) 1 else 2)
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                liveData.value = if (data != null) Result.Success(data) else Result.Error(1)
            }
        }
    }

    /**
     * Sends the request params unchanged and reports any failure or null body as Error(1).
     */
    class QuickVisitInfoResource(quickVisitInfoApi: QuickVisitInfoApi, quickVisitInfoRequestDto: QuickVisitInfoRequestDto) {
        val liveData = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
            quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback(), quickVisitInfoRequestDto.toParam())
        }

        private inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onStart() {

            }

            override fun onError(errorCode: Int, httpStatusCode: Int) {
                liveData.value = Result.Error(1)
            }

            override fun onSuccess(data: QuickVisitInfoResponseDto?) {
                liveData.value = if (data != null) Result.Success(data) else Result.Error(1)
            }
        }
    }
}
