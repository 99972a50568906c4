/*
 * Requests property suggestions, built from the same request DTO that the matching property list
 * uses. fetchSuggest looks up the member id and passes it, with uuId, index and token, to a
 * MatchingPropertySuggestDataResult. Its init converts the list request into a suggest request and
 * posts it right away. The outcome arrives on result: Success for any non-null body, and an error
 * result with code 1 otherwise. Cancellation emits nothing.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestApi
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestResponseDto

class MatchingPropertySuggestRepository(
    private val context: Context,
    private val api: MatchingPropertySuggestApi
) {
    /**
     * index becomes the request id. token is nullable and goes only to post, not into the request
     * body.
     */
    fun fetchSuggest(
        listRequestDto: MatchingPropertyListRequestDto,
        uuId: String,
        index: Int,
        token: String?
    ) = MatchingPropertySuggestDataResult(
        api,
        listRequestDto,
        uuId,
        RidUtil.getLoginInfo(context).memberId,
        index,
        token
    ).result


    /**
     * Builds and sends the request from its constructor. Its inputs are plain constructor
     * parameters, none kept as fields, so only result outlives construction.
     */
    class MatchingPropertySuggestDataResult(
        api: MatchingPropertySuggestApi,
        listRequestDto: MatchingPropertyListRequestDto,
        uuId: String,
        cusUserId: String?,
        index: Int,
        token: String?,
    ) {
        /**
         * Initialized before init runs, so the callback has a LiveData to write to.
         */
        val result = MutableLiveData<Result<MatchingPropertySuggestResponseDto>>()

        init {
            // Only reads the list DTO's fields. types and prefectures pass through unchanged,
            // while the other fields are converted as described below.
            with(listRequestDto) {
                // Blank or unparseable fields get defaults before sending. Empty cities and room
                // layout become null, an empty bus becomes "0", and walkTime and buildingAge
                // become null. For example, menMin "" and menMax "abc" send 0 and 9999999, and
                // priceLow "" and priceHigh "" send 1 and 9999999. index goes as a decimal string,
                // so 3 becomes "3", as the request id.
                MatchingPropertySuggestRequestDto(
                    uuId,
                    cusUserId = cusUserId,
                    requestId = index.toString(),
                    searchQuery = MatchingPropertySuggestRequestDto.SearchQuery(
                        types,
                        prefectures,
                        cities.ifEmpty { null },
                        walkTime.toIntOrNull(),
                        bus.ifEmpty { "0" },
                        menMin.toIntOrNull() ?: "0".toInt(),
                        menMax.toIntOrNull() ?: "9999999".toInt(),
                        buildingAge.toIntOrNull(),
                        priceLow.toIntOrNull() ?: "1".toInt(),
                        priceHigh.toIntOrNull() ?: "9999999".toInt(),
                        roomLayout.ifEmpty { null }
                    )
                ).let { requestDto ->
                    api.post(object : ApiTask.Callback<MatchingPropertySuggestResponseDto> {
                        // errorCode and subErrorCode are ignored, so every failure looks the same
                        // to observers.
                        override fun onError(errorCode: Int, subErrorCode: Int) {
                            SharedHelpers.setErrorResult(1, result)
                        }

                        // The parameter result shadows the LiveData, so the property is reached
                        // through this@MatchingPropertySuggestDataResult. The is check turns a
                        // null body into an error.
                        override fun onSuccess(result: MatchingPropertySuggestResponseDto?) {
                            if (result is MatchingPropertySuggestResponseDto)
                                this@MatchingPropertySuggestDataResult.result.setValue(
                                    Result.Success(result))
                            else
                                SharedHelpers.setErrorResult(1, this@MatchingPropertySuggestDataResult.result)

                        }

                        // Cancellation leaves result without a value.
                        override fun onCancelled() {
                        }

                    }, requestDto, token)
                }


            }
        }
    }
}
