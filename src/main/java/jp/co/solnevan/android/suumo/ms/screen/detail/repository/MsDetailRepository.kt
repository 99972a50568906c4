/*
 * Fetches two kinds of recommendation data and returns each as LiveData for a caller to observe.
 * Each fetch method builds a one-shot resource object whose init block sends the API request
 * during construction, so the returned LiveData stays empty until a callback fills it. The inner
 * callback classes write into their owning resource's result: a non-null response becomes Success,
 * a null one becomes Error(1), and error codes are mapped to a type before being passed to
 * SharedHelpers. The two resources differ in HTTP verb, request body and which codes map to type
 * 1.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

@OpenForTesting
open class MsDetailRepository(
    private val detailNearbyRecommendApi: MsDetailNearbyRecommendApi,
    private val detailRecommendApi: MsPropertyDetailRecommendApi
) {

  /**
   * Each call creates a new resource and so sends a new request; nothing here caches or merges
   * repeated calls with the same arguments.
   */
  fun fetchNearbyRecommend(uuid: String, projectCd: String, areaCd: String):
      MutableLiveData<Result<MsDetailNearbyRecommendResponseDto>> {
    return DetailNearbyRecommendResource(detailNearbyRecommendApi, uuid, projectCd, areaCd).result
  }

  /**
   * dropProjectCds is passed unchanged into the request's FilterParameter; the nearby variant has
   * no such filter.
   */
  fun fetchRecommend(uuid: String, projectCd: String, areaCd: String, dropProjectCds: ArrayList<String>):
      MutableLiveData<Result<MsPropertyDetailRecommendResponseDto>> {
    return DetailRecommendResource(detailRecommendApi, uuid, projectCd, areaCd, dropProjectCds).result
  }

  class DetailNearbyRecommendResource(
      detailNearbyRecommendApi: MsDetailNearbyRecommendApi,
      uuid: String,
      projectCd: String,
      areaCd: String
  ){
    /**
     * Initialised before init runs, so the callback created there always has a LiveData to write
     * into; setValue requires the callback to arrive on the main thread.
     */
    val result = MutableLiveData<Result<MsDetailNearbyRecommendResponseDto>>()

    init {
      // The body holds a single Bukken with the given project and area codes plus a default
      // CountParameter, converted with toParam and sent with get.
      detailNearbyRecommendApi.get(DetailNearbyRecommendTaskCallback(), MsDetailNearbyRecommendRequestDto(
          uuid,
          listOf(MsDetailNearbyRecommendRequestDto.InputBukken(
              bukkens = listOf(
                  MsDetailNearbyRecommendRequestDto.InputBukken.Bukken(
                      nc = projectCd,
                      ar = areaCd
                  )
              )
          )),
          listOf(MsDetailNearbyRecommendRequestDto.CountParameter())
      ).toParam())
    }

    inner class DetailNearbyRecommendTaskCallback : ApiTask.Callback<MsDetailNearbyRecommendResponseDto> {
      override fun onSuccess(response: MsDetailNearbyRecommendResponseDto?) {
        // For example, onSuccess(null) yields Result.Error(1), the same type that error code -4
        // maps to below.
        result.setValue(if (response != null) Result.Success(response) else Result.Error(1))
      }

      override fun onError(e: Int, httpStatus: Int) {
        // Only e = -4 maps to type 1 and every other code maps to 2; httpStatus is not consulted.
        val errorType = when (e) {
          -4 -> 1
          else -> 2
        }
        SharedHelpers.setErrorResult(errorType, result)
      }

      override fun onCancelled() {}
    }
  }

  class DetailRecommendResource(
      detailRecommendApi: MsPropertyDetailRecommendApi,
      uuid: String,
      projectCd: String,
      areaCd: String,
      dropProjectCds: ArrayList<String>
  ){
    val result = MutableLiveData<Result<MsPropertyDetailRecommendResponseDto>>()

    init {
      // Sent with post, and each Bukken carries the fixed third value "010" after the project and
      // area codes.
      detailRecommendApi.post(DetailRecommendTaskCallback(), MsPropertyDetailRecommendRequestDto(
              uuid,
              listOf(MsPropertyDetailRecommendRequestDto.InputBukken(
                  bukkens = listOf(
                      MsPropertyDetailRecommendRequestDto.InputBukken.Bukken(
                          projectCd,
                          areaCd,
                          "010"
                      )
                  )
              )),
              listOf(MsPropertyDetailRecommendRequestDto.CountParameter()),
              listOf(MsPropertyDetailRecommendRequestDto.FilterParameter(dropProjectCds))
          ).toParam())
    }

    inner class DetailRecommendTaskCallback : ApiTask.Callback<MsPropertyDetailRecommendResponseDto> {
      override fun onSuccess(response: MsPropertyDetailRecommendResponseDto?) {
        result.setValue(if (response != null) Result.Success(response) else Result.Error(1))
      }

      override fun onError(e: Int, httpStatus: Int) {
        // Both -3 and -4 map to type 1 here, so e = -3 gives 1 in this callback but 2 in the
        // nearby one.
        val errorType = when (e) {
          -3,
          -4 -> 1
          else -> 2
        }
        SharedHelpers.setErrorResult(errorType, result)
      }

      override fun onCancelled() {}
    }
  }
}
