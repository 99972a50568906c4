/*
 * Builds and enqueues a POST ApiTask to the recommendation endpoint and turns its JSON reply into
 * MsPropertyDetailRecommendResponseDto. post puts the uid and key parameters from
 * ApiUtil.createParams ahead of the caller's params and attaches a new parser to each call. The
 * parser reads meta.response_code with org.json first and only then maps the whole body with
 * Moshi, recording an error code whenever it returns null.
 */
package jp.co.solnevan.android.suumo.ms.data.propertydetail.api

import android.content.Context

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

import javax.inject.Inject

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Callback
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Parser

import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
open class MsPropertyDetailRecommendApi {
    private val context: Context
    private var url: String

    /**
     * Reads the endpoint from a string resource; the secondary constructor runs this first and
     * then replaces url.
     */
    @Inject
    constructor(context: Context) {
        this.context = context
        url = context.getString(R.string.ms_detail_recommend_url)
    }

    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    fun post(
        callback: Callback<MsPropertyDetailRecommendResponseDto>,
        params: List<Param>
    ): ApiTask<MsPropertyDetailRecommendResponseDto> {
        // The task is enqueued before it is returned, so the caller receives an already enqueued
        // task.
        return ApiTask<MsPropertyDetailRecommendResponseDto>(
            "post",
            url,
            ApiUtil.createParams(
                R.string.ms_detail_recommend_uid,
                context,
                R.string.ms_detail_recommend_key
            ) + params,
            MsPropertyDetailRecommendParser()
        ).also {
            it.enqueue(callback)
        }
    }

    @OpenForTesting
    inner class MsPropertyDetailRecommendParser : Parser<MsPropertyDetailRecommendResponseDto> {
        /**
         * Starts at 0 and is only changed on failure; each post call creates its own parser, so
         * codes are not shared between requests.
         */
        private var errorCode = 0

        override fun parse(responseBody: String): MsPropertyDetailRecommendResponseDto? {
            try {
                // Any response_code other than "1" yields -4 without running Moshi, while a
                // missing meta or response_code throws JSONException and yields -3.
                return if (JSONObject(responseBody)
                        .getJSONObject("meta")
                        .getString("response_code") == "1"
                ) {
                    // A new Moshi instance with the Kotlin reflection adapter is built on every
                    // parse call.
                    Moshi.Builder().add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(
                            MsPropertyDetailRecommendResponseDto::class.java
                        )
                        .fromJson(responseBody).let {
                            // A body that maps to null or has null contents is also -4, and this
                            // return leaves parse at once.
                            if (it?.contents == null) {
                                errorCode = -4
                                return null
                            }
                            it
                        }
                } else {
                    errorCode = -4
                    null
                }
            } catch (e: IOException) {
                // Malformed JSON or a mismatch against the DTO ends as -3 and falls through to the
                // shared return null.
                errorCode = -3
            } catch (e: JSONException) {
                errorCode = -3
            } catch (e: JsonDataException) {
                errorCode = -3
            }
            return null
        }

        /**
         * Returns 0 after a successful parse, -4 for a rejected or empty response and -3 for
         * unreadable input.
         */
        override fun getErrorCode(): Int {
            return errorCode
        }
    }
}
