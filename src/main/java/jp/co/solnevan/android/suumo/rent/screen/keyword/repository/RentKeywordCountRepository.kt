/*
 * Looks up how many rental listings match a keyword query in one prefecture by sending a property
 * list request through the callback-based legacy API and suspending until it answers. The request
 * asks for page 1 with a count of 1, because only the total field of the response is read. An API
 * error resumes with null, so the caller gets null rather than an exception.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class RentKeywordCountRepository(private val listFetcher: ListFetcher) {

    class ListFetcher(val context: Context)

    suspend fun getCounts(query: ArrayList<String>, pref: String): Int? {

        val requestDto = PropertyListRequestDto()

        with (requestDto) {
            this.type.add("040")
            this.prefectureCd = pref
            this.page = "1"
            this.count = "1"
            this.touNayoseKbn = "1"
            this.query = query
        }

        suspend fun fetch() = suspendCancellableCoroutine<PropertyListResponseDto?> { cont ->

            val callback = object : ApiTask.Callback<Any> {
                override fun onCancelled() {}
                override fun onError(what: Int, prm1: Int) {
                    cont.resume(null)
                }

                override fun onSuccess(result: Any?) {
                    cont.resume(result as PropertyListResponseDto?)
                }
            }

            val params = requestDto.toParam()

            val task = RentBuyApi.PropertyList.createPropertyListTask(listFetcher.context, callback, params)

            // Registered after the task exists, so cancelling the calling coroutine also stops the
            // network task.
            cont.invokeOnCancellation {
                task.cancel()
            }
        }

        return fetch()?.totalJukoDaihyo
    }
}
