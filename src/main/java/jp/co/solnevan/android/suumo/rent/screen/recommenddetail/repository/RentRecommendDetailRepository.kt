/*
 * Loads one rental property for the recommend detail screen by calling the list API and then the
 * detail API, each callback-style task wrapped as a suspending call. A list failure ends the load
 * with a failed Result, while a detail failure only leaves the detail part null. Cancelling the
 * calling coroutine cancels whichever API task is running.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository

import javax.inject.Inject
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class RentRecommendDetailRepository @Inject constructor(
    private val listFetcher: ListFetcher,
    private val detailFetcher: DetailFetcher,
) {

    /**
     * The two fetches run one after the other, not in parallel, so the detail request starts only
     * after the list call has succeeded.
     */
    suspend fun get(
        propertyCd: String,
    ): Result<Property> = coroutineScope {
        // 1 番に PropertyListApi を呼ぶ（基本表示に必要なデータが取れる）
        val listResult =
            listFetcher.get(propertyCd = propertyCd).getOrElse { error ->
                return@coroutineScope Result.failure(error)
            }
        // 続けて PropertyDetailApi を呼ぶ（取れなくても表示できる）
        val detailResult = detailFetcher.get(propertyCd)
        // Success here only means the list part exists, so result may still be null.
        Result.success(
            Property(
                basic = listResult,
                result = detailResult,
            )
        )
    }

    /**
     * Pairs the list response with the detail result, which is null when the detail call failed or
     * returned nothing.
     */
    class Property(
        val basic: PropertyListDetailResponseDto,
        val result: PropertyDetailResponseDto.Result?,
    )

    class ListFetcher @Inject constructor(
        private val propertyListApi: PropertyListApi
    ) {
        /**
         * onError maps to NetWorkError and a null success maps to NotFoundError, so callers see
         * both cases as Result failures.
         */
        suspend fun get(
            propertyCd: String,
        ): Result<PropertyListDetailResponseDto> =
            suspendCancellableCoroutine { continuation ->
                val dto = PropertyListRequestDto().apply {
                    type.add("040")
                    // The request carries only the single property code passed in.
                    this.propertyCd = mutableListOf(propertyCd)
                    photo = "2"
                    gik = "1"
                    page = "1"
                }
                val task = propertyListApi.createPropertyListDetailTask(
                    object :
                        ApiTask.Callback<PropertyListDetailResponseDto?> {
                        override fun onCancelled() {
                            // NOP
                        }

                        override fun onError(tag: Int, errorType: Int) {
                            continuation.resume(Result.failure(NetWorkError()))
                        }

                        override fun onSuccess(response: PropertyListDetailResponseDto?) {
                            if (response != null) {
                                continuation.resume(Result.success(response))
                            } else {
                                continuation.resume(Result.failure(NotFoundError()))
                            }
                        }
                    },
                    dto.toParam()
                )
                // Registered after the task exists so that cancelling the caller's coroutine also
                // cancels the request in flight.
                continuation.invokeOnCancellation {
                    task.cancel()
                }
            }
    }

    class DetailFetcher @Inject constructor(
        private val propertyDetailApi: PropertyDetailApi,
    ) {
        /**
         * Never reports a failure: an error and an empty response both resume with null, so the
         * screen can still show the basic data.
         */
        suspend fun get(
            propertyCd: String,
        ): PropertyDetailResponseDto.Result? =
            suspendCancellableCoroutine<PropertyDetailResponseDto.Result?> { continuation ->
                val dto = PropertyDetailRequestDto().apply {
                    this.propertyCd = propertyCd
                }
                val task = propertyDetailApi.fetch(
                    object :
                        ApiTask.Callback<PropertyDetailResponseDto.Result?> {
                        override fun onCancelled() {
                            // NOP
                        }

                        // tag and errorType are ignored, so every error looks the same as an
                        // absent response.
                        override fun onError(tag: Int, errorType: Int) {
                            // 何もしない
                            continuation.resume(null)
                        }

                        override fun onSuccess(response: PropertyDetailResponseDto.Result?) {
                            continuation.resume(response)
                        }
                    },
                    dto.toParam()
                )
                continuation.invokeOnCancellation {
                    task.cancel()
                }
            }
    }

    /**
     * NetWorkError and NotFoundError are only handed back inside Result.failure from ListFetcher
     * and are not thrown here.
     */
    class NetWorkError : Exception()

    class NotFoundError : Exception()
}
