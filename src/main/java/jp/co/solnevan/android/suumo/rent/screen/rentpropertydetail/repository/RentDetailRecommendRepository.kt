/*
 * Starts a recommendation request for one property and hands back a LiveData that the request's
 * callback fills in. Each call to fetchRecommendDetail builds a new resource whose init block
 * posts the request at once. The LiveData stays unset until the callback runs, then holds the
 * response on success or null on any error.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.repository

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
    private val recommendApi: RentRecommendDetailApi
) {
    /**
     * 不動産レコメンドを取得する
     */
    fun fetchRecommendDetail(propertyCd: String): MutableLiveData<RentRecommendDetailResponseDto?> {
        // Every call makes a new resource and so a new request, and each caller gets its own
        // LiveData rather than a shared one.
        return DetailRecommendResource(context, recommendApi, propertyCd).liveData
    }

    /**
     * 不動産レコメンドの通信リソース
     */
    private class DetailRecommendResource(
        context: Context,
        api: RentRecommendDetailApi,
        propertyCd: String
    ) {
        val liveData = MutableLiveData<RentRecommendDetailResponseDto?>()

        init {
            val dto = RentRecommendDetailRequestDto(context, propertyCd)
            // The request is posted from init, so it is already under way before the caller
            // receives liveData.
            api.post(RecommendTaskCallback(), dto)
        }

        private inner class RecommendTaskCallback() :
            ApiTask.Callback<RentRecommendDetailResponseDto> {
            override fun onStart() {
                /* do nothing */
            }

            override fun onSuccess(t: RentRecommendDetailResponseDto) {
                // This uses setValue rather than postValue, so this callback must run on the main
                // thread.
                liveData.setValue(t)
            }

            override fun onError(errorCode: Int, subCode: Int) {
                // Both error codes are discarded, so observers see null for every failure.
                liveData.setValue(null)
            }
        }
    }
}
