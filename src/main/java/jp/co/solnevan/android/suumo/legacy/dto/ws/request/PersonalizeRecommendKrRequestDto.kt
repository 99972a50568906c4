/*
 * Builds the JSON body for a personalized recommendation request: the outer class and its nested
 * data classes map Kotlin properties to snake_case keys through Moshi's @Json, and toJson
 * serializes the whole tree with a reflection-based Kotlin adapter. toParam returns an empty list,
 * so the request content travels only in this JSON.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import kotlin.jvm.Transient

class PersonalizeRecommendKrRequestDto(
    @Json(name = "uu_id")
    val uuId: String,                                       // ユーザID
    @Json(name = "cus_user_id")
    val cusUserId: String? = null,                          // カスタマークラウドID
    @Json(name = "request_id")
    var requestId: String = "",                             // リクエストID
    @Json(name = "input_bukkens")
    val inputBukkens: List<InputBukken> = emptyList(),      // 入力物件
    @Json(name = "count_parameters")
    val countParameters: List<CountParameter> = listOf(CountParameter()),  // カウントパラメータ
    @Json(name = "filter_parameters")
    val filterParameters: List<FilterParameter>,            // フィルタパラメータ
    @Transient
    val abParameter: String? = null,                        // AB
) : RequestDto {

    override fun toParam(): List<ApiTask.Param> = emptyList()

    fun toJson(): String {
        // A new Moshi instance and adapter are built on every call; KotlinJsonAdapterFactory is
        // what lets the @Json names on these Kotlin constructor properties take effect.
        return Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(PersonalizeRecommendKrRequestDto::class.java).toJson(this)
    }

    data class InputBukken(
        @Json(name = "bukken_type")
        val bukkenType: String = "target",              // 物件タイプ
        val bukkens: List<InputBukkenInfo> = ArrayList()  // 入力物件情報
    )

    data class InputBukkenInfo(
        val nc: String?,      // 物件ID(新築)
        val ar: String?,      // 物件ID(中古)
        val se: String        // 物件選択フラグ
    )

    /**
     * The default list holds one entry asking for 10 "rec" items; count is a String, so it is
     * written as the JSON string "10", not a number.
     */
    data class CountParameter(
        @Json(name = "contents_type")
        val contentsType: String = "rec",   // コンテンツタイプ
        @Json(name = "count")
        val count: String = "10"            // 取得数
    )

    data class FilterParameter(
        @Json(name = "drop_bukkens")
        val dropBukkens: List<String> = ArrayList()         // 除外物件ID
    )
}
