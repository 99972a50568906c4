/*
 * Gson-mapped chart response holding a list of condition strings and a list of companies, each
 * with its own property strings. Every field is nullable and stays null when its key is absent.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import kotlin.jvm.JvmField

import com.google.gson.annotations.SerializedName

/**
 * カルテレスポンス
 */
class KarteResponseDto {

    @SerializedName("joken_list")
    @JvmField
    var jokenList: List<Joken>? = null
    @SerializedName("kaisha_bukken_list")
    @JvmField
    var kaishaBukkenList: List<KaishaBukken>? = null

    class Joken {
        @SerializedName("joken")
        @JvmField var joken: String? = null
    }

    class KaishaBukken {
        @SerializedName("bukken_kaisha")
        @JvmField var bukkenKaisha: String? = null
        /**
         * Nested list with one KaishaBukken per company, each carrying its own Bukken entries.
         */
        @SerializedName("bukken_list")
        @JvmField var bukkenList: List<Bukken>? = null
    }

    class Bukken {
        @SerializedName("bukken")
        @JvmField var bukken: String? = null
    }
}
