/*
 * Sends a matching-condition conversion request as a JSON POST. The request DTO is serialized with
 * Moshi and wrapped in an ApiTask together with MatchingConditionConvertRequestDtoParser.
 * Authentication headers are added, and the task is enqueued with the caller's callback. The
 * endpoint comes from a string resource unless the secondary constructor replaces it.
 */
package jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class MatchingConditionConvertApi
    @Inject
    constructor(private val context: Context) {
        // The default endpoint is resolved from resources during construction; it is a var so the
        // secondary constructor can overwrite it afterwards.
        private var url: String =
            DefaultDomainService.getStringResource(R.string.matching_condition_convert_url, context)

        // The primary constructor runs first, so the resource lookup still happens before this URL
        // replaces it.
        constructor(context: Context, url: String) : this(context) {
            this.url = url
        }

        private fun toJson(dto: MatchingConditionConvertRequestDto): String {
            // A new Moshi instance is built on every call; KotlinJsonAdapterFactory lets it read
            // the Kotlin data class properties and their @Json names.
            val moshi: Moshi =
                Moshi
                    .Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
            return moshi.adapter(MatchingConditionConvertRequestDto::class.java).nullSafe().toJson(dto)
        }

        // Returns a task that is already enqueued, and the parsed result or error arrives through
        // callback. From authParam, first becomes GRAF-STMP and second becomes GRAF-ATT.
        fun post(
            callback: ApiTask.Callback<MatchingConditionConvertResponseDto>,
            authParam: Triple<String, String, String>,
            requestDto: MatchingConditionConvertRequestDto,
        ): ApiTask<MatchingConditionConvertResponseDto> {
            val uid: String =
                DefaultDomainService.MATCHING_CONDITION_CONVERT_UID.getDisplayText(context)
            DefaultDomainService.MATCHING_CONDITION_CONVERT_KEY.getDisplayText(context)

            val apiTask: ApiTask<MatchingConditionConvertResponseDto> =
                ApiTask(url, toJson(requestDto), MatchingConditionConvertRequestDtoParser())

            // The Content-Type tells the server that the body built by toJson is UTF-8 JSON.
            val headers: Map<String, String> =
                mapOf(
                    Pair("Content-Type", "application/json; charset=UTF-8"),
                    Pair("GRAF-UID", uid),
                    Pair("GRAF-STMP", authParam.first),
                    Pair("GRAF-ATT", authParam.second),
                )
            apiTask.addHeaders(headers)
            apiTask.enqueue(callback)
            return apiTask
        }
    }
