/*
 * Turns the callback-based property count API into a suspend call. fetchCount builds a count
 * request, starts the task and suspends until a callback resumes it. The result comes back untyped
 * as Any?, and null stands for an error.
 */
package jp.co.solnevan.android.suumo.rent.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RentCityStationCountRepository(private val countFetcher: CountFetcher) {

    suspend fun fetchCount(area: String, prefecture: String?, axis: Axis): Any? {
        return suspendCancellableCoroutine { continuation ->
            val requestDto =
                PropertyCountRequestDto().apply {
                    this.type.add("040")
                    this.area.add(area)
                    // With a null prefecture nothing is added, so the request is filtered by area
                    // alone.
                    prefecture?.let { this.prefecture.add(it) }
                    // The axis decides the countAxis code; for example, CITY sends "01".
                    this.countAxis.add(axis.axisApi)
                    this.nayoseKbn = "1"
                }

            val task = RentBuyApi.PropertyCount.createPropertyCountTask(
                countFetcher.context,
                object : ApiTask.Callback<Any> {
                    override fun onSuccess(result: Any?) {
                        continuation.resume(result)
                    }

                    override fun onError(errorCode: Int, errorSubNo: Int) {
                        continuation.resume(null)
                    }

                    // This callback does not resume the continuation, so the wait then ends only
                    // if the coroutine itself is cancelled.
                    override fun onCancelled() {
                    }
                },
                requestDto.toParam()
            )

            // Cancelling the coroutine also cancels the running API task.
            continuation.invokeOnCancellation {
                task.cancel()
            }
        }
    }

    class CountFetcher(val context: Context)

    enum class Axis(val axisApi: String) {
        CITY("01"),
        STATION("03");
    }
}
