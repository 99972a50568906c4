/*
 * Wraps the inquiry count API in a suspend function. getInquiryCount sends the given match list,
 * suspends, and resumes with the response DTO, or with null on any error code.
 */
package jp.co.solnevan.android.suumo.rent.repository

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountApi
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountResponseDto
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RentInquiryCountRepository(private val inquiryCountApi: RentInquiryCountApi) {

    suspend fun getInquiryCount(matches: List<String>): RentInquiryCountResponseDto? {
        return suspendCancellableCoroutine { continuation ->
            val task = inquiryCountApi.get(object : ApiTask.Callback<RentInquiryCountResponseDto> {
                override fun onSuccess(result: RentInquiryCountResponseDto?) {
                    continuation.resume(result)
                }

                // This callback does not resume the continuation, so the wait then ends only when
                // the coroutine is cancelled.
                override fun onCancelled() {
                }

                override fun onError(errorCode: Int, errorSubNo: Int) {
                    continuation.resume(null)
                }
            }, RentInquiryCountRequestDto(matches))

            // This is registered after the task is created so that cancelling the coroutine also
            // cancels the request in flight.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }
}
