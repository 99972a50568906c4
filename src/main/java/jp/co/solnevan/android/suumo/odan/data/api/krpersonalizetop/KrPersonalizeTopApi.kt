/*
 * Builds a signed POST task. Stamp and signature headers come from a resource key and the
 * request's uuId, and the generated request id is written onto the DTO. The serialized DTO then
 * becomes the ApiTask body, paired with a fresh parser.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetop

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrPersonalizeTopApi @Inject constructor(private val context: Context) {

    private var url: String = context.getString(R.string.kr_personalize_top_url)

    /**
     * The primary constructor reads the resource URL first, and this one then overwrites it.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: ApiTask.Callback<KrPersonalizeTopResponseDto>,
        requestDto: KrPersonalizeTopRequestDto,
        abParameter: String?
    ): ApiTask<KrPersonalizeTopResponseDto> {
        val grafUid = context.getString(R.string.kr_personalize_top_uid)
        val grafKey = context.getString(R.string.kr_personalize_top_key)
        // first: GRAF-STMP, second: GRAF-ATT, third: request id
        val headers = ApiUtil.createSignedTriple(grafKey, requestDto.uuId).let {
            // This is set before toJson runs below, so the body is serialized only after the DTO
            // holds this id.
            requestDto.requestId = it.third

            mapOf(
                "GRAF-UID" to grafUid,
                "GRAF-STMP" to it.first,
                "GRAF-ATT" to it.second
            )
        }
        // A null abParameter leaves the URL unchanged, while "x" appends "?ab_parameter=x".
        val requestUrl = url + (abParameter?.let { param -> "?ab_parameter=$param" } ?: "")
        val body = requestDto.toJson()
        val parser = KrPersonalizeTopParser()
        val request = ApiTask<KrPersonalizeTopResponseDto>(
            requestUrl, body, parser
        ).apply {
            d(headers)
            c(callback)
        }
        return request
    }
}
