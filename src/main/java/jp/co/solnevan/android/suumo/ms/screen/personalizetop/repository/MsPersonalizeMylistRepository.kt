/*
 * Starts asynchronous requests for a property list or for quick-visit info, each returning a
 * LiveData that its callback fills in later. Calling a fetch method builds a resource whose init
 * block creates the API task at once, so the request starts before the LiveData is returned.
 * Success with non-null data becomes Result.Success. Success with null becomes Result.Error(1).
 * Errors go to SharedHelpers.setErrorResult with code 1, and cancellation writes nothing.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository

import androidx.lifecycle.MutableLiveData

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class MsPersonalizeMylistRepository(
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
) {
    /**
     * Each call starts its own request and gets its own LiveData; earlier results are not reused.
     */
    fun fetchProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> =
        PropertiesResource(propertyListApi, propertyListRequestDto).result

    fun fetchQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> =
        QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).result

    /**
     * 物件情報リソース
     */
    internal class PropertiesResource(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto,
    ) {
        /**
         * Empty until the callback sets it, and setValue in the callback needs the main thread.
         */
        val result = MutableLiveData<Result<PropertyListResponseDto>>()

        init {
            val callback = PropertiesTaskCallback()
            // The callback is created before the task is, so it is in place when the request is
            // issued.
            propertyListApi.createPropertyListTask(callback, propertyListRequestDto.toParam())
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(data: PropertyListResponseDto?) {
                // A successful call with no body is still reported as Result.Error(1), not as
                // success.
                result.setValue(if (data != null) Result.Success(data) else Result.Error(1))
            }

            /**
             * statusCode and errorCode are not forwarded; only the fixed code 1 is passed on with
             * result.
             */
            override fun onError(statusCode: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            override fun onCancelled() {
            }
        }
    }

    /**
     * 最短訪問情報リソース
     */
    internal class QuickVisitInfoResource(
        quickVisitInfoApi: QuickVisitInfoApi,
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto,
    ) {
        val result = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
            val callback = QuickVisitInfoTaskCallback()
            quickVisitInfoApi.createQuickVisitInfoTask(callback, quickVisitInfoRequestDto.toParam())
        }

        inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {

            override fun onSuccess(data: QuickVisitInfoResponseDto?) {
                result.setValue(if (data != null) Result.Success(data) else Result.Error(1))
            }

            override fun onError(statusCode: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            /**
             * Cancellation leaves the LiveData untouched, so observers see no value at all.
             */
            override fun onCancelled() {
            }
        }
    }
}
