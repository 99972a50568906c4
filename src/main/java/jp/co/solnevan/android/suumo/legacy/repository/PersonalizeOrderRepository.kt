/*
 * Requests the contents order and exposes it as LiveData of Resource<ContentsOrderDto>.
 * Constructing ContentsOrderResource calls contentsOrderApi.promise with an inner callback, so the
 * request starts before fetchContentsOrder returns. The callback wraps a non-null response in
 * ContentsOrderDto through Resource.ofData, and reports an API error or a null body as
 * Resource.ofStatus(-1). The companion also keeps a fixed list of eleven cassette names.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.ContentsOrderApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ContentsOrderRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class PersonalizeOrderRepository(private val mContentsOrderApi: ContentsOrderApi) {

    /** fetch contents order */
    fun fetchContentsOrder(contentsOrderRequestDto: ContentsOrderRequestDto): MutableLiveData<Resource<ContentsOrderDto>> {
        // Each call sends a new request, and nothing is cached.
        return ContentsOrderResource(mContentsOrderApi, contentsOrderRequestDto).liveData
    }

    /** requests &lt;ContentsOrderResponseDto&gt; and exposes the result */
    class ContentsOrderResource(
        contentsOrderApi: ContentsOrderApi,
        contentsOrderRequestDto: ContentsOrderRequestDto
    ) {
        /**
         * This is initialized before init runs, which the callback depends on when it posts.
         */
        val liveData = MutableLiveData<Resource<ContentsOrderDto>>()

        init {
            contentsOrderApi.promise(
                ContentsOrderTaskCallback(),
                contentsOrderRequestDto.toParam()
            )
        }

        inner class ContentsOrderTaskCallback : ApiTask.Callback<ContentsOrderResponseDto> {
            override fun onCancelled() {}

            override fun onError(errorCode: Int, subCode: Int) {
                // The error code and subCode are both replaced by the single status -1.
                liveData.postValue(Resource.ofStatus(-1))
            }

            override fun onSuccess(data: ContentsOrderResponseDto?) {
                // Null data falls to the elvis branch, so it posts the same status as an API
                // error.
                liveData.postValue(data?.let { Resource.ofData(ContentsOrderDto(it)) } ?: Resource.ofStatus(
                            -1
                        ))
            }
        }
    }

    companion object {
        /** The names of the cassettes */
        val CASSETTE_NAMES = listOf(
            "SearchHistoryCassette",
            "HistoryCassette",
            "MylistCassette",
            "NewArrivalRecommendCassette",
            "RentRecommendCassette",
            "UMRecommendCassette",
            "NHRecommendCassette",
            "UHRecommendCassette",
            "LARecommendCassette",
            "ChangeTypeCassette",
            "CounterCassette"
        )
    }

    /**
     * Because this is a data class, its equality and hashCode follow the wrapped response's own
     * equals and hashCode.
     */
    data class ContentsOrderDto(val contentsOrderResponseDto: ContentsOrderResponseDto)
}
