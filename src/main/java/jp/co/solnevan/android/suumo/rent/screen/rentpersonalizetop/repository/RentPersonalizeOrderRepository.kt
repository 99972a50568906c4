/*
 * Posts a contents-order request and exposes its outcome as LiveData. Each requestContentsOrder
 * call builds a new ContentsOrderResource, whose init posts to the API at once with an inner
 * callback. That callback writes success or error into the resource's result, which the repository
 * returns to the caller to observe.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderApi
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderResponseDto

@OpenForTesting
open class RentPersonalizeOrderRepository(
    private val contentsOrderApi: RentContentsOrderApi
) {
    /**
     * コンテンツ並び順リクエスト実行
     * @param contentsOrderRequestDto コンテンツ並び順設定リクエスト用Dto
     * @return LiveData(コンテンツ並び順設定レスポンス用Dto)
     */
    fun requestContentsOrder(
        contentsOrderRequestDto: RentContentsOrderRequestDto
    ): MutableLiveData<Resource<ContentsOrderDto>> = ContentsOrderResource(
        contentsOrderApi = contentsOrderApi,
        contentsOrderRequestDto = contentsOrderRequestDto
    ).result

    /**
     * リポジトリが返すデータ
     *
     *  @param contentsOrderResponseDto コンテンツ並び順設定レスポンス用Dto
     */
    data class ContentsOrderDto(
        val contentsOrderResponseDto: RentContentsOrderResponseDto
    )

    /**
     * コンテンツ並び順のAPIを実行
     */
    class ContentsOrderResource(
        contentsOrderApi: RentContentsOrderApi,
        contentsOrderRequestDto: RentContentsOrderRequestDto
    ) {
        /**
         * Declared before init so the field exists before the post runs and the callback can write
         * to it.
         */
        val result = MutableLiveData<Resource<ContentsOrderDto>>()

        init {
            contentsOrderApi.post(
                ContentsOrderTaskCallback(),
                contentsOrderRequestDto
            )
        }

        inner class ContentsOrderTaskCallback :
            ApiTask.Callback<RentContentsOrderResponseDto> {

            /**
             * A cancel leaves result unset, so observers get no value at all.
             */
            override fun onCancel() {
            }

            /**
             * Both error codes are dropped; every failure reaches observers as Resource.error(-1).
             */
            override fun onError(errorCode: Int, subErrorCode: Int) {
                result.value = Resource.error(-1)
            }

            override fun onSuccess(dto: RentContentsOrderResponseDto?) {
                // Assigning value uses LiveData's setValue, which must run on the main thread.
                result.value = Resource.success(
                    ContentsOrderDto(dto as RentContentsOrderResponseDto)
                )
            }
        }
    }

}
