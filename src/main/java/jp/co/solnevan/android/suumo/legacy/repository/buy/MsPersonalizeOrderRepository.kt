/*
 * Requests the order in which personalized contents are shown and exposes it as LiveData of
 * Resource. getContentsOrder creates a ContentsOrderResource, whose init enqueues a GET ApiTask to
 * contentsOrderUrl parsed by MsContentsOrderParser. The parameters join those built by
 * ApiUtil.createParams from two string resources and the context with the request's own toParam
 * output. The inner callback then sets result either to a success wrapping the response in
 * ContentsOrderDto or to an error with code -1.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsContentsOrderParser
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsContentsOrderApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MsContentsOrderRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsContentsOrderResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * パーソナライズデータの提供順序を取得するリポジトリ
 */
@OpenForTesting
open class MsPersonalizeOrderRepository(
        private val contentsOrderApi: MsContentsOrderApi
) {
    companion object {
        /**
         * A fixed list of seven cassette names held in the companion, so every instance and caller
         * sees the same names in the same order.
         */
        val cassetteNames = listOf(
                "SearchHistoryCassette"
                , "HistoryCassette"
                , "NewArrivalRecommendCassette"
                , "MSRecommendCassette"
                , "MSRecommendCassette02"
                , "MylistCassette"
                , "CounterCassette"
        )
    }

    /**
     * パーソナライズデータの表示順序を取得
     */
    fun getContentsOrder(contentsOrderRequestDto: MsContentsOrderRequestDto): MutableLiveData<Resource<ContentsOrderDto>> {
        // Each call creates a new resource, request and LiveData; the LiveData stays empty until
        // the callback runs.
        return ContentsOrderResource(contentsOrderApi, contentsOrderRequestDto).result
    }

    class ContentsOrderResource(
            contentsOrderApi: MsContentsOrderApi,
            contentsOrderRequestDto: MsContentsOrderRequestDto
    ) {
        val result = MutableLiveData<Resource<ContentsOrderDto>>()

        init {
            val callback = ContentsOrderTaskCallback()
            val params = contentsOrderRequestDto.toParam()
            // Auth parameters are sent ahead of the request's own parameters
            ApiTask("get"
                    , contentsOrderApi.contentsOrderUrl
                    , ApiUtil.createParams(
                            R.string.ms_contents_order_uid
                            , contentsOrderApi.context
                            , R.string.ms_contents_order_key
                    ) + params
                    , MsContentsOrderParser()
            ).enqueue(callback)
        }

        inner class ContentsOrderTaskCallback : ApiTask.Callback<MsContentsOrderResponseDto> {
            override fun onStart() = Unit
            override fun onError(errorCode: Int, subErrorCode: Int) {
                // Error codes from the API are discarded, and every failure is reported as
                // Resource.error(-1).
                result.setValue(Resource.error(-1))
            }

            override fun onSuccess(data: MsContentsOrderResponseDto?) {
                // Success needs both a non-null DTO and meta.responseCode equal to the string "1".
                // A missing meta yields null, which fails the check, and a code of "0" also ends
                // in Resource.error(-1). LiveData.setValue requires this to run on the main
                // thread.
                result.setValue(if (data != null && data.meta?.responseCode == "1") {
                    Resource.success(ContentsOrderDto(data))
                } else {
                    Resource.error(-1)
                })
            }
        }
    }

    /**
     * パーソナライズデータの表示順序取得レスポンス
     */
    data class ContentsOrderDto(
            val contentsOrderResponseDto: MsContentsOrderResponseDto
    )
}
