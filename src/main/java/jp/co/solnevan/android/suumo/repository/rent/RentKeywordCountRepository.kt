/*
 * Gets result counts for free-word rental keyword searches. Each method builds a request DTO with
 * type "040" and a nayose flag of "1", then passes it to a fetcher. The fetchers turn ApiClient
 * callbacks into suspend calls. getCount asks for counts split by one axis code for a single
 * prefecture and area. getCounts runs a keyword list query only to read its total. In both
 * fetchers, cancelling the coroutine also cancels the request in flight.
 */
package jp.co.solnevan.android.suumo.repository.rent

import android.content.Context
import api.ApiClient
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyCountRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyCountResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import kotlinx.coroutines.suspendCancellableCoroutine
import callback.ContinuationCallback

/**
 * フリーワード賃貸のキーワード検索後の件数を取得する
 */
class RentKeywordCountRepository(
      private val countFetcher: CountFetcher,
      private val listFetcher: ListFetcher,
) {

    /**
     * The codes are sent as the countAxis value: CITY gives "01" and STATION gives "03".
     */
    enum class Axis(val code: String) {
        CITY("01"), STATION("03")
    }

    /**
     * Returns the whole count response and leaves reading the per-axis figures to the caller.
     */
    suspend fun getCount(prefecture: String, area: String, axis: Axis): PropertyCountResponseDto {
        val param = PropertyCountRequestDto().apply {
            type.add("040")
            this.area.add(area)
            this.prefecture.add(prefecture)
            countAxis.add(axis.code)
            nayoseKbn = "1"
        }
        return countFetcher.get(param)
    }

    suspend fun getCounts(query: List<String>, prefectureCd: String): Int? {
        val param = PropertyListRequestDto().apply {
            type.add("040")
            this.prefectureCd = prefectureCd
            // Page "1" with count "1" keeps the list response as small as possible, since only the
            // total is read.
            this.page = "1"
            this.count = "1"
            this.touNayoseKbn = "1"
            this.query = query
        }
        // Gives null when the fetcher returns no response, so callers must handle a missing count.
        return listFetcher.get(param)?.totalJukoDaihyo
    }

    class CountFetcher(val context: Context) {
        suspend fun get(param: PropertyCountRequestDto): PropertyCountResponseDto =
              suspendCancellableCoroutine { cont ->
                  val request = ApiClient.PropertyCountApi.getPropertyCount(
                        context,
                        ContinuationCallback(cont),
                        param.toParam())
                  // The cancellation handler is registered right after the request is created, so
                  // a cancelled search does not leave the call running.
                  cont.invokeOnCancellation {
                      request.cancel()
                  }
              }
    }

    class ListFetcher(val context: Context) {
        /**
         * Unlike CountFetcher, this result type is nullable, which lets getCounts map a missing
         * response to null.
         */
        suspend fun get(param: PropertyListRequestDto): PropertyListResponseDto? =
            suspendCancellableCoroutine { cont ->
                val request = ApiClient.PropertyListApi.getPropertyList(
                    context,
                    ContinuationCallback<PropertyListResponseDto>(cont),
                    param.toParam()
                )
                cont.invokeOnCancellation {
                    request.cancel()
                }
            }
    }
}
