/*
 * Starts a rent recommendation detail request for one property and returns a LiveData that later
 * receives the parsed response. Each loadRecommendDetail call builds a new
 * DetailRecommendResource, and its init block enqueues the POST task, so the request is already in
 * flight when the LiveData is returned. The inner callback writes only into that resource's own
 * LiveData. Failures are signalled by posting null rather than through a Resource wrapper.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import android.content.Context

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentRecommendDetailParser
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendDetailRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RentDetailRecommendRepository(
        val context: Context,
        val recommendApi: RentRecommendDetailApi
) {
    fun loadRecommendDetail(propertyCd: String): MutableLiveData<RentRecommendDetailResponseDto> {
        return DetailRecommendResource(context, recommendApi, propertyCd).getRecommendDetail()
    }

    class DetailRecommendResource(context: Context, recommendApi: RentRecommendDetailApi, propertyCd: String) {
        private val result = MutableLiveData<RentRecommendDetailResponseDto>()

        init {
            val callback = RecommendTaskCallback()
            val requestDto = RentRecommendDetailRequestDto(context, propertyCd)
            // The uid and key string resources are resolved against the API's context, and the
            // request DTO's parameters are appended to them.
            val params = ApiUtil.createParams(R.string.rent_recommend_api_uid, recommendApi.context, R.string.rent_recommend_api_key)
                    .plus(requestDto.toParam())
            ApiTask("post", recommendApi.url, params, RentRecommendDetailParser())
                    .enqueue(callback)
        }

        fun getRecommendDetail(): MutableLiveData<RentRecommendDetailResponseDto> {
            return result
        }
        inner class RecommendTaskCallback : ApiTask.Callback<RentRecommendDetailResponseDto>{
            override fun onStart() {
                // Do nothing.
            }

            override fun onError(errorCode: Int, detailCode: Int) {
                // Observers must treat a null value as failure, because the error codes are
                // dropped here.
                result.setValue(null)
            }

            override fun onSuccess(response: Any?) {
                result.setValue(response as RentRecommendDetailResponseDto)
            }

        }

    }

}
