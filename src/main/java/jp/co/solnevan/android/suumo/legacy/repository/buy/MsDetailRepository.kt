/*
 * Sends two recommendation requests keyed by a uuid and a single projectCd/areaCd pair, and
 * returns each outcome as a LiveData of Result. Each fetch call builds a new resource object whose
 * init block sends the request at once. The returned LiveData therefore starts empty and is filled
 * later by that resource's inner callback. The nearby request goes straight through ApiTask with
 * extra parameters built from string resources. The other request goes through
 * detailRecommendApi.post and also carries a filter of project codes to drop. The repository keeps
 * no state between calls.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.MsDetailNearbyRecommendParser
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsDetailNearbyRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.propertydetail.api.MsPropertyDetailRecommendApi
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendRequestDto
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto

@OpenForTesting
class MsDetailRepository(
    private val detailNearbyRecommendApi: MsDetailNearbyRecommendApi,
    private val detailRecommendApi: MsPropertyDetailRecommendApi
) {

    /**
     * Every call sends a new request and returns a new LiveData; repeated calls are neither merged
     * nor cached.
     */
    fun fetchNearbyRecommend(
        uuid: String, projectCd: String, areaCd: String
    ) = DetailNearbyRecommendResource(detailNearbyRecommendApi, uuid, projectCd, areaCd).result

    /**
     * dropProjectCds is wrapped in a single FilterParameter, so an empty list still yields one
     * filter entry in the DTO.
     */
    fun fetchRecommend(
        uuid: String,
        projectCd: String,
        areaCd: String,
        dropProjectCds: ArrayList<String>
    ) = DetailRecommendResource(detailRecommendApi, uuid, projectCd, areaCd, dropProjectCds).result

    class DetailNearbyRecommendResource(
        detailNearbyRecommendApi: MsDetailNearbyRecommendApi,
        uuid: String,
        projectCd: String,
        areaCd: String,
    ) {
        /**
         * Holds no value until a callback fires; onCancelled leaves it empty, so observers then
         * receive nothing.
         */
        val result = MutableLiveData<Result<MsDetailNearbyRecommendResponseDto>>()

        /**
         * Inner class so the callback can write to the enclosing resource's result.
         */
        inner class DetailNearbyRecommendTaskCallback :
            ApiTask.Callback<MsDetailNearbyRecommendResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // An httpStatus of -4 becomes status 1; any other value, such as 500, becomes 2,
                // and apiStatus is not consulted.
                val status = when (httpStatus) {
                    -4 -> 1
                    else -> 2
                }
                BeaconLogHelper.postError(status, result)
            }

            override fun onSuccess(response: MsDetailNearbyRecommendResponseDto?) {
                // setValue, unlike postValue, must be called on the main thread. A null response
                // becomes Result.Error(1) instead of a Success.
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            val callback = DetailNearbyRecommendTaskCallback()
            // The request carries one InputBukken holding exactly one Bukken, plus one default
            // CountParameter.
            val params =
                MsDetailNearbyRecommendRequestDto(
                    uuid,
                    listOf(
                        MsDetailNearbyRecommendRequestDto.InputBukken(
                            bukkens = listOf(
                                MsDetailNearbyRecommendRequestDto.InputBukken.Bukken(
                                    projectCd,
                                    areaCd,
                                )
                            )
                        )
                    ),
                    listOf(
                        MsDetailNearbyRecommendRequestDto.CountParameter()
                    )
                ).toParam()
            // The ApiUtil.createParams output for this API's uid and key string resources comes
            // first, followed by the request params. MsDetailNearbyRecommendParser produces the
            // DTO handed to the callback.
            ApiTask(
                "post",
                detailNearbyRecommendApi.detailNearbyRecommendUrl,
                ApiUtil.createParams(
                    R.string.ms_detail_nearby_recommend_uid,
                    detailNearbyRecommendApi.context,
                    R.string.ms_detail_nearby_recommend_key
                ) + params,
                MsDetailNearbyRecommendParser()
            ).enqueue(callback)
        }
    }

    class DetailRecommendResource(
        detailRecommendApi: MsPropertyDetailRecommendApi,
        uuid: String,
        projectCd: String,
        areaCd: String,
        dropProjectCds: ArrayList<String>
    ) {
        val result = MutableLiveData<Result<MsPropertyDetailRecommendResponseDto>>()

        /**
         * Kotlin runs property initializers and init blocks in declaration order, so this property
         * is built before init reads it. Moving init above it would post null. Every Bukken gets
         * the fixed third argument "010" whatever the inputs are.
         */
        private var params: List<ApiTask.Param>? =
            MsPropertyDetailRecommendRequestDto(
                uuid,
                listOf(
                    MsPropertyDetailRecommendRequestDto.InputBukken(
                        bukkens = listOf(
                            MsPropertyDetailRecommendRequestDto.InputBukken.Bukken(
                                projectCd,
                                areaCd,
                                "010",
                            )
                        )
                    )
                ),
                listOf(
                    MsPropertyDetailRecommendRequestDto.CountParameter()
                ),
                listOf(
                    MsPropertyDetailRecommendRequestDto.FilterParameter(dropProjectCds)
                )
            ).toParam()

        inner class DetailRecommendTaskCallback :
            ApiTask.Callback<MsPropertyDetailRecommendResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // Both -4 and -3 map to 1, and everything else maps to 2; the nearby callback, by
                // contrast, sends -3 to 2.
                val status = when (httpStatus) {
                    -4 -> 1
                    -3 -> 1
                    else -> 2
                }
                BeaconLogHelper.postError(status, result)
            }

            override fun onSuccess(response: MsPropertyDetailRecommendResponseDto?) {
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            val callback = DetailRecommendTaskCallback()
            detailRecommendApi.post(callback, params)
            // Drops this resource's reference to the parameter list after handing it to post;
            // nothing else in the class reads params.
            params = null
        }
    }
}
