/*
 * Holds a karte response as mutable, nullable fields tagged with JsonKey names. It has a list of
 * joken entries and a list of groups, each pairing a bukken_kaisha string with its bukken list.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import jsonkey.JsonKey
import kotlin.jvm.JvmField

class KarteResponseDto {

    /**
     * Every field starts as null, so readers must handle null lists as well as empty ones.
     */
    @JsonKey(value = "joken_list")
    @JvmField
    var jokenList: List<Joken>? = null

    @JsonKey(value = "kaisha_bukken_list")
    @JvmField
    var kaishaBukkenList: List<KaishaBukken>? = null

    class KaishaBukken {

        @JsonKey(value = "bukken_kaisha")
        @JvmField
        var bukkenKaisha: String? = null

        @JsonKey(value = "bukken_list")
        @JvmField
        var bukkenList: List<Bukken>? = null
    }

    class Joken {

        @JsonKey(value = "joken")
        @JvmField
        var joken: String? = null
    }

    class Bukken {

        @JsonKey(value = "bukken")
        @JvmField
        var bukken: String? = null
    }
}
