/*
 * Builds signed POST requests for the rent recommendation inquiry endpoints, using URLs, a user ID
 * and a signing key read once from string resources at construction. createRequest appends UID,
 * STMP and an ATT signature to the target URL, then wraps the DTO's parameters with the shared
 * client and attaches the callback. ContentsType converts between its constants and their JSON
 * string values.
 */
package jp.co.solnevan.android.suumo.api.service.rent

import android.content.Context
import android.net.Uri
import auth.ApiSigner
import http.ApiClient
import java.net.URL
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.request.RentRecommendInquiryRequestDto
import network.ApiRequest
import s4.e_2
import s4.k_2

/**
 * 賃貸おすすめ物件お問い合わせAPI
 */
class RentRecommendInquiryApi(context: Context) {

    val confirmUrl: URL = URL(context.getString(R.string.rent_recommend_inquiry_confirm_url))

    @Suppress("unused")
    val finishUrl: URL = URL(context.getString(R.string.rent_recommend_inquiry_finish_url))
    private var client: ApiClient = ApiClient()
    private val uid: String = context.getString(R.string.rent_recommend_api_uid)
    private val key: String = context.getString(R.string.rent_recommend_api_key)

    /**
     * お問い合わせAPIリクエスト作成
     *
     * @param url リクエスト先URL
     * @param callback コールバックリスナ
     * @param request リクエストDTO
     * @param stmp 署名に使うタイムスタンプ
     * @return リクエスト
     */
    fun createRequest(
        url: URL,
        callback: ApiRequest.ApiCallback<*>,
        request: RentRecommendInquiryRequestDto,
        stmp: Long = ApiSigner.timestamp()
    ): ApiRequest<Any> {
        // The stmp default is evaluated on each call. ATT is signed from that same stmp value sent
        // as STMP, so the two parameters always match, and a caller that passes an explicit stmp
        // gets a reproducible signature.
        val uri = Uri.parse(url.toString())
            .buildUpon()
            .appendQueryParameter("UID", uid)
            .appendQueryParameter("STMP", stmp.toString())
            .appendQueryParameter("ATT", ApiSigner.sign(stmp, key))
            .build()
        return ApiRequest(
            "post",
            uri.toString(),
            request.toParam(),
            client).apply {
            setCallback(callback)
        }
    }

    /**
     * コンテンツタイプ
     *
     * @property value JSON上の値
     */
    enum class ContentsType(val value: String) {
        MYLIST("mylist"), HISTORY("hist"), RECOMMEND("rec"), ERROR("");

        /**
         * fromJson returns the first constant whose value equals the string and falls back to
         * ERROR for anything unmatched, so it never returns null. For example, "hist" gives
         * HISTORY and "foo" gives ERROR.
         */
        object TypeAdapter {
            @k_2
            fun toJson(contentsType: ContentsType): String = contentsType.value

            @e_2
            fun fromJson(jsonValue: String): ContentsType =
                ContentsType.values().firstOrNull { t -> t.value == jsonValue } ?: ERROR
        }
    }
}
