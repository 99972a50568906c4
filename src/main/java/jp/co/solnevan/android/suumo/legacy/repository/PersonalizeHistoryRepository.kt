/*
 * Starts property-list and quick-visit requests and exposes each outcome as LiveData. A fetch call
 * builds a Resource object whose init block hands an inner callback to the API, and only that
 * object's liveData is returned, so the request is already under way when the caller receives it.
 * The callback posts Result.Success with the response, or Result.Error(1) for an API error or a
 * null body. Cancellation posts nothing.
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
open class PersonalizeHistoryRepository(
    private val mPropertyListApi: PropertyListApi,
    private val quickVisitInfoApi: QuickVisitInfoApi
) {

    /** fetch property list */
    fun fetchProperties(propertyListRequestDto: PropertyListRequestDto): MutableLiveData<Result<PropertyListResponseDto>> {
        // Each call creates a new resource and sends a new request, and results are neither cached
        // nor shared between calls.
        return PropertiesResource(mPropertyListApi, propertyListRequestDto).liveData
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
         * This is declared above init because Kotlin runs initializers in order. If it were
         * declared below init, a callback fired during createPropertyListTask would find liveData
         * still null.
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
             * Posts nothing, so an observer of a cancelled request never receives a value.
             */
            override fun onCancelled() {}

            override fun onError(errorCode: Int, subCode: Int) {
                // errorCode and subCode are dropped, and every failure reaches observers as the
                // same Result.Error(1).
                liveData.postValue(Result.Error(1))
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                // postValue can be called from any thread and delivers on the main thread. If two
                // posts land before delivery, only the later one is seen.
                liveData.postValue(
                    if (data != null) Result.Success(data) else Result.Error(1)
                )
            }
        }
    }

    /**
     * Follows the same flow as PropertiesResource for the quick-visit call, with identical error
     * mapping.
     */
    class QuickVisitInfoResource(
        quickVisitInfoApi: QuickVisitInfoApi,
        quickVisitInfoRequestDto: QuickVisitInfoRequestDto
    ) {
        val liveData = MutableLiveData<Result<QuickVisitInfoResponseDto>>()

        init {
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
