/*
 * Fetches property recommendations and hands back the outcome through LiveData. Each call to
 * fetchRecommend builds a new DetailRecommendResource whose init posts the request at once, so
 * each call sends its own request and returns its own LiveData. Success stores the response, an
 * error stores null, and a cancellation leaves the LiveData with no value.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto

@OpenForTesting
open class RentDetailRecommendRepository(
    private val context: Context,
    private val recommendApi: RentRecommendDetailApi,
) {

    /**
     * Callers must observe the returned LiveData, because the request is already running when this
     * returns.
     */
    fun fetchRecommend(propertyCd: String): MutableLiveData<RentRecommendDetailResponseDto> {
        return DetailRecommendResource(context, recommendApi, propertyCd).recommendLiveData
    }

    class DetailRecommendResource(
        context: Context,
        recommendApi: RentRecommendDetailApi,
        propertyCd: String,
    ) {

        val recommendLiveData = MutableLiveData<RentRecommendDetailResponseDto>()

        init {
            val dto = RentRecommendDetailRequestDto(context, propertyCd)
            recommendApi.post(RecommendTaskCallback(), dto)
        }

        inner class RecommendTaskCallback : ApiTask.Callback<RentRecommendDetailResponseDto> {

            override fun onCancelled() {
            }

            override fun onError(errorStatus: Int, httpStatus: Int) {
                // Null marks failure, so observers must handle a null value as well as a response.
                recommendLiveData.value = null
            }

            override fun onSuccess(result: RentRecommendDetailResponseDto?) {
                recommendLiveData.value = result as RentRecommendDetailResponseDto
            }
        }
    }
}
