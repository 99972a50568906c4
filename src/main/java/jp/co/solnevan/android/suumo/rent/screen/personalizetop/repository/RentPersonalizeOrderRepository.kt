/*
 * Wraps the callback-based contents order API in a suspend function that resumes with the response
 * body on success. On error it resumes with null, so callers cannot tell an error from a null
 * success body. Cancelling the coroutine cancels the underlying HTTP task.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderApi
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderResponseDto
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RentPersonalizeOrderRepository(
    private val contentsOrderApi: RentContentsOrderApi,
) {
    suspend fun getContentsOrder(
        dto: RentContentsOrderRequestDto,
    ): RentContentsOrderResponseDto? = suspendCancellableCoroutine { continuation ->
        val httpApiTask = contentsOrderApi.post(
            callback = object : ApiTask.Callback<RentContentsOrderResponseDto> {
                override fun onCancelled() {

                }

                // Error codes are discarded and the caller only sees null.
                override fun onError(errorCode: Int, errorSubCode: Int) {
                    continuation.resume(null as RentContentsOrderResponseDto?)
                }

                override fun onSuccess(dto: RentContentsOrderResponseDto?) {
                    continuation.resume(dto)
                }
            },
            requestDto = dto,
        )

        // This is registered after post returns, so the task handle exists, and the request does
        // not outlive a cancelled caller.
        continuation.invokeOnCancellation { httpApiTask.cancel() }
    }
}
