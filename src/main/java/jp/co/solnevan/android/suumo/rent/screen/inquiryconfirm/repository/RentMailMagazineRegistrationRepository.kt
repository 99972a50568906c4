/*
 * Turns a callback-based mail magazine registration API call into a suspend function that returns
 * a Result. The repository hands the request to the fetcher, which starts the API task and
 * suspends until a callback resumes it with a response or a typed error. Cancelling the coroutine
 * cancels the task that is running.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationApi
import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationRequestDto
import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationResponseDto

import kotlin.coroutines.resume

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 賃貸メルマガ登録リポジトリ.
 * @param fetcher データ取得.
 */
class RentMailMagazineRegistrationRepository(
    private val fetcher: MailMagazineRegistrationFetcher,
) {
    /**
     * メルマガ登録を行う.
     * @param dto リクエストDTO.
     * @return 成功の場合はレスポンスDTO、失敗の場合はエラー.
     */
    suspend fun post(
        dto: RentMailMagazineRegistrationRequestDto,
    ): Result<RentMailMagazineRegistrationResponseDto> = coroutineScope {
        // Errors come back inside the Result, while coroutine cancellation surfaces to the caller
        // as a CancellationException.
        fetcher.execute(dto)
    }

    class MailMagazineRegistrationFetcher(private val api: RentMailMagazineRegistrationApi) {
        suspend fun execute(
            dto: RentMailMagazineRegistrationRequestDto,
        ): Result<RentMailMagazineRegistrationResponseDto> = suspendCancellableCoroutine { continuation ->
            val task: ApiTask<RentMailMagazineRegistrationResponseDto> = api.post(
                object : ApiTask.Callback<RentMailMagazineRegistrationResponseDto> {
                    override fun onError(code: Int, subCode: Int) {
                        // -1 は通信エラー
                        val e = when (code) {
                            -1 -> NetworkError()
                            else -> OtherError(code, subCode)
                        }
                        // Code -1 becomes NetworkError; any other code, for example 12 with
                        // subCode 4, becomes OtherError(12, 4), which keeps both values.
                        continuation.resume(Result.failure(exception = e))
                    }

                    // This callback leaves the continuation unresumed.
                    override fun onCancelled() = Unit

                    override fun onSuccess(
                        response: RentMailMagazineRegistrationResponseDto?,
                    ) {
                        continuation.resume(Result.success(response!!))
                    }
                },
                dto,
            )
            // This is registered after the task starts, so cancelling the coroutine stops the
            // request in flight.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }

    /**
     * The two types let callers tell communication failures from errors that carry a code.
     */
    class NetworkError : Exception()
    class OtherError(val code: Int, val subCode: Int) : Exception()
}
