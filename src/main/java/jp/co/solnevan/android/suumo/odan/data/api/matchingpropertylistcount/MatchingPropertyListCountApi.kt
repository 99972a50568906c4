/*
 * Sends a signed GET request that asks for a count of matching properties. The request goes to a
 * URL that comes from a string resource, or from a URL passed to the second constructor. The call
 * returns the task right away and hands the parsed result to the callback.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

class MatchingPropertyListCountApi @Inject constructor(private val context: Context) {

    private var url = DefaultDomainService.MATCHING_PROPERTY_LIST_COUNT_URL.getStringResource(R.string.matching_property_list_count_url, context)

    /**
     * エンドポイントURLを指定するコンストラクタ.
     */
    constructor(context: Context, url: String) : this(context) {
        // This runs after the primary constructor, so the resource URL set there is replaced by
        // the given one.
        this.url = url
    }

    fun get(callback: ApiTask.Callback<MatchingPropertyListCountResponseDto>, requestDto: MatchingPropertyListCountRequestDto): ApiTask<MatchingPropertyListCountResponseDto> {
        val params = requestDto.toParam()
        val uidValue = DefaultDomainService.MATCHING_PROPERTY_LIST_COUNT_UID.getDisplayText(context)
        // The signature and attribute values come from the configured key together with the
        // request's uuId. They travel as headers with the fixed uid.
        val (signatureValue, attValue) = ApiUtil.createSignedTriple(DefaultDomainService.MATCHING_PROPERTY_LIST_COUNT_KEY.getDisplayText(context), requestDto.uuId)
        val apiTask = ApiTask<MatchingPropertyListCountResponseDto>("get", url, params, MatchingPropertyListCountParser())
        val headers = mapOf("GRAF-UID" to uidValue, "GRAF-STMP" to signatureValue, "GRAF-ATT" to attValue)
        apiTask.addHeaders(headers)
        // The task is queued at once, so the caller gets back a task that is already running.
        apiTask.enqueue(callback)
        return apiTask
    }
}
