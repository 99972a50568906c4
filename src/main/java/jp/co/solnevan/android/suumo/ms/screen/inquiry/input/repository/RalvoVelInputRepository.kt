/*
 * Starts city and zip code searches and hands each outcome back as LiveData. Each search method
 * builds a resource object whose init block fires the API call at once with its own callback, then
 * returns that resource's results LiveData. That LiveData has no value until the callback posts a
 * Result. The callback is an inner class, so it writes into the results of the resource that
 * created it, and every call gets a fresh resource and a fresh LiveData.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.repository

import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.data.api.citysearch.MsCitySearchApi
import jp.co.solnevan.android.suumo.ms.data.api.zipsearch.MsZipSearchApi

@OpenForTesting
open class RalvoVelInputRepository(
    val zipSearchApi: MsZipSearchApi,
    val citySearchApi: MsCitySearchApi
) {

    /**
     * Callers must observe the returned LiveData, because the request is already in flight when
     * this returns.
     */
    fun searchCities(requestDto: CitySearchRequestDto): MutableLiveData<Result<CitySearchResponseDto>> {
        return CityResource(citySearchApi, requestDto).results
    }

    fun searchZips(requestDto: ZipSearchRequestDto): MutableLiveData<Result<ZipSearchResponseDto>> {
        return ZipResource(zipSearchApi, requestDto).results
    }

    class CityResource(
        api: MsCitySearchApi,
        requestDto: CitySearchRequestDto
    ) {

        val results: MutableLiveData<Result<CitySearchResponseDto>> = MutableLiveData()

        init {
            val callback = CitySearchTaskCallback()
            api.get(callback, requestDto.toParam())
        }

        inner class CitySearchTaskCallback : ApiTask.Callback<CitySearchResponseDto> {

            override fun onSuccess(data: CitySearchResponseDto?) {
                // A success with no body is still reported as Result.Error(1), so observers never
                // see Success holding null. setValue must run on the main thread, so the API task
                // has to deliver this callback there.
                results.setValue(if (data != null) Result.Success(data) else Result.Error(1))
            }

            override fun onError(code: Int, statusCode: Int) {
                SharedHelpers.setErrorResult(1, results)
            }

            /**
             * A cancelled search posts nothing, leaving results without a value.
             */
            override fun onCancelled() {}
        }
    }

    class ZipResource(
        api: MsZipSearchApi,
        requestDto: ZipSearchRequestDto
    ) {

        val results: MutableLiveData<Result<ZipSearchResponseDto>> = MutableLiveData()

        init {
            val callback = ZipSearchTaskCallback()
            api.get(callback, requestDto.toParam())
        }

        inner class ZipSearchTaskCallback : ApiTask.Callback<ZipSearchResponseDto> {

            override fun onSuccess(data: ZipSearchResponseDto?) {
                results.setValue(if (data != null) Result.Success(data) else Result.Error(1))
            }

            override fun onError(code: Int, statusCode: Int) {
                SharedHelpers.setErrorResult(1, results)
            }

            override fun onCancelled() {}
        }
    }
}
