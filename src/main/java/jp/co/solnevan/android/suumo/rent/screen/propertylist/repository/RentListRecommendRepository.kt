/*
 * Turns the callback-based recommend API into one LiveData per request. The request DTO is built
 * from the context and the property code, and the callback writes the outcome into the LiveData
 * that is returned.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 一覧のインフィード用おすすめ物件を取得する
 */
@OpenForTesting
class RentListRecommendRepository(
    private val context: Context,
    private val recommendApi: RentRecommendListApi,
) {

    /**
     * Each call sends a new request; the LiveData gets the response, or null when the request fails.
     */
    fun loadRecommendList(propertyCd: String): MutableLiveData<RentRecommendListResponseDto?> {
        val liveData = MutableLiveData<RentRecommendListResponseDto?>()
        recommendApi.post(object : ApiTask.Callback<RentRecommendListResponseDto> {
            // A cancelled request never sets a value, so observers receive nothing at all, unlike
            // an error, which delivers null.
            override fun onCancelled() {
            }

            override fun onError(errorCode: Int, httpCode: Int) {
                // errorCode and httpCode are dropped, so callers only learn that the request
                // failed.
                liveData.value = null
            }

            override fun onSuccess(data: RentRecommendListResponseDto?) {
                liveData.value = data
            }
        }, RentRecommendListRequestDto(context, propertyCd))
        return liveData
    }
}
