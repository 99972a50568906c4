/*
 * Sends a one-feed recommend request. post reads a UID and key from DefaultDomainService, gets a
 * stamp, an att value and a request ID from ApiUtil.createSignedTriple, writes the ID into the
 * DTO, serializes it, and enqueues an ApiTask with three GRAF headers and the caller's callback.
 */
package jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import javax.inject.Inject

/**
 * KRパーソナライズおすすめAPI Oneフィードレコメンド
 * [url] 明示しない場合は、文字列リソースkr_personalize_top_one_feed_recommend_urlを利用する。明示した場合は、デフォルトのURLは利用しない。
 */
class KrPersonalizeTopOneFeedRecommendApi @Inject constructor(private val context: Context) {

    /**
     * Kotlin runs this initializer for every instance, including ones made by the two-argument
     * constructor, which overwrites it; the resource lookup therefore still happens when an
     * explicit URL is given.
     */
    private var url: String = DefaultDomainService.getStringResource(R.string.kr_personalize_top_one_feed_recommend_url, context)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: ApiTask.Callback<KrPersonalizeTopOneFeedRecommendResponseDto>,
        requestDto: KrPersonalizeTopOneFeedRecommendRequestDto,
    ): ApiTask<KrPersonalizeTopOneFeedRecommendResponseDto> {
        val uid = DefaultDomainService.KR_ONE_FEED_RECOMMEND_UID.getDisplayText(context)
        val (stamp, att, requestId) = ApiUtil.createSignedTriple(
            DefaultDomainService.KR_ONE_FEED_RECOMMEND_KEY.getDisplayText(context),
            requestDto.uuId
        )
        // The DTO must be updated before toJson on the next step, or the body would carry the
        // empty default instead of the ID produced with the header values.
        requestDto.requestId = requestId

        val apiTask = ApiTask(url, requestDto.toJson(), KrPersonalizeTopRecommendParser())
        apiTask.addHeaders(
            mapOf(
                "GRAF-UID" to uid,
                "GRAF-STMP" to stamp,
                "GRAF-ATT" to att,
            )
        )
        apiTask.enqueue(callback)
        return apiTask
    }
}
