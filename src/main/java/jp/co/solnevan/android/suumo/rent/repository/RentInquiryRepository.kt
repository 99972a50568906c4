/*
 * Turns a callback-based inquiry API task into a suspending call that returns a Result. post
 * delegates to InquiryExecuter.execute, which creates the task with createInquiryTaskWithFallback
 * and suspends until one of the task's callbacks resumes it. Error codes become NetworkError or
 * OtherError, and cancelling the coroutine cancels the task.
 */
package jp.co.solnevan.android.suumo.rent.repository

import android.app.Application
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.InquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class RentInquiryRepository(
    private val inquiryExecuter: InquiryExecuter
) {

    suspend fun post(
        application: Application,
        dto: InquiryRequestDto,
        sessionId: String
    ): Result<InquiryResponseDto> = coroutineScope {
        inquiryExecuter.execute(
            application = application,
            dto = dto,
            sessionId = sessionId
        )
    }

    class NetworkError : Exception()
    /**
     * Keeps both codes from onError so callers can tell non-network failures apart.
     */
    class OtherError(val errorCode: Int, val subCode: Int) : Exception()

    class InquiryExecuter {
        /**
         * The continuation is resumed from inside the callbacks, so the result arrives on whatever
         * thread ApiTask uses for them.
         */
        suspend fun execute(
            application: Application,
            dto: InquiryRequestDto,
            sessionId: String
        ): Result<InquiryResponseDto> = suspendCancellableCoroutine { continuation ->

            val task = RentBuyApi.Inquiry.createInquiryTaskWithFallback(
                application,
                object : ApiTask.Callback<InquiryResponseDto> {
                    override fun onSuccess(result: InquiryResponseDto?) {
                        // A null result makes the cast throw inside the callback instead of
                        // producing a failure Result.
                        continuation.resume(Result.success(result as InquiryResponseDto))
                    }

                    // This callback does not resume the continuation, so it yields no Result.
                    override fun onCancelled() {
                        // nothing to do
                    }

                    override fun onError(errorCode: Int, subCode: Int) {
                        continuation.resume(
                            Result.failure(
                                // -1 signals a connection failure
                                if (errorCode == -1) {
                                    NetworkError()
                                } else {
                                    OtherError(errorCode, subCode)
                                }
                            )
                        )
                    }
                },
                dto.toParam(),
                sessionId
            )

            // Registered once the task exists, so cancelling the coroutine also cancels the API
            // task.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }
}
