/*
 * Models a JSON response made of a meta block with a code and message, plus optional contents that
 * each hold a list of counts. Each count's count_type arrives as a raw string and is turned into
 * an enum constant by a Moshi adapter object.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import json.FromJson
import json.JsonName
import json.ToJson

data class RentPvCountResponseDto(
        @JsonName(name = "contents") @JvmField val contents: List<Content>?,
        @JsonName(name = "meta")     @JvmField val meta: Meta) {

    data class Meta(
            @JsonName(name = "response_code")    @JvmField val responseCode: String = "",
            @JsonName(name = "response_message") @JvmField val responseMessage: String = "")

    data class Content(@JsonName(name = "counts") @JvmField val counts: List<Count>) {
        data class Count(
                @JsonName(name = "bc")         @JvmField val bc: String,
                @JsonName(name = "count_type") @JvmField val countType: CountType,
                @JsonName(name = "count")      @JvmField val count: String?) {

            enum class CountType(val rawValue: String) {
                PV("4"),
                DISCOUNT("2"),
                NONE("None");

                object TypeAdapter {
                    /**
                     * first throws if no constant matches, so "4" becomes PV while an unlisted
                     * value such as "3" makes the whole parse fail.
                     */
                    @FromJson fun fromJson(jsonValue: String) = values().first { it.rawValue == jsonValue }
                    @ToJson fun toJson(contentsType: CountType) = contentsType.rawValue
                }
            }
        }
    }

    /**
     * This empty companion gives the createMoshi extension something to attach to.
     */
    companion object
}
