/*
 * Models the rent PV count API response for Moshi, with nullable contents that hold count entries
 * per bc, plus a meta block. Each count's count_type string is mapped to a CountType by matching
 * its rawValue in TypeAdapter. createMoshi registers that adapter together with
 * KotlinJsonAdapterFactory to build the adapter for the whole response.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * 賃貸物件: PV取得APIのレスポンス
 */
data class RentPvCountResponseDto(
        @JvmField @Json(name = "contents") val contents: List<Content>?,
        @JvmField @Json(name = "meta") val meta: Meta
) {

    /**
     * The empty companion lets createMoshi be declared as an extension and called as
     * RentPvCountResponseDto.createMoshi().
     */
    companion object;

    data class Meta(
        @JvmField @Json(name = "response_code") val responseCode: String = "",
        @JvmField @Json(name = "response_message") val responseMessage: String = ""
    )

    data class Content(
        @JvmField @Json(name = "counts") val counts: List<Count>
    ) {
        data class Count(
                @JvmField @Json(name = "bc") val bc: String,
                @JvmField @Json(name = "count_type") val countType: CountType,
                @JvmField @Json(name = "count") val count: String?
        ) {
            /**
             * enumに対するSwiftの `RawRepresentable` 相当のことをMoshiでもやる
             *
             * @see RentPvCountResponseDto.createMoshi
             */
            enum class CountType(val rawValue: String) {
                PV("4"),
                DISCOUNT("2"),
                NONE("None");

                object TypeAdapter {
                    @FromJson
                    fun fromJson(jsonValue: String): CountType {
                        // Scans the three entries; first throws NoSuchElementException when the
                        // string matches no rawValue, such as "3".
                        return CountType.values().first { it.rawValue == jsonValue }
                    }

                    @ToJson
                    fun toJson(contentsType: CountType): String {
                        return contentsType.rawValue
                    }
                }
            }

        }
    }
}

/**
 * TypeAdapter is added first so CountType is read by rawValue rather than by enum name, turning
 * "4" into PV.
 */
fun RentPvCountResponseDto.Companion.createMoshi(): JsonAdapter<RentPvCountResponseDto> =
        Moshi.Builder()
                .add(RentPvCountResponseDto.Content.Count.CountType.TypeAdapter)
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(RentPvCountResponseDto::class.java)
