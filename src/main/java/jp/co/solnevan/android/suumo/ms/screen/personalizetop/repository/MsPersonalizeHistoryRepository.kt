/*
 * Starts two asynchronous requests, one for a property list and one for quick-visit info, and
 * returns a LiveData that an API callback fills in later. Each fetch method builds a new resource
 * object, and that object's init block creates the API task straight away. A successful call with
 * data sets Result.Success. A successful call with null data sets Result.Error(1). An error is
 * handed to SharedHelpers.setErrorResult with code 1, and a cancellation sets nothing.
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
class MsPersonalizeHistoryRepository(
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi,
) {

    /**
     * Every call builds a new resource and starts a new request, so repeated calls never share one
     * LiveData.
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
         * Starts with no value, so observers get nothing until a callback method runs.
         */
        val result = MutableLiveData<Result<PropertyListResponseDto>>()

        init {
            val callback = PropertiesTaskCallback()
            // The task is created inside the constructor, so the request is already running when
            // fetchProperties returns this result. The callbacks use setValue, which LiveData
            // allows only on the main thread.
            propertyListApi.createPropertyListTask(callback, propertyListRequestDto.toParam())
        }

        /**
         * This is an inner class so it can write the enclosing resource's result, and it keeps a
         * reference to that resource.
         */
        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(data: PropertyListResponseDto?) {
                result.setValue(if (data != null) Result.Success(data) else Result.Error(1))
            }

            override fun onError(statusCode: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            /**
             * A cancelled request leaves result without a value, and observers receive nothing.
             */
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

            override fun onCancelled() {
            }
        }
    }
}
