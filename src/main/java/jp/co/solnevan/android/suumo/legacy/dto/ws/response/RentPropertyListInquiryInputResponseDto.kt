/*
 * Holds the response of the rent property list inquiry input API as a list of Item records, each a
 * flat set of string fields. The parse method decodes JSON into these classes with Moshi. Both
 * classes implement Parcelable so they can be passed through Android Parcels. The outer object
 * writes its list as a typed list. Each Item writes 23 strings in a fixed order that its Parcel
 * constructor reads back in the same order, so the two must always change together.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.jvm.JvmField

/**
 * 賃貸物件一覧問い合わせ入力API｜レスポンス
 *
 * e.g.
 * <pre>
 * |Field|Type|Description|
 * |---|---|---|
 * |item|オブジェクト配列|物件の情報一覧|
 * </pre>
 *
 * @param item (Required) 物件の情報一覧
 */
data class RentPropertyListInquiryInputResponseDto(
        @Json(name = "item") @JvmField val item: List<Item>
) : Parcelable {
        /**
         * @param bukkenCd         (Required)/物件コード
         * @param kanigazo         (Optional)/簡易画像
         * @param getsugaku        (Optional)/月額賃料
         * @param kanrihi          (Optional)/管理費
         * @param todofuken        (Optional)/都道府県
         * @param shigunku         (Optional)/市区郡
         * @param choson           (Optional)/町村
         * @param kaishaNm         (Optional)/会社名
         * @param madoCd           (Optional)/窓口コード
         * @param kaishaCd         (Optional)/会社コード
         * @param shikugunKukuri1Cd(Optional)/市区郡括り1コード
         * @param shikugunKukuri3Cd(Optional)/市区郡括り3コード
         * @param ekiCd1           (Optional)/駅コード1番目
         * @param kanigazoB        (Optional)/簡易画像サムネイル
         * @param madorigazoB      (Optional)/間取り画像サムネイル
         * @param chintaiBukkenNm  (Optional)/賃貸物件名
         * @param kotsu            (Optional)/交通
         * @param shikikin         (Optional)/敷金
         * @param reikin           (Optional)/礼金
         * @param madori           (Optional)/間取り
         * @param menseki          (Optional)/面積
         * @param kaisoDisp        (Optional)/階層
         * @param chikugonensuDisp (Optional)/築年数
         */
        data class Item(
                @Json(name = "bukken_cd") @JvmField val bukkenCd: String,
                @Json(name = "kanigazo") @JvmField val kanigazo: String?,
                @Json(name = "getsugaku") @JvmField val getsugaku: String?,
                @Json(name = "kanrihi") @JvmField val kanrihi: String?,
                @Json(name = "todofuken") @JvmField val todofuken: String?,
                @Json(name = "shigunku") @JvmField val shigunku: String?,
                @Json(name = "choson") @JvmField val choson: String?,
                @Json(name = "kaisha_nm") @JvmField val kaishaNm: String?,
                @Json(name = "mado_cd") @JvmField val madoCd: String?,
                @Json(name = "kaisha_cd") @JvmField val kaishaCd: String?,
                @Json(name = "shikugun_kukuri1_cd") @JvmField val shikugunKukuri1Cd: String?,
                @Json(name = "shikugun_kukuri3_cd") @JvmField val shikugunKukuri3Cd: String?,
                @Json(name = "eki_cd1") @JvmField val ekiCd1: String?,
                @Json(name = "kanigazo_b") @JvmField val kanigazoB: String?,
                @Json(name = "madorigazo_b") @JvmField val madorigazoB: String?,
                @Json(name = "chintai_bukken_nm") @JvmField val chintaiBukkenNm: String?,
                @Json(name = "kotsu") @JvmField val kotsu: String?,
                @Json(name = "shikikin") @JvmField val shikikin: String?,
                @Json(name = "reikin") @JvmField val reikin: String?,
                @Json(name = "madori") @JvmField val madori: String?,
                @Json(name = "menseki") @JvmField val menseki: String?,
                @Json(name = "kaiso_disp") @JvmField val kaisoDisp: String?,
                @Json(name = "chikugonensuDisp") @JvmField val chikugonensuDisp: String?
        ) : Parcelable {
                // Reads the 23 strings positionally, in exactly the order writeToParcel writes
                // them. The first value becomes bukkenCd, which is non-null, so a null read from
                // the Parcel falls back to an empty string. All other fields keep null as read.
                constructor(parcel: Parcel) : this(
                        parcel.readString() ?: "",
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                ) {
                }

                /**
                 * 会社コードと窓口コードを連結した文字列
                 * いずれかが未設定または空白の場合は空文字を返す
                 */
                val kissCd: String
                        get() {
                                // The company code comes first and the window code second, each
                                // with null replaced by an empty string. If either value is blank,
                                // takeIf yields null and the getter returns "". For example,
                                // kaishaCd "123" and madoCd "45" give "12345", while madoCd null
                                // or "  " gives "".
                                return listOf<String>(kaishaCd ?: "", madoCd ?: "")
                                        .takeIf { it.isNotEmpty() && !it.any { text ->
                                                        text.isNullOrBlank()
                                        } }
                                        ?.joinToString("") ?: ""
                        }

                // The write order must match the constructor's read order field by field. For
                // example, madoCd is written ninth and kaishaCd tenth, matching their constructor
                // positions. Swapping two writes would silently put each value into the other
                // field when the Item is read back.
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(bukkenCd)
                        parcel.writeString(kanigazo)
                        parcel.writeString(getsugaku)
                        parcel.writeString(kanrihi)
                        parcel.writeString(todofuken)
                        parcel.writeString(shigunku)
                        parcel.writeString(choson)
                        parcel.writeString(kaishaNm)
                        parcel.writeString(madoCd)
                        parcel.writeString(kaishaCd)
                        parcel.writeString(shikugunKukuri1Cd)
                        parcel.writeString(shikugunKukuri3Cd)
                        parcel.writeString(ekiCd1)
                        parcel.writeString(kanigazoB)
                        parcel.writeString(madorigazoB)
                        parcel.writeString(chintaiBukkenNm)
                        parcel.writeString(kotsu)
                        parcel.writeString(shikikin)
                        parcel.writeString(reikin)
                        parcel.writeString(madori)
                        parcel.writeString(menseki)
                        parcel.writeString(kaisoDisp)
                        parcel.writeString(chikugonensuDisp)
                }

                // Returning 0 declares that the Item holds no file descriptors.
                override fun describeContents(): Int {
                        return 0
                }

                // Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on
                // Item. The Parcelable machinery and the outer class's createTypedArrayList call
                // both rely on that field.
                companion object CREATOR : Parcelable.Creator<Item> {
                        override fun createFromParcel(parcel: Parcel): Item {
                                // Delegates to the Parcel constructor, which consumes the 23
                                // strings this Item's writeToParcel produced.
                                return Item(parcel)
                        }

                        override fun newArray(size: Int): Array<Item?> {
                                // Returns an array of the requested size with every slot null, for
                                // the framework to fill.
                                return arrayOfNulls(size)
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<RentPropertyListInquiryInputResponseDto> = object : Parcelable.Creator<RentPropertyListInquiryInputResponseDto> {
                        override fun newArray(size: Int): Array<RentPropertyListInquiryInputResponseDto?> {
                                return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): RentPropertyListInquiryInputResponseDto {
                                // createTypedArrayList reads the count and Items written by
                                // writeTypedList. It returns null when a null list was written, in
                                // which case an empty list is used instead.
                                return RentPropertyListInquiryInputResponseDto(parcel.createTypedArrayList(Item.CREATOR) ?: listOf())
                        }
                }

                private fun createAdapter(): JsonAdapter<RentPropertyListInquiryInputResponseDto> {
                        // A new Moshi instance and adapter are built on every call.
                        // KotlinJsonAdapterFactory uses reflection, so constructor parameters,
                        // Kotlin nullability and the @Json key names all apply during decoding.
                        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(RentPropertyListInquiryInputResponseDto::class.java)
                }

                /**
                 * パースする
                 */
                fun parse(json: String): RentPropertyListInquiryInputResponseDto? {
                        // Moshi returns null only when the JSON is the literal null. A missing or
                        // null item or bukken_cd throws JsonDataException, because those
                        // properties are non-null. Malformed JSON throws an IOException-based
                        // exception rather than returning null.
                        return createAdapter().fromJson(json)
                }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Writes the list size, then each Item through its own writeToParcel. The
                // CREATOR's createTypedArrayList depends on exactly this layout.
                parcel.writeTypedList(item)
        }

        override fun describeContents(): Int {
                // Returning 0 declares that no file descriptors are held, neither here nor in any
                // Item.
                return 0
        }

}
