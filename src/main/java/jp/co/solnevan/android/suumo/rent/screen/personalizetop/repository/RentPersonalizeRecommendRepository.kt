/*
 * Builds personalized rent recommendations in two steps. First it asks the recommendation API for
 * property codes, then it fetches full listing rows for those codes through the property-list API.
 * Each recommended entry is paired with its matching listing row. A second path skips the
 * recommendation API and returns the newest listings for a given search request. Both
 * callback-based APIs are wrapped as suspend calls that resume with a Result, and a failure on
 * either call becomes a bare failed Result.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeResponseDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeResponseDto.Content.Bukken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RentPersonalizeRecommendRepository(
    private val context: Context,
    private val propertyListApi: PropertyListApi,
    private val recommendApi: RentRecommendPersonalizeApi
) {
    /**
     * Pairs a rule identifier with the recommended entries. ruleId stays null when the
     * recommendation API returned no properties.
     */
    data class RecommendData(
        val ruleId: String?, val recommendItems: List<RecommendDto>
    ) {
        /**
         * recommendItem is null for entries built by the new-arrival path, which has no
         * recommendation source.
         */
        data class RecommendDto(
            val recommendItem: Bukken?,
            val listResponseItem: PropertyListResponseDto.Item
        )

        /**
         * Derived once when the object is built, holding the listing rows in the same order as
         * recommendItems.
         */
        val listItems = arrayListOf<PropertyListResponseDto.Item>()
            .let { list -> list.addAll(recommendItems.map { it.listResponseItem });list }

        /**
         * Builds a new instance that keeps ruleId, so listItems is derived again from the
         * replacement list.
         */
        fun withItems(recommendItems: List<RecommendDto>): RecommendData {
            return RecommendData(
                ruleId = this.ruleId,
                recommendItems = recommendItems
            )
        }
    }

    /**
     * The property-list request runs only after the recommendation call succeeds with at least one
     * property. An empty result at either stage is a success with no items, not a failure.
     */
    internal suspend fun getRecommends(keyword: String?): Result<RecommendData> {
        val recommendResponseDto = requestRecommends(context, keyword).getOrNull()
            ?: return Result.failure(Exception())
        // Only the first content block's properties are used; any further blocks are ignored.
        val recommendItems = recommendResponseDto.contents?.firstOrNull()?.bukkens
        if (recommendItems.isNullOrEmpty()) {
            return Result.success(RecommendData(ruleId = null, recommendItems = emptyList()))
        }

        // The codes keep recommendation order. count is set to their number so one page can hold
        // them all, e.g. 5 codes give count "5" on page "1".
        val requestPropertyCDs = recommendItems.mapTo(arrayListOf()) { it.bc }
        val propertyListResponseDto = PropertyListRequestDto().apply {
            this.type.add("040")
            this.propertyCd = requestPropertyCDs
            page = "1"
            gik = "1"
            photo = "2"
            nayoseKbn = "0"
            count = recommendItems.size.toString()
        }.let {
            requestPropertyList(it).getOrNull() ?: return Result.failure(Exception())
        }
        val listItems = propertyListResponseDto.item
        // When the listing call returns no rows, the rule id is still reported, but with no items.
        if (listItems.isNullOrEmpty()) {
            return Result.success(
                RecommendData(
                    ruleId = recommendResponseDto.meta.recommendId,
                    recommendItems = emptyList()
                )
            )
        }
        // Keep only recommended properties that the property list returned, in recommendation order
        val recommendDtos = recommendItems.filter { rec -> listItems.any { it.bukkenCd == rec.bc } }
            .map { recommendItem ->
                RecommendData.RecommendDto(
                    recommendItem = recommendItem,
                    listResponseItem = listItems.first { it.bukkenCd == recommendItem.bc }
                )
            }

        return Result.success(
            RecommendData(
                ruleId = recommendResponseDto.meta.recommendId,
                recommendItems = recommendDtos
            )
        )
    }

    /**
     * Fetches page 1 of the caller's search with a fixed sort and resultCount rows. Every row
     * becomes an entry without a recommendation source.
     */
    internal suspend fun getRecommendsNewArrival(
        request: PropertyListRequestDto,
        resultCount: Int
    ): Result<RecommendData> {
        val dto = ParamUtil.copyPropertyListRequestDto(request).apply {
            page = "1"
            sort = "11"
            gik = "1"
            photo = "2"
            nayoseKbn = "1"
            touNayoseKbn = "0"
            count = resultCount.toString()
        }
        // A failed call returns early. A successful call with a null body gives a null item list,
        // which becomes an empty result.
        val recommendItems = requestPropertyList(dto).getOrElse {
            return Result.failure(Exception())
        }?.item

        return Result.success(
            RecommendData(
                ruleId = "FAA009N1",
                recommendItems = if (recommendItems.isNullOrEmpty()) emptyList() else recommendItems.map {
                    RecommendData.RecommendDto(
                        null,
                        it
                    )
                }
            )
        )
    }

    /**
     * Resumes with the response body or a failure. Cancelling the coroutine cancels the underlying
     * task through invokeOnCancellation.
     */
    private suspend fun requestPropertyList(propertyListRequestDto: PropertyListRequestDto) =
        suspendCancellableCoroutine<Result<PropertyListResponseDto?>> { continuation ->
            val callback = object : ApiTask.Callback<PropertyListResponseDto> {
                override fun onSuccess(output: PropertyListResponseDto?) = continuation.resume(
                    Result.success(output)
                )

                override fun onError(errorCode: Int, errorDetail: Int) = continuation.resume(
                    Result.failure(Exception())
                )

                override fun onCancelled() {
                    // ignore
                }
            }
            // The task is created inside the suspend block, so the callback can resume this
            // coroutine.
            val apiTask = propertyListApi.createPropertyListTask(callback, propertyListRequestDto.toParam())
            continuation.invokeOnCancellation {
                apiTask.cancel()
            }
        }

    /**
     * Follows the same callback-to-Result pattern as requestPropertyList, but for the
     * recommendation POST.
     */
    private suspend fun requestRecommends(
        context: Context,
        keyword: String?
    ) = suspendCancellableCoroutine<Result<RentRecommendPersonalizeResponseDto?>> { continuation ->
        val callback = object : ApiTask.Callback<RentRecommendPersonalizeResponseDto> {
            override fun onSuccess(output: RentRecommendPersonalizeResponseDto?) = continuation.resume(
                Result.success(output)
            )

            override fun onError(errorCode: Int, errorDetail: Int) = continuation.resume(
                Result.failure(Exception())
            )

            override fun onCancelled() {
                // ignore
            }
        }
        // A null keyword is sent through orEmpty rather than as null.
        val dto = RentRecommendPersonalizeRequestDto(context, keyword.orEmpty())
        val apiTask = recommendApi.post(callback, dto)
        continuation.invokeOnCancellation {
            apiTask.cancel()
        }
    }

}
