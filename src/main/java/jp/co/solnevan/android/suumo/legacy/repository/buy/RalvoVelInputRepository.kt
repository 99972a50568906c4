/*
 * Looks up city and zip data with GET requests built from caller-supplied DTOs and returns each
 * outcome as a LiveData of Result. Each search builds a resource whose init enqueues an ApiTask
 * with a matching parser. The inner callback then sets Success, sets Error(1) for a null body, or
 * passes status 1 to BeaconLogHelper.postError. Unlike the POST requests elsewhere in this
 * package, no ApiUtil.createParams parameters are added.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import androidx.lifecycle.MutableLiveData
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsCitySearchApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.MsZipSearchApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.parser.CitySearchParser
import jp.co.solnevan.android.suumo.legacy.ws.parser.ZipSearchParser

@OpenForTesting
class RalvoVelInputRepository(
    private val msZipSearchApi: MsZipSearchApi,
    private val msCitySearchApi: MsCitySearchApi
) {

    /**
     * Each call enqueues a new request; earlier LiveData objects are neither reused nor cancelled.
     */
    fun citySearch(
        requestDto: CitySearchRequestDto
    ) = CityResource(msCitySearchApi, requestDto).result

    fun zipSearch(
        requestDto: ZipSearchRequestDto
    ) = ZipResource(msZipSearchApi, requestDto).result

    class CityResource(
        api: MsCitySearchApi,
        requestDto: CitySearchRequestDto
    ) {
        /**
         * Holds no value until the callback fires, and cancellation leaves it empty.
         */
        val result = MutableLiveData<Result<CitySearchResponseDto>>()

        inner class CitySearchTaskCallback :
            ApiTask.Callback<CitySearchResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                // Every failure maps to status 1; httpStatus and apiStatus are not consulted.
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: CitySearchResponseDto?) {
                result.setValue(
                    response?.let { Result.Success(it) } ?: Result.Error(1)
                )
            }
        }

        init {
            val callback = CitySearchTaskCallback()
            // Only the DTO's own params are sent. CitySearchParser turns the response into the DTO
            // given to onSuccess.
            ApiTask(
                "get",
                api.citySearchUrl,
                requestDto.toParam(),
                CitySearchParser()
            ).enqueue(callback)
        }
    }

    class ZipResource(
        api: MsZipSearchApi,
        requestDto: ZipSearchRequestDto
    ) {
        val result = MutableLiveData<Result<ZipSearchResponseDto>>()

        inner class ZipSearchTaskCallback :
            ApiTask.Callback<ZipSearchResponseDto> {

            override fun onCancelled() {}

            override fun onError(httpStatus: Int, apiStatus: Int) {
                BeaconLogHelper.postError(1, result)
            }

            override fun onSuccess(response: ZipSearchResponseDto?) {
                // Null handling matches the city search: a null body becomes Result.Error(1), and
                // any other body becomes Success.
                result.setValue(
                    response?.let { data -> Result.Success(data) } ?: run {
                        Result.Error(1)
                    }
                )
            }
        }

        init {
            val callback = ZipSearchTaskCallback()
            // ZipSearchParser turns the response into the DTO given to onSuccess; no extra
            // parameters are prepended.
            ApiTask(
                "get",
                api.zipSearchUrl,
                requestDto.toParam(),
                ZipSearchParser()
            ).enqueue(callback)
        }
    }
}
