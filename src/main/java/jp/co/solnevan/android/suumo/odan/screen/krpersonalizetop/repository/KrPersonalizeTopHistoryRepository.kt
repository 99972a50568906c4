/*
 * Fetches one property list for a given request and exposes the outcome as LiveData.
 * loadProperties builds a PropertiesResource, whose init starts the API task at once with the
 * request's parameters. The inner callback then writes Success or Error(1) into that resource's
 * result, which the caller observes.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 検索条件履歴の物件情報取得Repository
 */
@OpenForTesting
open class KrPersonalizeTopHistoryRepository(
    private val propertyListApi: PropertyListApi
) {
    fun loadProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        return PropertiesResource(propertyListApi, propertyListRequestDto).result
    }

    class PropertiesResource(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto
    ) {
        val result = MutableLiveData<Result<PropertyListResponseDto>>()

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                when (dto) {
                    // A success with a null body is reported the same way as an API error, with
                    // code 1.
                    null -> result.value = Result.Error(1)
                    else -> result.value = Result.Success(dto)
                }
            }

            override fun onError(errorCode: Int, details: Int) {
                result.value = Result.Error(1)
            }

            // Cancellation sets no value, so observers of result never receive anything for that
            // request.
            override fun onCancelled() {}
        }

        /**
         * Runs after result is initialised, since property initialisers and init blocks execute in
         * order, so the callback always has a LiveData to write to.
         */
        init {
            val propertiesTaskCallback = PropertiesTaskCallback()
            propertyListApi.createPropertyListTask(
                propertiesTaskCallback,
                propertyListRequestDto.toParam()
            )
        }
    }
}
