/*
 * Sends a recommendation list request and parses the reply. post builds a request id and signature
 * headers from string resources and the current time, writes the id into the request DTO, and
 * wraps the serialized DTO with a new parser in an ApiTask. It then enqueues that task with the
 * caller's callback. The parser first checks the meta response code with org.json, then maps the
 * whole body with Moshi, and reports failure through an error code instead of throwing.
 */
package jp.co.solnevan.android.suumo.ms.data.api.listrecommend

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
import kotlin.random.Random
import org.json.JSONException
import org.json.JSONObject

@OpenForTesting
class MsPropertyListRecommendApi @Inject constructor(private val context: Context) {

    private var url = run {
        context.getString(R.string.ms_list_recommend_url)
    }

    /**
     * The primary constructor still reads the URL resource first; this assignment then replaces
     * that value.
     */
    constructor(context: Context, url: String) : this(context) {
        this.url = url
    }

    @OpenForTesting
    inner class MsPropertyListRecommendParser : ApiTask.Parser<MsPropertyListRecommendResponseDto> {

        override fun parse(responseBody: String): MsPropertyListRecommendResponseDto? {
            return try {
                val jsonResponse = JSONObject(responseBody)
                // A meta.response_code other than "1" gives null with -4, but a missing meta or
                // response_code throws JSONException and ends in the -3 branch.
                if ("1" != jsonResponse
                        .getJSONObject("meta")
                        .getString("response_code")) {
                    errorCode = -4
                    return null
                }

                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()

                val jsonLoad =
                    moshi.adapter(MsPropertyListRecommendResponseDto::class.java)
                        .fromJson(responseBody)

                // A null Moshi result and a body without contents fail with the same -4 as a bad
                // response code, while an empty contents list passes.
                if (jsonLoad?.contents == null) {
                    errorCode = -4
                    return null
                }

                return jsonLoad
            } catch (e: IOException) {
                errorCode = -3
                null
            } catch (e: JSONException) {
                errorCode = -3
                null
            } catch (e: JsonDataException) {
                errorCode = -3
                null
            }
        }

        /**
         * Starts at 0 and changes only on failure; post makes a new parser each time, so a code
         * never carries over between requests.
         */
        private var errorCode: Int = 0

        override fun getErrorCode(): Int = errorCode
    }

    fun post(callback: ApiTask.Callback<MsPropertyListRecommendResponseDto>, requestDto: MsPropertyListRecommendRequestDto): ApiTask<MsPropertyListRecommendResponseDto> {
        val uid = context.getString(R.string.ms_list_recommend_uid)
        val key = context.getString(R.string.ms_list_recommend_key)
        val prefix = requestDto.uuId
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        // Request id: uuid, timestamp and six random alphanumeric characters
        val chars = ('0'..'9') + ('a'..'z') + ('A'..'Z')
        val builder = StringBuilder()
        for (i in 0 until 6) {
            builder.append(chars.random(Random.Default))
        }
        // For uuId "u1", timestamp "1000" and random part "aB3xY9", the id is "u11000aB3xY9".
        val requestId = prefix + timeStamp + builder.toString()
        // GRAF-ATT is the SHA-256 hex of the key followed by the seconds timestamp, so stmp and
        // att must come from the same timeStamp.
        val (stmp, att, reqId) = Triple(timeStamp, ApiUtil.sha256Hex("$key$timeStamp"), requestId)
        // This must run before toJson below, or the id would be missing from the request body.
        requestDto.requestId = reqId

        val task = ApiTask(
            url + "?pp=1",
            requestDto.toJson(),
            MsPropertyListRecommendParser()
        )

        task.addHeaders(mapOf(
            "GRAF-UID" to uid,
            "GRAF-STMP" to stmp,
            "GRAF-ATT" to att
        ))

        task.enqueue(callback)

        return task
    }

}
