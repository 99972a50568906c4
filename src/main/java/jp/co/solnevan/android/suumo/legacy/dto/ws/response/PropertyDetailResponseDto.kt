/*
 * Models a Gson-deserialized detail response. The outer type wraps a list of Result records. Each
 * Result is a flat set of fields keyed by @SerializedName, plus two nested lists. Result derives
 * isTelFree from telYusenKbn. Its nested Gazo chooses which URL to show through imageUrl, and it
 * can pass through a Parcel by writing and reading its six strings in one fixed order.
 * ShuhenKankyo supplies a display filter and a trimmed copy. All properties are read-only vals.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PropertyDetailResponseDto(
    @SerializedName("resultList")
    @JvmField
    val resultList: List<Result>
) {
    /**
     * One element of resultList. Every field except tenpicFlg is a nullable type, so callers must
     * handle null for any key. tenpicFlg is the only non-null field, and its constructor default
     * is false.
     */
    data class Result(
        @SerializedName("bukkenCd")
        @JvmField
        val bukkenCd: String? = null,
        @SerializedName("kaishaCd")
        @JvmField
        val kaishaCd: String? = null,
        @SerializedName("mdgCd")
        @JvmField
        val mdgCd: String? = null,
        @SerializedName("kaishaNm")
        @JvmField
        val kaishaNm: String? = null,
        @SerializedName("bukkenBiko")
        @JvmField
        val bukkenBiko: String? = null,
        @SerializedName("netFreeComment")
        @JvmField
        val netFreeComment: String? = null,
        @SerializedName("johoteikyoDateDisp")
        @JvmField
        val johoteikyoDateDisp: String? = null,
        @SerializedName("nextUpdDateDisp")
        @JvmField
        val nextUpdDateDisp: String? = null,
        @SerializedName("jushoTotalDisp")
        @JvmField
        val jushoTotalDisp: String? = null,
        @SerializedName("kotsuDisp1")
        @JvmField
        val kotsuDisp1: String? = null,
        @SerializedName("shikikinTsumimashi")
        @JvmField
        val shikikinTsumimashi: String? = null,
        @SerializedName("shikikinHoshokinDisp")
        @JvmField
        val shikikinHoshokinDisp: String? = null,
        @SerializedName("reikinShikibikiDisp")
        @JvmField
        val reikinShikibikiDisp: String? = null,
        @SerializedName("sonpoDisp")
        @JvmField
        val sonpoDisp: String? = null,
        @SerializedName("hokaShokiHiyoShosai")
        @JvmField
        val hokaShokiHiyoShosai: String? = null,
        @SerializedName("sonotaShohiyoDisp")
        @JvmField
        val sonotaShohiyoDisp: String? = null,
        @SerializedName("chukaiTesuryoDisp")
        @JvmField
        val chukaiTesuryoDisp: String? = null,
        @SerializedName("hoshoninDaikoShosai")
        @JvmField
        val hoshoninDaikoShosai: String? = null,
        @SerializedName("tokuyuchinDisp")
        @JvmField
        val tokuyuchinDisp: String? = null,
        @SerializedName("tatemonoNm")
        @JvmField
        val tatemonoNm: String? = null,
        @SerializedName("kaidateDisp")
        @JvmField
        val kaidateDisp: String? = null,
        @SerializedName("tatemonoShuCd")
        @JvmField
        val tatemonoShuCd: String? = null,
        @SerializedName("kozoShuCd")
        @JvmField
        val kozoShuCd: String? = null,
        @SerializedName("chikugonenDisp")
        @JvmField
        val chikugonenDisp: String? = null,
        @SerializedName("soKosuDisp")
        @JvmField
        val soKosuDisp: String? = null,
        @SerializedName("chushajoDisp")
        @JvmField
        val chushajoDisp: String? = null,
        @SerializedName("madoriShosaiDisp")
        @JvmField
        val madoriShosaiDisp: String? = null,
        @SerializedName("shuhenKankyoList")
        @JvmField
        val shuhenKankyoList: List<ShuhenKankyo>? = null,
        @SerializedName("nyukyoJoken")
        @JvmField
        val nyukyoJoken: String? = null,
        @SerializedName("nyukyoDateDisp")
        @JvmField
        val nyukyoDateDisp: String? = null,
        @SerializedName("nyukyoDate")
        @JvmField
        val nyukyoDate: String? = null,
        @SerializedName("balMensekiDisp")
        @JvmField
        val balMensekiDisp: String? = null,
        @SerializedName("teikiShakka")
        @JvmField
        val teikiShakka: String? = null,
        @SerializedName("toiawaseTel")
        @JvmField
        val toiawaseTel: String? = null,
        @SerializedName("tenpoBukkenCd")
        @JvmField
        val tenpoBukkenCd: String? = null,
        @SerializedName("toiawaseTeikyubi")
        @JvmField
        val toiawaseTeikyubi: String? = null,
        @SerializedName("eigyoJikan")
        @JvmField
        val eigyoJikan: String? = null,
        @SerializedName("telYusenKbn")
        @JvmField
        val telYusenKbn: String? = null,
        @SerializedName("kaishaKihonSankakuFlg")
        @JvmField
        val kaishaKihonSankakuFlg: String? = null,
        @SerializedName("tokuchoSetsubiDisp")
        @JvmField
        val tokuchoSetsubiDisp: String? = null,
        @SerializedName("tenpoJusho")
        @JvmField
        val tenpoJusho: String? = null,
        @SerializedName("bukkenShosaiUrl")
        @JvmField
        val bukkenShosaiUrl: String? = null,
        @SerializedName("gazoList")
        @JvmField
        val gazoList: List<Gazo>? = null,
        @SerializedName("tenpicFlg")
        @JvmField
        val tenpicFlg: Boolean = false,
        @SerializedName("kameiDantaiNm")
        @JvmField
        val kameiDantaiNm: String? = null,
        @SerializedName("koutoriNm")
        @JvmField
        val koutoriNm: String? = null,
        @SerializedName("energyDisp")
        @JvmField
        val energyDisp: String? = null,
        @SerializedName("dannetsuDisp")
        @JvmField
        val dannetsuDisp: String? = null,
        @SerializedName("konetsuhiDisp")
        @JvmField
        val konetsuhiDisp: String? = null
    ) {

        /**
         * フリーダイヤル対象かどうか判定する.
         */
        val isTelFree: Boolean by lazy {
            // Evaluated once on first access and then cached. The result is true only for the
            // exact string "2", so null, "" or " 2" all give false. Because telYusenKbn is a val,
            // the cached value always agrees with the field.
            telYusenKbn == "2"
        }

        /**
         * 物件画像情報.
         */
        data class Gazo(
            @SerializedName("gazoUrl")
            @JvmField
            val gazoUrl: String? = null,
            @SerializedName("originalGazoUrl")
            @JvmField
            val originalGazoUrl: String? = null,
            @SerializedName("gazoCaption")
            @JvmField
            val gazoCaption: String? = null,
            @SerializedName("gazoCategoryLarge")
            @JvmField
            val gazoCategoryLarge: String? = null,
            @SerializedName("gazoCategoryMiddle")
            @JvmField
            val gazoCategoryMiddle: String? = null,
            @SerializedName("gazoCategorySmall")
            @JvmField
            val gazoCategorySmall: String? = null
        ) : Parcelable {

            // Missing strings are read back as empty strings.
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            /**
             * A room image without an original URL falls back to the smaller URL. With
             * gazoCategoryLarge equal to CATEGORY_ROOM, originalGazoUrl set to "" and gazoUrl set
             * to "a", the result is "a". With any other category and an empty originalGazoUrl, the
             * result is that empty or null originalGazoUrl, even when gazoUrl is set.
             */
            val imageUrl: String?
                get() =
                    if (Result.CATEGORY_ROOM == gazoCategoryLarge && this.originalGazoUrl.isNullOrEmpty()) {
                        gazoUrl
                    } else {
                        originalGazoUrl
                    }

            /**
             * The write order must match the read order in the Parcel constructor. Swapping two
             * lines would, for example, put the caption into originalGazoUrl on the reading side.
             * writeString accepts null, and the constructor reads a null back as "".
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(gazoUrl)
                parcel.writeString(originalGazoUrl)
                parcel.writeString(gazoCaption)
                parcel.writeString(gazoCategoryLarge)
                parcel.writeString(gazoCategoryMiddle)
                parcel.writeString(gazoCategorySmall)
            }

            /**
             * Zero, since Gazo holds only strings and no file descriptors.
             */
            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Gazo> {
                /**
                 * Delegates to the Parcel constructor, so any field that was null before writing
                 * comes back as "". An unparcelled Gazo is therefore not equal() to an original
                 * that had nulls. imageUrl still returns the same choice, because its
                 * isNullOrEmpty test treats "" and null alike.
                 */
                override fun createFromParcel(parcel: Parcel): Gazo = Gazo(parcel)

                /**
                 * The array comes back with every slot null, and the caller fills the slots with
                 * objects from createFromParcel.
                 */
                override fun newArray(size: Int): Array<Gazo?> = arrayOfNulls(size)
            }
        }

        /**
         * 周辺環境情報.
         */
        data class ShuhenKankyo(
            @SerializedName("shuhenKankyoCd")
            @JvmField
            val shuhenKankyoCd: String? = null,
            @SerializedName("shuhenKankyoNm")
            @JvmField
            val shuhenKankyoNm: String? = null
        ) {
            /** アプリで表示する周辺環境か (名称のあるものだけ表示する) */
            fun isUsedInApplication(): Boolean = !shuhenKankyoNm.isNullOrBlank()

            /** 表示用に名称の前後の空白を除いたもの */
            fun formatOutput(): ShuhenKankyo = copy(shuhenKankyoNm = shuhenKankyoNm?.trim())
        }

        companion object {
            /**
             * Compared with gazoCategoryLarge in Gazo.imageUrl. It is private to Result's
             * companion but still visible from the nested Gazo class, which refers to it as
             * Result.CATEGORY_ROOM.
             */
            private const val CATEGORY_ROOM = "01"
        }
    }
}
