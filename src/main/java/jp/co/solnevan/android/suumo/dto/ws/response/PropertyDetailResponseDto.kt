/*
 * Holds one property detail record whose fields are filled from the JSON keys named in each
 * @JsonKey, along with a list of ShuhenKankyo entries and a list of Gazo entries. Gazo alone is
 * Parcelable: writeToParcel and its Parcel constructor move its six strings in one fixed order, so
 * entries can be passed through a Parcel and rebuilt. Gazo.imageUrl picks which stored URL to use
 * from the large category. isTelFree is computed lazily, once, on first access from telYusenKbn,
 * and is false when that code is null.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import android.os.Parcel
import android.os.Parcelable

import json.JsonKey

data class PropertyDetailResponseDto(
    @JsonKey(value = "bukkenCd") @JvmField val bukkenCd: String? = null,
    @JsonKey(value = "kaishaCd") @JvmField val kaishaCd: String? = null,
    @JsonKey(value = "mdgCd") @JvmField val mdgCd: String? = null,
    @JsonKey(value = "kaishaNm") @JvmField val kaishaNm: String? = null,
    @JsonKey(value = "heyaNo") @JvmField val heyaNo: String? = null,
    @JsonKey(value = "bukkenBiko") @JvmField val bukkenBiko: String? = null,
    @JsonKey(value = "netFreeComment") @JvmField val netFreeComment: String? = null,
    @JsonKey(value = "johoteikyoDateDisp") @JvmField val johoteikyoDateDisp: String? = null,
    @JsonKey(value = "nextUpdDateDisp") @JvmField val nextUpdDateDisp: String? = null,
    @JsonKey(value = "jushoTotalDisp") @JvmField val jushoTotalDisp: String? = null,
    @JsonKey(value = "kotsuDisp1") @JvmField val kotsuDisp1: String? = null,
    @JsonKey(value = "shikikinTsumimashi") @JvmField val shikikinTsumimashi: String? = null,
    @JsonKey(value = "shikikinHoshokinDisp") @JvmField val shikikinHoshokinDisp: String? = null,
    @JsonKey(value = "reikinShikibikiDisp") @JvmField val reikinShikibikiDisp: String? = null,
    @JsonKey(value = "sonpoDisp") @JvmField val sonpoDisp: String? = null,
    @JsonKey(value = "hokaShokiHiyoShosai") @JvmField val hokaShokiHiyoShosai: String? = null,
    @JsonKey(value = "sonotaShohiyoDisp") @JvmField val sonotaShohiyoDisp: String? = null,
    @JsonKey(value = "chukaiTesuryoDisp") @JvmField val chukaiTesuryoDisp: String? = null,
    @JsonKey(value = "hoshoninDaikoShosai") @JvmField val hoshoninDaikoShosai: String? = null,
    @JsonKey(value = "tokuyuchinDisp") @JvmField val tokuyuchinDisp: String? = null,
    @JsonKey(value = "tatemonoNm") @JvmField val tatemonoNm: String? = null,
    @JsonKey(value = "kaidateDisp") @JvmField val kaidateDisp: String? = null,
    @JsonKey(value = "tatemonoShuCd") @JvmField val tatemonoShuCd: String? = null,
    @JsonKey(value = "kozoShuCd") @JvmField val kozoShuCd: String? = null,
    @JsonKey(value = "chikugonenDisp") @JvmField val chikugonenDisp: String? = null,
    @JsonKey(value = "soKosuDisp") @JvmField val soKosuDisp: String? = null,
    @JsonKey(value = "chushajoDisp") @JvmField val chushajoDisp: String? = null,
    @JsonKey(value = "madoriShosaiDisp") @JvmField val madoriShosaiDisp: String? = null,
    @JsonKey(value = "shuhenKankyoList") @JvmField val shuhenKankyoList: List<ShuhenKankyo>? = null,
    @JsonKey(value = "nyukyoJoken") @JvmField val nyukyoJoken: String? = null,
    @JsonKey(value = "nyukyoDateDisp") @JvmField val nyukyoDateDisp: String? = null,
    @JsonKey(value = "nyukyoDate") @JvmField val nyukyoDate: String? = null,
    @JsonKey(value = "balMensekiDisp") @JvmField val balMensekiDisp: String? = null,
    @JsonKey(value = "teikiShakka") @JvmField val teikiShakka: String? = null,
    @JsonKey(value = "toiawaseTel") @JvmField val toiawaseTel: String? = null,
    @JsonKey(value = "tenpoBukkenCd") @JvmField val tenpoBukkenCd: String? = null,
    @JsonKey(value = "toiawaseTeikyubi") @JvmField val toiawaseTeikyubi: String? = null,
    @JsonKey(value = "eigyoJikan") @JvmField val eigyoJikan: String? = null,
    @JsonKey(value = "telYusenKbn") @JvmField val telYusenKbn: String? = null,
    @JsonKey(value = "kaishaKihonSankakuFlg") @JvmField val kaishaKihonSankakuFlg: String? = null,
    @JsonKey(value = "tokuchoSetsubiDisp") @JvmField val tokuchoSetsubiDisp: String? = null,
    @JsonKey(value = "tenpoJusho") @JvmField val tenpoJusho: String? = null,
    @JsonKey(value = "iptelBranchCd") @JvmField val iptelBranchCd: String? = null,
    @JsonKey(value = "iptelServiceId") @JvmField val iptelServiceId: String? = null,
    @JsonKey(value = "bukkenShosaiUrl") @JvmField val bukkenShosaiUrl: String? = null,
    @JsonKey(value = "gazoList") @JvmField val gazoList: List<Gazo>? = null,
    @JsonKey(value = "tenpicFlg") @JvmField val tenpicFlg: Boolean = false,
    @JsonKey(value = "kameiDantaiNm") @JvmField val kameiDantaiNm: String? = null,
    @JsonKey(value = "koutoriNm") @JvmField val koutoriNm: String? = null
) {
    // Pairs a code with a name; both may be null, and unlike Gazo this type is not Parcelable.
    data class ShuhenKankyo(
        @JsonKey(value = "shuhenKankyoCd") @JvmField val shuhenKankyoCd: String? = null,
        @JsonKey(value = "shuhenKankyoNm") @JvmField val shuhenKankyoNm: String? = null
    )

    // Nullable in all six fields when built directly, but a copy rebuilt from a Parcel holds ""
    // wherever the written value was null.
    data class Gazo(
        @JsonKey(value = "gazoUrl") @JvmField val gazoUrl: String? = null,
        @JsonKey(value = "originalGazoUrl") @JvmField val originalGazoUrl: String? = null,
        @JsonKey(value = "gazoCaption") @JvmField val gazoCaption: String? = null,
        @JsonKey(value = "gazoCategoryLarge") @JvmField val gazoCategoryLarge: String? = null,
        @JsonKey(value = "gazoCategoryMiddle") @JvmField val gazoCategoryMiddle: String? = null,
        @JsonKey(value = "gazoCategorySmall") @JvmField val gazoCategorySmall: String? = null
    ) : Parcelable {
        // For large category "01", falls back to gazoUrl when no original URL is present
        val imageUrl: String?
            get() = if ("01" == gazoCategoryLarge) {
                // isNullOrEmpty treats an empty string like null, so with large category "01" and
                // originalGazoUrl "" the result is gazoUrl, which may itself be null or empty.
                if (originalGazoUrl.isNullOrEmpty()) gazoUrl else originalGazoUrl
            } else {
                // Any other large category, including null or "", returns originalGazoUrl as is,
                // even when it is null or empty, and gazoUrl is never consulted; the "01" ==
                // comparison does not throw on a null category.
                originalGazoUrl
            }

        /**
         * Reads the strings in exactly the order writeToParcel writes them, and maps a null read
         * to "", so a round trip turns null fields into empty strings; for a category other than
         * "01" imageUrl then yields "" where it yielded null before.
         */
        constructor(parcel: Parcel) : this(
            gazoUrl = parcel.readString() ?: "",
            originalGazoUrl = parcel.readString() ?: "",
            gazoCaption = parcel.readString() ?: "",
            gazoCategoryLarge = parcel.readString() ?: "",
            gazoCategoryMiddle = parcel.readString() ?: "",
            gazoCategorySmall = parcel.readString() ?: ""
        )

        /**
         * The write order must stay in step with the Parcel constructor, since fields are matched
         * by position, not by name; flags is not used.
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
         * Returning 0 states that the written data contains no special objects such as file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Java code a static CREATOR field, which the Android
         * Parcelable framework looks up to rebuild Gazo instances.
         */
        companion object CREATOR : Parcelable.Creator<Gazo> {
            override fun createFromParcel(parcel: Parcel): Gazo {
                return Gazo(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, for the framework to fill
             * as it reads entries.
             */
            override fun newArray(size: Int): Array<Gazo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True when the telephone priority code is "2" or "3"
    val isTelFree by lazy { listOf("2", "3").contains(telYusenKbn) }
}
