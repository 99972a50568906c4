/*
 * Fetches either a property list or quick-visit info and hands the outcome to callers as LiveData
 * holding a Result. getProperties and getQuickVisitInfo each construct a throwaway resource. Its
 * init turns the request DTO into parameters via toParam and gives them, with an inner callback,
 * to the API's task factory. Only that callback writes to the resource's result: data present
 * means Success, otherwise an error with code 1.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import common.ResultHelper

@OpenForTesting
open class MsPersonalizeMylistRepository(
        private val propertyListApi: PropertyListApi,
        private val quickVisitInfoApi: QuickVisitInfoApi
) {
    /**
     * The returned LiveData has no value yet; a new resource and LiveData are created per call, so
     * results from earlier calls are not reused.
     */
    fun getProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).result
    }

    fun getQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> {
        return QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).result
    }

    class PropertiesResource(
            propertyListApi: PropertyListApi,
            propertyListRequestDto: PropertyListRequestDto
    ) {
        val result = MutableLiveData<Result<PropertyListResponseDto>>()

        init {
            // Passing an inner-class callback ties the response to this resource's result field.
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), propertyListRequestDto.toParam())
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() = Unit
            override fun onError(errorCode: Int, subErrorCode: Int) {
                // The API's error codes are ignored, and ResultHelper always receives code 1 here.
                ResultHelper.setError(1, result)
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                // Null data on success becomes Result.Error(1), the same code used on the error
                // path; LiveData.setValue requires this to run on the main thread.
                result.setValue(if (data != null) {
                    Result.Success(data)
                } else {
                    Result.Error(1)
                })
            }
        }
    }

    class QuickVisitInfoResource(
            quickVisitInfoApi: QuickVisitInfoApi,
            quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) {
        val result = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
            // Uses the same pattern as the property list: params come from the DTO, and the inner
            // callback fills this resource's result.
            quickVisitInfoApi.createQuickVisitInfoTask(QuickVisitInfoTaskCallback()
                    , quickVisitInfoRequestDto.toParam())
        }

        inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onStart() = Unit
            override fun onError(errorCode: Int, subErrorCode: Int) {
                ResultHelper.setError(1, result)
            }

            override fun onSuccess(data: QuickVisitInfoResponseDto?) {
                result.setValue(if (data != null) {
                    Result.Success(data)
                } else {
                    Result.Error(1)
                })
            }
        }
    }
}
