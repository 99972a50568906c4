/*
 * Builds the request for a contents-order web service call from a user identifier and lists of
 * registered properties, search queries and extension parameters. toParam turns the whole object,
 * nested classes included, into a single JSON string with Moshi and sends it as the "query"
 * parameter, next to a fixed "pretty" flag.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import annotation.JsonName
import adapter.CustomJsonAdapterFactory
import api.ApiRequest
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.dto.RequestDto

data class MsContentsOrderRequestDto(
    /** ユーザ識別子 */
    @JsonName(name = "uu_id") val uuId: String? = null,
    /** 入力物件リスト */
    @JsonName(name = "input_bukkens") val inputBukkens: List<InputBukken> = listOf(),
    /** 検索クエリリスト */
    @JsonName(name = "search_queries") val searchQueries: List<SearchQuery> = listOf(),
    /** 拡張パラメータ */
    @JsonName(name = "extend_parameters") val extendParameters: List<ExtendParameter> = listOf()
) : RequestDto {

    /**
     * Always returns exactly two params in this order: "pretty" set to "true", then "query"
     * holding this object's JSON.
     */
    override fun toParam(): List<ApiRequest.Param?> {
        val list = arrayListOf<ApiRequest.Param?>(
            ApiRequest.Param("pretty", "true")
        )
        // クエリ（自身をJSON化して渡す）
        val moshi = Moshi.Builder().add(CustomJsonAdapterFactory()).build()
        // A new Moshi instance with CustomJsonAdapterFactory added is built on every call, and the
        // whole object graph is serialized, including the nested lists.
        val paramStr = moshi.adapter(MsContentsOrderRequestDto::class.java).toJson(this)
        list.add(ApiRequest.Param("query", paramStr))
        return list
    }

    /** 登録物件リスト */
    data class InputBukken(
        @JsonName(name = "bukken_type") val bukkenType: String,
        val bukkens: MutableList<HistoryInquiryBukkenInfo> = mutableListOf()
    )

    /** 登録物件情報 */
    data class HistoryInquiryBukkenInfo(
        val nc: String?,
        val se: String,
        /** 登録日時 */
        @JsonName(name = "storage_register_datetime")
        val storageRegisterDatetime: String
    )

    /** 検索クエリリスト */
    data class SearchQuery(
        @JsonName(name = "original_query") val originalQuery: String? = null
    )

    /** 拡張パラメータ */
    data class ExtendParameter(
        @JsonName(name = "user_aggregation_parameters")
        val userAggregationParameters: MutableList<HistoryInquiryBukkenCount> = mutableListOf()
    ) {

        /** 種別ごとの回数 */
        data class HistoryInquiryBukkenCount(
            @JsonName(name = "count_type") val countType: String,
            val count: String = "0"
        )
    }

    /**
     * The companion object holds one formatter instance, which is shared by every caller.
     */
    companion object {
        /** リクエスト日時設定用フォーマッタ */
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
    }
}
