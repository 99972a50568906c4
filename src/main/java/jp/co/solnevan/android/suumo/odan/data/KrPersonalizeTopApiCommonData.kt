/*
 * Turns the user's recently viewed and inquired property items into a request model for a
 * personalized top API, and models the "cassettes" that such a response holds. Field names come
 * from Moshi Json annotations. Both history lists go through the same mapping, each item giving
 * one Bukken whose save time comes from the Long paired with it. Cassette values derive a lookup
 * key, a display condition and a tag parameter from their tags.
 */
package jp.co.solnevan.android.suumo.odan.data

import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto

class KrPersonalizeTopApiCommonData {

    data class InputBukkens(
        @Json(name = "kr_pv")
        val krPv: List<Bukken>,

        @Json(name = "kr_cv")
        val krCv: List<Bukken>,
    ) {
        data class Bukken(
            val nc: String,                         // 物件コード
            val se: String,
            val ar: String,
            val ta: String,
            val sc: String,
            @Json(name = "storage_register_datetime")
            val storageRegisterDatetime: String,    // 保存日時(yyyy-MM-dd HH:mm:ss)
        )
    }

    companion object {
        /**
         * Shared formatter whose pattern matches storageRegisterDatetime; DateFormat.format takes
         * the Long as epoch milliseconds in the device's default time zone.
         */
        private val dateFormatter =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)

        // 住宅の最近見た履歴と問い合わせ履歴の物件情報
        fun createInputBukkens(
            historyItems: List<Pair<PropertyListResponseDto.Item, Long>>,
            inquiryItems: List<Pair<PropertyListResponseDto.Item, Long>>,
        ): InputBukkens {
            // Viewed history fills kr_pv in the order given; an empty list gives an empty array.
            val krPv = historyItems.map { pair ->
                val nc = pair.first.projectCd
                val se = pair.first.shubetsu
                // If the prefecture code matches no Prefectures entry, ar becomes an empty string
                // rather than null.
                val ar = Prefectures.findByCode(pair.first.shikugunKukuri1Cd)?.areaCode ?: ""
                val ta = pair.first.shikugunKukuri1Cd
                val sc = pair.first.shikugunKukuri3Cd
                val regDate = dateFormatter.format(pair.second)
                InputBukkens.Bukken(
                    nc = nc,
                    se = se,
                    ar = ar,
                    ta = ta,
                    sc = sc,
                    storageRegisterDatetime = regDate,
                )
            }
            // Inquiry history goes through the same mapping into kr_cv.
            val krCv = inquiryItems.map { pair ->
                val nc = pair.first.projectCd
                val se = pair.first.shubetsu
                val ar = Prefectures.findByCode(pair.first.shikugunKukuri1Cd)?.areaCode ?: ""
                val ta = pair.first.shikugunKukuri1Cd
                val sc = pair.first.shikugunKukuri3Cd
                val regDate = dateFormatter.format(pair.second)
                InputBukkens.Bukken(
                    nc = nc,
                    se = se,
                    ar = ar,
                    ta = ta,
                    sc = sc,
                    storageRegisterDatetime = regDate,
                )
            }
            return InputBukkens(
                krPv = krPv,
                krCv = krCv
            )
        }
    }

    /**
     * cassetteBukkens is a var with an empty default, so it can be replaced after the cassette is
     * built.
     */
    data class Cassette(
        @Json(name = "cassette_type")
        val cassetteType: String,

        @Json(name = "cassette_se")
        val cassetteSe: String?,

        @Json(name = "cassette_tags")
        val cassetteTags: List<CassetteTag>,

        @Json(name = "cassette_bukkens")
        var cassetteBukkens: List<CassetteBukken> = emptyList(),
    ) {
        /**
         * A null cassetteSe is written as "null" by the string template; for se "A" and tag values
         * "x","y" the key is "Ax・y".
         */
        val key get() = "$cassetteSe$condition"
        val condition get() = cassetteTags.joinToString("・") { it.tagValue }
        /**
         * For tags (n1,v1) and (n2,v2) this gives "n1|n2_v1|v2".
         */
        val tagParam get() = "${cassetteTags.joinToString("|") { it.tagName }}_${cassetteTags.joinToString("|") { it.tagValue }}"

        data class CassetteTag(
            @Json(name = "tag_name")
            val tagName: String,
            @Json(name = "tag_value")
            val tagValue: String,
            @Json(name = "tag_code")
            val tagCode: String,
        )

        /**
         * gazoId defaults to an empty string when the constructor gets no value for it.
         */
        data class CassetteBukken(
            @Json(name = "nc")
            val nc: String,
            @Json(name = "gazo_id")
            val gazoId: String = "",
        )
    }
}
