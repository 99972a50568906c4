/*
 * Builds and starts signed POST requests to the rental recommendation inquiry endpoints. The
 * constructor reads both endpoint URLs, the UID and the key from string resources, and creates one
 * parser that every task uses. createApiTask adds the UID, a timestamp in seconds and a key
 * derived from both to the chosen URL, then enqueues an ApiTask with the request's parameters.
 * ContentsType maps wire strings to enum values for Moshi.
 */
package jp.co.solnevan.android.suumo.legacy.api.service.rent

import android.content.Context
import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URL
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentRecommendInquiryParser
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

@OpenForTesting
class RentRecommendInquiryApi(context: Context) {

    @JvmField
    val confirmUrl: URL
    @JvmField
    val finishUrl: URL
    @JvmField
    val parser: RentRecommendInquiryParser
    @JvmField
    val uid: String

    private val apiKey: String

    /**
     * URL(String) throws MalformedURLException if a resource holds an invalid URL, so a bad
     * resource fails when this object is built rather than on each request.
     */
    init {
        confirmUrl = URL(context.getString(R.string.rent_recommend_inquiry_confirm_url))
        finishUrl = URL(context.getString(R.string.rent_recommend_inquiry_finish_url))

        parser = RentRecommendInquiryParser()

        uid = context.getString(R.string.rent_recommend_api_uid)
        apiKey = context.getString(R.string.rent_recommend_api_key)
    }

    fun createApiTask(url: URL, callback: ApiTask.Callback<*>, request: RentRecommendInquiryRequestDto): ApiTask<*> {

        // The same stmp value goes into both STMP and the ATT key, so both must come from this
        // single read.
        val stmp = APIKeyGenerateUtil.currentTimeSeconds()
        val uri = Uri.parse(url.toString()).buildUpon()
                .appendQueryParameter("UID", uid)
                .appendQueryParameter("STMP", stmp.toString())
                .appendQueryParameter("ATT", APIKeyGenerateUtil.createApiKey(stmp, apiKey))
                .build()

        val params = request.toParam()
        val task = ApiTask("post", uri.toString(), params, parser)

        // The task is already enqueued when it is returned, so the caller must not enqueue it
        // again.
        task.enqueue(callback)

        return task
    }

    enum class ContentsType private constructor(val rawValue: String) {
        MYLIST("mylist"),
        HISTORY("hist"),
        RECOMMEND("rec"),
        ERROR("");

        object TypeAdapter {

            @ToJson
            fun toJson(contentsType: ContentsType): String {
                return contentsType.rawValue
            }

            @FromJson
            fun fromJson(jsonValue: String): ContentsType {
                // Any string that matches no raw value maps to ERROR, so an unknown type does not
                // make parsing fail.
                return ContentsType.values().firstOrNull { it.rawValue == jsonValue } ?: ContentsType.ERROR
            }
        }
    }
}
