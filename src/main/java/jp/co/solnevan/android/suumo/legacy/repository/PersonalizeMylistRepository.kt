/*
 * Fetches property lists and quick-visit info as LiveData with the same code as
 * PersonalizeHistoryRepository, but through its own nested classes, so an edit must be repeated in
 * each. Constructing a Resource fires the request at once through the API's create-task call. The
 * inner callback writes to the outer liveData, turning the response into Result.Success and any
 * failure into Result.Error(1).
 */
package jp.co.solnevan.android.suumo.legacy.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.QuickVisitInfoRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class PersonalizeMylistRepository(
    private val propertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi
) {

    /** fetch property list */
    fun fetchProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        // Only liveData is returned and the Resource is not stored, so the caller has no way to
        // cancel or retry through it. Retrying means calling this again.
        return PropertiesResource(propertyListApi, propertyListRequestDto).liveData
    }

    /** fetch quick visit info */
    fun fetchQuickVisitInfo(quickVisitInfoRequestDto: QuickVisitInfoRequestDto): MutableLiveData<Result<QuickVisitInfoResponseDto>> {
        return QuickVisitInfoResource(quickVisitInfoApi, quickVisitInfoRequestDto).liveData
    }

    /** requests &lt;PropertyListResponseDto&gt; and exposes the result */
    class PropertiesResource(
        propertyListApi: PropertyListApi,
        propertyListRequestDto: PropertyListRequestDto
    ) {
        /**
         * This must stay above the init block. The inner callback writes to this field, and Kotlin
         * runs property initializers and init blocks from top to bottom.
         */
        val liveData = MutableLiveData<Result<PropertyListResponseDto>>()

        init {
            propertyListApi.createPropertyListTask(
                PropertiesTaskCallback(),
                propertyListRequestDto.toParam()
            )
        }

        inner class PropertiesTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            /**
             * Cancellation leaves liveData without a value.
             */
            override fun onCancelled() {}

            override fun onError(errorCode: Int, subCode: Int) {
                // The error codes are discarded, so observers cannot tell one failure from
                // another.
                liveData.postValue(Result.Error(1))
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                // A successful call with a null body is treated as a failure, not as an empty
                // success.
                liveData.postValue(
                    if (data != null) Result.Success(data) else Result.Error(1)
                )
            }
        }
    }

    class QuickVisitInfoResource(
        quickVisitInfoApi: QuickVisitInfoApi,
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) {
        val liveData = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
            // Started during construction, exactly like the property-list request.
            quickVisitInfoApi.createQuickVisitInfoTask(
                QuickVisitInfoTaskCallback(),
                quickVisitInfoRequestDto.toParam()
            )
        }

        inner class QuickVisitInfoTaskCallback : ApiTask.Callback<QuickVisitInfoResponseDto> {
            override fun onCancelled() {}

            override fun onError(errorCode: Int, subCode: Int) {
                liveData.postValue(Result.Error(1))
            }

            override fun onSuccess(data: QuickVisitInfoResponseDto?) {
                liveData.postValue(if (data != null) Result.Success(data) else Result.Error(1))
            }
        }
    }
}
