/*
 * Builds the nearby-recommendation request by serializing itself with Moshi into a single query
 * parameter. The @Json names give snake-case keys. The nested InputBukken and CountParameter
 * objects default to bukken_type "target", and to contents_type "nearby" with count "20".
 */
package jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * 周辺情報レコメンドAPIに対してリクエストする際のクエリ用DTO
 * @property uuId リクエストを識別するのに使用する値
 * @property inputBukkens レコメンドされたものを含めない対象となる物件ごとのnc/ar
 * @property countParameters レコメンドする件数(コンテンツタイプごと)
 */
data class MsDetailNearbyRecommendRequestDto(
        @Json(name = "uu_id") val uuId: String? = null,
        @Json(name = "input_bukkens") val inputBukkens: List<InputBukken> = emptyList(),
        @Json(name = "count_parameters") val countParameters: List<CountParameter> = emptyList()
) : RequestDto {
    override fun toParam(): List<ApiTask.Param> {
        val list = mutableListOf<ApiTask.Param>()
        // pretty is always sent as the string "true", ahead of the query entry.
        list.add(ApiTask.Param("pretty", "true"))
        // リクエストデータを詰め込む
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(MsDetailNearbyRecommendRequestDto::class.java)
        // For example, CountParameter() together with one InputBukken holding Bukken("a","b")
        // serializes count_parameters as [{"contents_type":"nearby","count":"20"}] and
        // input_bukkens as [{"bukken_type":"target","bukkens":[{"nc":"a","ar":"b"}]}]. The count
        // value stays a quoted string.
        val json = adapter.toJson(this)
        list.add(ApiTask.Param("query", json))
        // Returns exactly two params, pretty and then query.
        return list
    }

    /**
     * レコメンドが対象とする物件情報を保持するDTO
     * @property bukkenType 物件タイプを表す文字列
     * @property bukkens 物件情報のリスト
     */
    data class InputBukken(
            @Json(name = "bukken_type") val bukkenType: String = "target",
            val bukkens: List<Bukken> = emptyList()
    ) {
        /**
         * レコメンドが対象とする物件を識別するための情報(ncとarの組み合わせの配列にして渡す)
         */
        data class Bukken(
                val nc: String,
                val ar: String
        )
    }

    /**
     * レコメンドした物件の数を指定する
     * @property contentsType レコメンドした物件を提示するコンテンツのタイプ
     * @property count レコメンドした物件を提示する数
     */
    data class CountParameter(
            @Json(name = "contents_type") val contentsType: String = "nearby",
            val count: String = "20"
    )
}
