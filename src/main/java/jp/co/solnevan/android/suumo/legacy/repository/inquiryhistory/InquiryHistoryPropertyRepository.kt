/*
 * Starts one property-list API task per call and exposes its outcome through a LiveData that the
 * caller observes. loadProperties builds a PropertiesResource, whose init block starts the task
 * with an inner callback. That callback later writes a Result into the resource's LiveData, which
 * is the only state shared between the caller and the callback.
 */
package jp.co.solnevan.android.suumo.legacy.repository.inquiryhistory

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class InquiryHistoryPropertyRepository(private val propertyListApi: PropertyListApi) {
    /**
     * A new resource, and so a new request, is created on every call, and the returned LiveData
     * stays empty until the callback fires.
     */
    fun loadProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).liveData
    }

    class PropertiesResource(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {
        val liveData = MutableLiveData<Result<PropertyListResponseDto>>()

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(data: PropertyListResponseDto?) {
                val dto = data
                // A null body becomes Result.Error(1) rather than a Success that holds null.
                liveData.setValue(dto?.let { Result.Success(it) } ?: Result.Error(1))
            }
            override fun onError(responseEntity: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, liveData)
            }
            override fun onCancelled() {}
        }

        init {
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), propertyListRequestDto.toParam())
        }
    }
}
