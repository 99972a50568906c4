/*
 * Turns one property-list API call into a MutableLiveData holding a Result. loadProperties builds
 * a PropertiesResource, whose constructor starts the task at once with the request converted to
 * parameters and with a callback bound to that resource. The LiveData is returned before the call
 * finishes, so observers see no value until a callback fires. A non-null response becomes Success,
 * and both a null response and an API error become an error result with code 1.
 */
package jp.co.solnevan.android.suumo.legacy.repository.history

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class HistoryPropertyRepository {

    constructor(propertyListApi: PropertyListApi) {
        api = propertyListApi
    }

    private val api: PropertyListApi

    fun loadProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> = PropertiesResource(api, propertyListRequestDto).result

    class PropertiesResource {

        /**
         * This initializer runs before the constructor body, so result already exists when the
         * task is started and the callback writes to it.
         */
        val result: MutableLiveData<Result<PropertyListResponseDto>> = MutableLiveData()

        constructor(propertyListApi: PropertyListApi, propertyListRequestDto: PropertyListRequestDto) {
            propertyListApi.createPropertyListTask(PropertiesTaskCallback(), propertyListRequestDto.toParam())
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                // setValue is the main-thread LiveData setter, so this callback must run on the
                // main thread. A null body is reported as Error(1), the same code that onError
                // passes to setErrorResult.
                result.setValue(if (dto != null) Result.Success(dto) else Result.Error(1))
            }

            override fun onError(errorType: Int, errorCode: Int) {
                SharedHelpers.setErrorResult(1, result)
            }

            override fun onCancelled() {

            }
        }
    }
}
