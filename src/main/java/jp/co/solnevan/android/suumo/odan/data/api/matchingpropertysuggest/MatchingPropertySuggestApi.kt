/*
 * Builds and sends a signed JSON POST for matching-property suggestions. The endpoint comes from a
 * string resource unless the secondary constructor supplies it. post reads a user id and key
 * through DefaultDomainService and signs with the key and the request's uuId. The resulting
 * request id goes into the DTO before it is serialized. The request is then enqueued as an ApiTask
 * whose body MatchingPropertySuggestParser turns into the DTO handed to the callback.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.ApiUtilWrapper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class MatchingPropertySuggestApi @Inject constructor(private val context: Context, private val apiUtil: ApiUtilWrapper) {

    private var url: String = DefaultDomainService.getStringResource(R.string.matching_property_suggest_url, context)

    /**
     * The primary constructor runs first and loads the resource URL, then this assignment replaces
     * it.
     */
    constructor(context: Context, apiUtil: ApiUtilWrapper, url: String) : this(context, apiUtil) {
        this.url = url
    }

    fun post(callback: ApiTask.Callback<MatchingPropertySuggestResponseDto>, requestDto: MatchingPropertySuggestRequestDto, abParameter: String?): ApiTask<MatchingPropertySuggestResponseDto> {

        val userId = DefaultDomainService.MATCHING_PROPERTY_SUGGEST_UID.getDisplayText(context)

        // 署名の作成
        val uuId = requestDto.uuId
        val key = DefaultDomainService.MATCHING_PROPERTY_SUGGEST_KEY.getDisplayText(context)
        val apiUtil = apiUtil
        // The timestamp and auth value become the GRAF-STMP and GRAF-ATT headers; the request id
        // is sent inside the JSON body.
        val (timeStamp, graphicAuth, requestId) = ApiUtil.createSignedTriple(key, uuId)
        // Must happen before toJson below, or request_id is sent as its empty default.
        requestDto.requestId = requestId

        // With abParameter "b" the URL becomes url + "?ab_parameter=b"; with null the URL is used
        // unchanged.
        val urlWithAB = url + if (abParameter == null) "" else "?ab_parameter=" + abParameter

        val apiTask = ApiTask<MatchingPropertySuggestResponseDto>(urlWithAB, requestDto.toJson(), MatchingPropertySuggestParser())
        apiTask.addHeaders(mapOf("Content-Type" to "application/json; charset=UTF-8",
                "GRAF-UID" to userId,
                "GRAF-STMP" to timeStamp,
                "GRAF-ATT" to graphicAuth))
        // The task is returned after enqueueing so the caller can keep a handle on it.
        apiTask.enqueue(callback)
        return apiTask
    }
}
