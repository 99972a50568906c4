/*
 * Builds the request body for a personalized recommendation call. The data class holds the input
 * bukkens, the count list and the filter list. toParam turns the whole object into two ApiTask
 * parameters: a fixed pretty flag, and a query that holds this object serialized to JSON by Moshi.
 * The @Json names set the snake_case keys in that JSON.
 */
package jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * By default the count list asks for twenty items of contents type "rec", with both values sent as
 * strings.
 */
data class MsPersonalizeRecommendRequestDto constructor(
    @Json(name = "uu_id")
    val uuId: String? = null,
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken> = emptyList(),
    @Json(name = "count_parameters")
    val countParameters: List<CountParameter> = listOf(
        CountParameter(
            contentsType = "rec",
            count = "20"
        )
    ),
    @Json(name = "filter_parameters")
    val filterParameters: List<FilterParameter> = emptyList()
) : RequestDto {
    /**
     * 入力物件パラメータクラス
     */
    data class InputBukken(
        @Json(name = "bukken_type")
        val bukkenType: String? = "target",
        val bukkens: List<Bukken> = emptyList()
    ) {
        /**
         * Moshi leaves out null fields by default, so a null value drops its key from the query
         * JSON.
         */
        data class Bukken(
            val nc: String?,
            val ar: String?,
            val se: String?
        )
    }

    /**
     * 取得件数パラメータクラス
     *
     */
    data class CountParameter(
        /**
         * "rec": 推奨物件
         */
        @Json(name = "contents_type")
        val contentsType: String?,
        val count: String?
    )

    /**
     * フィルターパラメータから外す物件を定義するクラス
     */
    data class FilterParameter(
        @Json(name = "drop_bukkens")
        val dropBukkens: List<String> = emptyList()
    )

    override fun toParam(): List<ApiTask.Param> {
        return ArrayList<ApiTask.Param>().also {
            it.add(ApiTask.Param("pretty", "true"))
            // A new Moshi instance is built on each call, and KotlinJsonAdapterFactory lets it
            // read the Kotlin properties by reflection.
            it.add(
                ApiTask.Param(
                    "query",
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build().adapter(
                            MsPersonalizeRecommendRequestDto::class.java
                        )
                        .toJson(
                            this
                        )
                )
            )
        }
    }
}
