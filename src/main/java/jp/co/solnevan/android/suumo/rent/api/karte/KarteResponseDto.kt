/*
 * Gson target for the Karte response: a list of condition strings and a list of company entries,
 * each holding a company string and its nested property strings. Every field is nullable and stays
 * null when its key is absent from the JSON.
 */
package jp.co.solnevan.android.suumo.rent.api.karte

import kotlin.jvm.JvmField
import com.google.gson.annotations.SerializedName

class KarteResponseDto {

    @SerializedName("joken_list")
    @JvmField
    var jokenList: List<Joken>? = null

    @SerializedName("kaisha_bukken_list")
    @JvmField
    var kaishaBukkenList: List<KaishaBukken>? = null

    /**
     * Jokenクラス
     */
    class Joken {

        @SerializedName("joken")
        @JvmField
        var joken: String? = null
    }

    /**
     * KaishaBukkenクラス
     */
    class KaishaBukken {

        @SerializedName("bukken_kaisha")
        @JvmField
        var bukkenKaisha: String? = null

        @SerializedName("bukken_list")
        @JvmField
        var bukkenList: List<Bukken>? = null
    }

    /**
     * Bukkenクラス
     */
    class Bukken {

        @SerializedName("bukken")
        @JvmField
        var bukken: String? = null
    }

}
