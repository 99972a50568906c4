/*
 * Loads a property list or quick-visit info on demand and delivers each outcome as a LiveData of
 * Result. Each public getter builds a one-off resource object. Its init converts the request DTO
 * with toParam and passes the result, together with an inner callback, to the matching API task
 * factory. The callback is the only code here that writes the resource's result: it sets Success
 * for non-null data and an error otherwise.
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
open class MsPersonalizeHistoryRepository(
        private val propertyListApi: PropertyListApi,
        private val quickVisitInfoApi: QuickVisitInfoApi
) {
    /**
     * Returns the LiveData before any answer exists; each call makes a separate resource, so
     * repeated calls never share a result.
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
            // The callback is created inside the resource because, as an inner class, it writes to
            // this resource's result.
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), propertyListRequestDto.toParam())
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onStart() = Unit
            override fun onError(errorCode: Int, subErrorCode: Int) {
                // errorCode and subErrorCode are dropped, and every failure reaches ResultHelper
                // with the fixed code 1.
                ResultHelper.setError(1, result)
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                // A success with null data becomes Result.Error(1), the same code onError passes
                // on; as with any LiveData.setValue, this must run on the main thread.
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
            // Follows the property-list flow: the request DTO becomes params, and the inner
            // callback is bound to this resource's result.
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
