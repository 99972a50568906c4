/*
 * Sends the buy-side personalized recommendation request as a JSON POST, with its signature
 * carried in headers. The uid and key are read from string resources on every post.
 * ApiUtil.createSignedTriple turns the key and the request's uuId into a stamp, a signature and a
 * request id. The request DTO is changed in place before it is serialized.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.buy

import android.content.Context
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.buy.PersonalizeRecommendKrParser
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PersonalizeRecommendKrRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PersonalizeRecommendKrResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class PersonalizeRecommendKrApi(private val context: Context) {

    private val url: String

    init {
        url = context.getString(R.string.personalize_recommend_kr_url)
    }

    /**
     * Posts the request as JSON with the signed headers (uid, time stamp and the key's hash); the
     * request id that goes with them is written into the request before it is sent.
     */
    fun post(
        callback: ApiTask.Callback<PersonalizeRecommendKrResponseDto>,
        requestDto: PersonalizeRecommendKrRequestDto
    ): ApiTask<PersonalizeRecommendKrResponseDto> {
        val uid = context.getString(R.string.personalize_recommend_kr_uid)
        val key = context.getString(R.string.personalize_recommend_kr_key)
        // The three returned values are destructured in order as stmp, att and requestId.
        val (stmp, att, requestId) = ApiUtil.createSignedTriple(key, requestDto.uuId)
        // This is set before toJson below so the body carries it; the caller's DTO is mutated, so
        // posting it again overwrites the id.
        requestDto.requestId = requestId
        // A null abParameter keeps the base URL; with "x" the URL becomes the base plus
        // "?ab_parameter=x".
        val url = if (requestDto.abParameter == null) this.url else this.url + "?ab_parameter=" + requestDto.abParameter
        val task = ApiTask(url, requestDto.toJson(), PersonalizeRecommendKrParser())
        // Headers are added before enqueue so the queued request carries them.
        task.addHeaders(mapOf("GRAF-UID" to uid, "GRAF-STMP" to stmp, "GRAF-ATT" to att))
        task.enqueue(callback)
        return task
    }

}
