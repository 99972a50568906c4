/*
 * Sends the inquiry banner request. The base URL comes from a string resource unless the second
 * constructor replaces it. post() reads uid and key from resources and derives the stmp and att
 * values from the key and the request's uuId. It adds these as query parameters, then enqueues an
 * ApiTask that carries the request JSON and a new KrInquiryBannerParser.
 */
package jp.co.solnevan.android.suumo.kr.api.krinquirybanner

import android.content.Context

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class KrInquiryBannerApi {
    private val context: Context
    private var baseUrl: String

    @Inject
    constructor(context: Context) {
        this.context = context
        baseUrl = context.getString(R.string.kr_inquiry_banner_url)
    }

    /**
     * Runs the injected constructor first, which reads the resource URL, and then overwrites
     * baseUrl with the given one.
     */
    constructor(context: Context, url: String) : this(context) {
        this.baseUrl = url
    }

    fun post(
        callback: ApiTask.Callback<KrInquiryBannerResponseDto>,
        requestDto: KrInquiryBannerRequestDto
    ): ApiTask<KrInquiryBannerResponseDto> {
        val uid = context.getString(R.string.kr_inquiry_banner_uid)
        val key = context.getString(R.string.kr_inquiry_banner_key)
        val stmpAndAtt = ApiUtil.createSignedTriple(key, requestDto.uuId)
        val stmp = stmpAndAtt.first
        val att = stmpAndAtt.second
        // A base URL that does not parse throws here, before any task is created or enqueued.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalArgumentException()
        val url = httpUrl.newBuilder()
            .addQueryParameter("uid", uid)
            .addQueryParameter("stmp", stmp)
            .addQueryParameter("att", att)
            .addQueryParameter("abParameters", "")
        // A new parser is made for each request, so its error code starts at 0 every time.
        val task = ApiTask(
            url.toString(),
            requestDto.toJson(),
            KrInquiryBannerParser()
        )
        // The task is enqueued right away and also returned, so the caller holds a handle to the
        // request it started.
        task.enqueue(callback)
        return task
    }
}
