/*
 * Fetches contents-order data through MsPersonalizeContentsOrderApi and reports the outcome as a
 * Resource inside a LiveData. fetchContentsOrder builds a ContentsOrderResource whose init block
 * starts the request, and its inner callback sets the result once. A response counts as success
 * only when it is non-null and meta?.responseCode equals the string "1", and it is then wrapped in
 * ContentsOrderDto. Null data, any other response code, a missing meta and onError all give
 * Resource.ofStatus(-1).
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderApi
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderResponseDto

@OpenForTesting
class MsPersonalizeOrderRepository(
    private val contentsOrderApi: MsPersonalizeContentsOrderApi,
) {
    companion object {

        /**
         * Seven cassette names in a fixed order, held in the companion object so they are shared
         * rather than kept per instance.
         */
        val cassetteNames: List<String> =
            listOf(
                "SearchHistoryCassette",
                "HistoryCassette",
                "NewArrivalRecommendCassette",
                "MSRecommendCassette",
                "MSRecommendCassette02",
                "MylistCassette",
                "CounterCassette"
            )
    }

    /**
     * Each call starts a new request and returns a new LiveData.
     */
    fun fetchContentsOrder(contentsOrderRequestDto: MsPersonalizeContentsOrderRequestDto): MutableLiveData<Resource<ContentsOrderDto>> =
        ContentsOrderResource(contentsOrderApi, contentsOrderRequestDto).result

    internal class ContentsOrderResource(
        contentsOrderApi: MsPersonalizeContentsOrderApi,
        contentsOrderRequestDto: MsPersonalizeContentsOrderRequestDto
    ) {

        val result = MutableLiveData<Resource<ContentsOrderDto>>()

        init {
            contentsOrderApi.get(ContentsOrderTaskCallback(), contentsOrderRequestDto.toParam())
        }

        inner class ContentsOrderTaskCallback : ApiTask.Callback<MsPersonalizeContentsOrderResponseDto?> {
            override fun onSuccess(data: MsPersonalizeContentsOrderResponseDto?) {
                result.setValue(
                    if (data != null) {
                        // With ?., a null meta or responseCode makes this false and leads to
                        // status -1. A code such as "0" gives -1 as well, and so does the number 1
                        // sent as anything other than the string "1".
                        if (data.meta?.responseCode == "1") {
                            Resource.ofData(
                                ContentsOrderDto(
                                    contentsOrderResponseDto = data
                                )
                            )
                        } else {
                            Resource.ofStatus(-1)
                        }
                    } else {
                        Resource.ofStatus(-1)
                    }
                )
            }

            override fun onError(statusCode: Int, errorCode: Int) {
                // statusCode and errorCode are dropped, and every error maps to the same status
                // -1.
                result.setValue(Resource.ofStatus(-1))
            }

            /**
             * Cancellation sets no value, so observers never receive a status.
             */
            override fun onCancelled() {
            }
        }

    }

    /**
     * Holds the whole response unchanged, and is built only after the response code check has
     * passed.
     */
    data class ContentsOrderDto(
        val contentsOrderResponseDto: MsPersonalizeContentsOrderResponseDto,
    )

}
