/*
 * Requests a property's page-view count from a rent API and delivers it through LiveData. The
 * repository builds a one-off resource per call, and that resource's init block assembles the
 * credentials and request parameters and enqueues an ApiTask. The inner callback writes into the
 * resource's LiveData. It posts the count string only when the first content holds a PV entry
 * whose count parses as an integer, and null in every other case.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentPvCountParser
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPvCountApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentPvCountRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPvCountResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class RentPvCountRepository(
        private val api: RentPvCountApi
) {
    /**
     * Each call creates a fresh resource and LiveData with the request already enqueued, so the
     * value stays unset until the callback fires.
     */
    fun fetchPvCount(propertyCd: String): MutableLiveData<String?> {
        return PvCountResource(api, propertyCd).result
    }

    private class PvCountResource(api: RentPvCountApi, propertyCd: String) {
        val result = MutableLiveData<String?>()

        init {
            val requestDto = RentPvCountRequestDto(propertyCd)
            val callback = PvCountTaskCallback()
            // Credential parameters from the uid and key resources come first, and the request's
            // own parameters are appended after them.
            val params = ApiUtil.createParams(R.string.rent_recommend_api_uid, api.context, R.string.rent_recommend_api_key) + requestDto.toParam()
            val task = ApiTask("post", api.url, params, RentPvCountParser())
            task.enqueue(callback)
        }


        private inner class PvCountTaskCallback : ApiTask.Callback<RentPvCountResponseDto> {

            override fun onStart() {
            }

            /**
             * Both error codes are ignored, and failure is reported as null, the same as a missing
             * count.
             */
            override fun onError(code: Int, statusCode: Int) {
                result.setValue(null)
            }

            override fun onSuccess(response: RentPvCountResponseDto) {
                val resource = Resource.success(response)
                if (resource.data != null) {
                    // Only the first content entry and, below, the first PV-typed count in it are
                    // considered.
                    val counts = resource.data!!.contents?.firstOrNull()?.counts
                    val pvCount = counts?.firstOrNull {
                        it.countType == RentPvCountResponseDto.Content.Count.CountType.PV
                    }?.count

                    // The original string is posted, not the parsed number, for example "123" goes
                    // out as "123", while "" or "12a" becomes null.
                    if (pvCount?.toIntOrNull() == null) {
                        result.setValue(null)
                    } else {
                        result.setValue(pvCount)
                    }
                } else {
                    result.setValue(null)
                }
            }
        }
    }
}
