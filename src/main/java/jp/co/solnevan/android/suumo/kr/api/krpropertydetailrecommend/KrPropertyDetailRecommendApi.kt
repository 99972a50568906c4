/*
 * Sends a property-detail recommendation request. It reads a client id and key from string
 * resources and derives two signature headers and a request id from the key and the DTO's uuId. It
 * then serializes the DTO to JSON and enqueues an ApiTask whose response
 * KrPropertyDetailRecommendParser decodes. The passed DTO is changed, because post writes its
 * requestId.
 */
package jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend

import android.content.Context
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrPropertyDetailRecommendApi @Inject constructor(private val context: Context) {

    /**
     * Defaults to the resource URL; only the secondary constructor overwrites it, after the
     * primary one has run.
     */
    private var url: String = context.getString(R.string.kr_property_detail_recommend_url)

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: ApiTask.Callback<KrPropertyDetailRecommendResponseDto>,
        requestDto: KrPropertyDetailRecommendRequestDto
    ): ApiTask<KrPropertyDetailRecommendResponseDto> {
        val uid = context.getString(R.string.kr_property_detail_recommend_uid) // request header
        val key = context.getString(R.string.kr_property_detail_recommend_key)

        val ext = ApiUtil.createSignedTriple(key, requestDto.uuId)
        val stmp: String = ext.first // request header
        val att: String = ext.second // request header
        // This must happen before toJson below, because requestId is part of the serialized body.
        requestDto.requestId = ext.third // request param

        // abParameter is left out of the JSON body, so it travels only in the query string; for
        // example, "ab" gives "<url>?ab_parameter=ab".
        val url = if (requestDto.abParameter == null) {
            this.url
        } else {
            this.url + "?ab_parameter=" + requestDto.abParameter
        }

        val p = requestDto.toJson() // request param

        val task = ApiTask(url, p, KrPropertyDetailRecommendParser())
        val headerMap = mapOf<String, String>(
            "GRAF-UID" to uid,
            "GRAF-STMP" to stmp,
            "GRAF-ATT" to att
        )
        task.addHeaders(headerMap)
        task.enqueue(callback)
        return task
    }
}
