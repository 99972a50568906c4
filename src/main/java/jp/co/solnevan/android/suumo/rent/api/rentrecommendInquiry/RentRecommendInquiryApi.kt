/*
 * Sends recommendation inquiry requests to either a confirm URL or a finish URL, both through one
 * post path. postConfirm and postFinish only choose the URL. post appends the UID, STMP and ATT
 * query parameters, where ATT is derived from the timestamp and the API key, then builds an
 * ApiTask with the request's toParam form and the shared parser, and enqueues it. ContentsType
 * maps the string values found in JSON to enum constants for Moshi.
 */
package jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URL
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
open class RentRecommendInquiryApi
/**
 * Takes the URLs, parser and credentials directly so each can be replaced; the injected
 * constructor below reads them all from string resources.
 */
@VisibleForTesting
constructor(
    private val confirmUrl: URL,
    private val finishUrl: URL,
    private var parser: ApiTask.Parser<RentRecommendInquiryResponseDto> = RentRecommendInquiryParser(),
    private val uid: String = "YOUR_API_UID",
    private val apiKey: String = "YOUR_API_KEY"
) {
    // URL() throws MalformedURLException if a resource string is not a valid URL.
    @Inject
    constructor(context: Context) : this(
        confirmUrl = URL(context.getString(R.string.rent_recommend_inquiry_confirm_url)),
        finishUrl = URL(context.getString(R.string.rent_recommend_inquiry_finish_url)),
        parser = RentRecommendInquiryParser(),
        uid = context.getString(R.string.rent_recommend_api_uid),
        apiKey = context.getString(R.string.rent_recommend_api_key)
    )

    // stmp defaults to the current time in seconds, and passing a fixed value makes ATT
    // reproducible; the same stmp feeds both STMP and ATT, so the two always agree.
    @VisibleForTesting
    open fun post(
        url: URL,
        callback: ApiTask.Callback<RentRecommendInquiryResponseDto>,
        request: RentRecommendInquiryRequestDto,
        stmp: Long = APIKeyGenerateUtil.currentTimeSeconds()
    ): ApiTask<RentRecommendInquiryResponseDto> {
        // Authentication parameters: user id, timestamp and the key derived from both
        val uri = Uri.parse(url.toString()).buildUpon()
                .appendQueryParameter("UID", uid)
                .appendQueryParameter("STMP", stmp.toString())
                .appendQueryParameter("ATT", APIKeyGenerateUtil.createApiKey(
                        stmp,
                        apiKey
                ))
                .build()
        // Every task from this instance receives the same parser object, whose errorCode field is
        // overwritten by each parse.
        return ApiTask<RentRecommendInquiryResponseDto>(
            "post",
            uri.toString(),
            request.toParam(),
            parser,
        ).apply {
            // The task is enqueued before it is returned, and results arrive through callback.
            enqueue(callback)
        }
    }

    open fun postConfirm(
        callback: ApiTask.Callback<RentRecommendInquiryResponseDto>,
        request: RentRecommendInquiryRequestDto
    ): ApiTask<RentRecommendInquiryResponseDto> {
        return post(confirmUrl, callback, request)
    }

    open fun postFinish(
        callback: ApiTask.Callback<RentRecommendInquiryResponseDto>,
        request: RentRecommendInquiryRequestDto
    ): ApiTask<RentRecommendInquiryResponseDto> {
        return post(finishUrl, callback, request)
    }

    enum class ContentsType(val rawValue: String) {
        MYLIST("mylist"),
        HISTORY("hist"),
        RECOMMEND("rec"),
        ERROR(""),
        ;

        object TypeAdapter {
            @FromJson
            fun fromJson(jsonValue: String): ContentsType {
                // A string that matches no rawValue becomes ERROR instead of failing
                // deserialization.
                return values()
                    .firstOrNull { it.rawValue == jsonValue }
                    ?: ERROR
            }

            @ToJson
            fun toJson(contentsType: ContentsType): String {
                return contentsType.rawValue
            }
        }
    }
}
