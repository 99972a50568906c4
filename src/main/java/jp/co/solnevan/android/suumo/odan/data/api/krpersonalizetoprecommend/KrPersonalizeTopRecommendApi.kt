/*
 * Sends the signed top recommendation request and passes the parsed result to a callback. The
 * endpoint comes from a string resource unless the second constructor overrides it. post signs
 * with the stored uid and key, puts part of the signature in the request body, sends the rest as
 * headers and enqueues an ApiTask that uses KrPersonalizeTopParser.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

class KrPersonalizeTopRecommendApi @Inject constructor(private val context: Context) {

    private var url: String = DefaultDomainService.getStringResource(R.string.kr_personalize_top_recommend_url, context)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(callback: ApiTask.Callback<KrPersonalizeTopRecommendResponseDto>,
             requestDto: KrPersonalizeTopRecommendRequestDto, abParameter: String?): ApiTask<KrPersonalizeTopRecommendResponseDto> {

        // user_id指定&署名、request_id
        val uId = DefaultDomainService.KR_RECOMMEND_UID.getDisplayText(context)
        val secretKey = DefaultDomainService.KR_RECOMMEND_KEY.getDisplayText(context)
        // The third value of the triple becomes requestId before toJson runs, so the body and
        // headers come from one signature.
        val signParams = ApiUtil.createSignedTriple(secretKey, requestDto.uuId)

        requestDto.requestId = signParams.third

        // A null abParameter adds nothing; a value of "b" appends ?ab_parameter=b to the
        // configured URL.
        val url = "$url${abParameter?.let { "?ab_parameter=$it" }.orEmpty()}"
        val params = requestDto.toJson()
        val parser = KrPersonalizeTopParser()
        return ApiTask(url, params, parser).apply {
            addHeaders(mapOf(
                    "GRAF-UID" to uId,
                    "GRAF-STMP" to signParams.first,
                    "GRAF-ATT" to signParams.second
            ))
            enqueue(callback)
        }
    }
}
