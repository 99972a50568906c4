/*
 * Holds a company record of location, logo, access, contact and business-hours strings plus a
 * flag, together with nested store entries that each carry link, appeal and staff lists, and moves
 * the whole tree through an Android Parcel. Each class writes its constructor values in
 * declaration order in writeToParcel and reads them back in that same order in its Parcel
 * constructor, which its CREATOR calls. Nested lists go through writeTypedList and
 * createTypedArrayList, so writing a CompanyResponseDto drives ItemD writes, which in turn drive
 * Hp, Appeal and Staff writes. A Parcel stores no field names, so the order of the write calls and
 * the read calls is what ties each value to its field, and both sides must change together.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import s4.f_2

/**
 * Every property defaults to null, so an instance can be built from any subset of values; as a
 * data class, equals and hashCode cover all sixteen constructor values, and the itemD list is
 * compared element by element.
 */
data class CompanyResponseDto(

    /** 座標系lt */
    @f_2(name = "lt")
    @JvmField
    val lt: String? = null,

    /** 座標系gt */
    @f_2(name = "gt")
    @JvmField
    val gt: String? = null,

    /** 会社ロゴ画像 */
    @f_2(name = "original_logo")
    @JvmField
    val originalLogo: String? = null,

    /** 会社ロゴ画像 */
    @f_2(name = "logo")
    @JvmField
    val logo: String? = null,

    /** 交通1 */
    @f_2(name = "kotsu1")
    @JvmField
    val kotsu1: String? = null,

    /** 交通2 */
    @f_2(name = "kotsu2")
    @JvmField
    val kotsu2: String? = null,

    /** 交通3 */
    @f_2(name = "kotsu3")
    @JvmField
    val kotsu3: String? = null,

    /** FAX */
    @f_2(name = "fax")
    @JvmField
    val fax: String? = null,

    /** 併記問い合わせ電話番号 */
    @f_2(name = "heiki_toiawase_tel")
    @JvmField
    val heikiToiawaseTel: String? = null,

    /** ホームページURL */
    @f_2(name = "hp")
    @JvmField
    val hp: String? = null,

    /** 項目D */
    @f_2(name = "item_d")
    @JvmField
    val itemD: List<ItemD>? = null,

    /** 会社名 */
    @f_2(name = "kaisha_nm")
    @JvmField
    val kaisyaNm: String? = null,

    /** 営業時間 */
    @f_2(name = "eigyoujikan")
    @JvmField
    val eigyoujikan: String? = null,

    /** 定休日 */
    @f_2(name = "teikyubi")
    @JvmField
    val teikyubi: String? = null,

    /** 問い合わせ電話番号 */
    @f_2(name = "toiawase_tel")
    @JvmField
    val toiawaseTel: String? = null,

    /** 店舗+さんフラグ */
    @f_2(name = "tenpo_plus_san_flg")
    @JvmField
    val tenpoPlusSanFlg: Boolean? = null

) : Parcelable {

    /**
     * Reads ten strings, then the ItemD list, then four strings, then the flag int, in the order
     * writeToParcel wrote them. It is private, so only CREATOR.createFromParcel reaches it. The
     * flag becomes readInt() == 1, so 1 yields true and any other value false. Because the write
     * side stores 0 for both false and null, a null flag comes back as false, not null.
     */
    @SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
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
        parcel.createTypedArrayList(ItemD.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1
    )

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes are positional: reordering or inserting a write without the same change in the
     * private constructor shifts every later value into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lt)
        out.writeString(gt)
        out.writeString(originalLogo)
        out.writeString(logo)
        out.writeString(kotsu1)
        out.writeString(kotsu2)
        out.writeString(kotsu3)
        out.writeString(fax)
        out.writeString(heikiToiawaseTel)
        out.writeString(hp)
        // writeTypedList stores the element count, or -1 for a null list, and then each ItemD
        // through its own writeToParcel. createTypedArrayList reverses this, so a null list stays
        // null and an empty list comes back as an empty list.
        out.writeTypedList(itemD)
        out.writeString(kaisyaNm)
        out.writeString(eigyoujikan)
        out.writeString(teikyubi)
        out.writeString(toiawaseTel)
        // Example: true writes 1, while false and null both write 0.
        out.writeInt(if (tenpoPlusSanFlg == true) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyResponseDto> {
            override fun createFromParcel(parcel: Parcel): CompanyResponseDto {
                return CompanyResponseDto(parcel)
            }

            // Returns an array of the requested size filled with nulls for the caller to fill; a
            // size of 3 gives [null, null, null].
            override fun newArray(size: Int): Array<CompanyResponseDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One store entry inside itemD. Its last three properties are lists of the nested Hp, Appeal
     * and Staff types, all nullable and null by default.
     */
    data class ItemD(
        /** 店舗タイトル */
        @f_2(name = "cp_title")
        @JvmField
        val cpTitle: String? = null,

        /** 店舗説明文 */
        @f_2(name = "cp_desc")
        @JvmField
        val cpDesc: String? = null,

        /** 店舗外観オリジナル画像 */
        @f_2(name = "original_gaikan")
        @JvmField
        val originalGaikan: String? = null,

        /** 店舗外観画像 */
        @f_2(name = "gaikan")
        @JvmField
        val gaikan: String? = null,

        /** 店舗内装オリジナル画像 */
        @f_2(name = "original_tennai")
        @JvmField
        val originalTennai: String? = null,

        /** 店舗内装画像 */
        @f_2(name = "tennai")
        @JvmField
        val tennai: String? = null,

        /** 店舗特徴 */
        @f_2(name = "tokucho")
        @JvmField
        val tokucho: String? = null,

        /** 店舗担当者画像オリジナルファイル名 */
        @f_2(name = "original_tenpo_staff_img")
        @JvmField
        val originalTenpoStaffImg: String? = null,

        /** 店舗担当者画像 */
        @f_2(name = "tenpo_staff_img")
        @JvmField
        val tenpoStaffImg: String? = null,

        /** リンク文字 */
        @f_2(name = "link")
        @JvmField
        val link: String? = null,

        /** ホームページ情報 */
        @f_2(name = "hp_list")
        @JvmField
        val hpList: List<Hp>? = null,

        /** アピールリスト */
        @f_2(name = "appeal_list")
        @JvmField
        val appealList: List<Appeal>? = null,

        /** スタッフリスト */
        @f_2(name = "staff_list")
        @JvmField
        val staffList: List<Staff>? = null

    ) : Parcelable {
        /**
         * Reads ten strings, then the Hp, Appeal and Staff lists in that order, matching
         * writeToParcel. Unlike the outer constructor this one is public, so code holding a Parcel
         * positioned at an ItemD can call it directly.
         */
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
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
            parcel.createTypedArrayList(Hp.CREATOR),
            parcel.createTypedArrayList(Appeal.CREATOR),
            parcel.createTypedArrayList(Staff.CREATOR)
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cpTitle)
            out.writeString(cpDesc)
            out.writeString(originalGaikan)
            out.writeString(gaikan)
            out.writeString(originalTennai)
            out.writeString(tennai)
            out.writeString(tokucho)
            out.writeString(originalTenpoStaffImg)
            out.writeString(tenpoStaffImg)
            out.writeString(link)
            // The three lists are written back to back, each with its own count first. Swapping
            // two of these writes without swapping the matching createTypedArrayList calls would
            // hand one type's data to another type's CREATOR.
            out.writeTypedList(hpList)
            out.writeTypedList(appealList)
            out.writeTypedList(staffList)
        }

        companion object {

            /**
             * Passed to createTypedArrayList in the outer constructor to rebuild every entry of
             * itemD.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemD> {
                override fun createFromParcel(parcel: Parcel): ItemD {
                    return ItemD(parcel)
                }

                override fun newArray(size: Int): Array<ItemD?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A link and its display name, written to the Parcel as two strings in that order.
         */
        data class Hp(
            /** URL */
            @f_2(name = "link")
            @JvmField
            val link: String? = null,

            /** URL名称 */
            @f_2(name = "link_nm")
            @JvmField
            val linkNm: String? = null

        ) : Parcelable {

            /**
             * Reads link first and then linkNm, mirroring writeToParcel.
             */
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(link)
                out.writeString(linkNm)
            }

            companion object {

                /**
                 * Used by createTypedArrayList in the ItemD constructor to rebuild each element of
                 * hpList.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<Hp> {
                    override fun createFromParcel(parcel: Parcel): Hp {
                        return Hp(parcel)
                    }

                    override fun newArray(size: Int): Array<Hp?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /** アピール */
        data class Appeal(
            /** 見出しコメント */
            @f_2(name = "appeal_catch_comment")
            @JvmField
            val appealCatchComment: String,

            /** 見出し画像 */
            @f_2(name = "appeal_catch_img")
            @JvmField
            val appealCatchImg: String? = null,

            /** 詳細文 */
            @f_2(name = "appeal_main_comment")
            @JvmField
            val appealMainComment: String,

            /** 詳細文画像 */
            @f_2(name = "appeal_main_img")
            @JvmField
            val appealMainImg: String? = null
        ) : Parcelable {

            /**
             * appealCatchComment and appealMainComment are non-null and have no defaults, so every
             * Appeal needs both. A null read from the Parcel for either is replaced with an empty
             * string. writeToParcel never writes null for them, so a Parcel this class wrote never
             * takes that fallback.
             */
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readString()
            )

            override fun describeContents(): Int = 0

            /**
             * Writes the catch comment and image first and then the main comment and image,
             * matching the read order above.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(appealCatchComment)
                out.writeString(appealCatchImg)
                out.writeString(appealMainComment)
                out.writeString(appealMainImg)
            }

            companion object {

                /**
                 * Used by createTypedArrayList in the ItemD constructor to rebuild each element of
                 * appealList.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<Appeal> {
                    override fun createFromParcel(parcel: Parcel): Appeal {
                        return Appeal(parcel)
                    }

                    override fun newArray(size: Int): Array<Appeal?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A staff entry of fifteen nullable strings. Its flags and years of experience are kept as
         * strings rather than booleans or numbers and pass through the Parcel unchanged.
         */
        data class Staff(
            /** スタッフコメント */
            @f_2(name = "comment")
            @JvmField
            val comment: String? = null,

            /** コンサルフラグ */
            @f_2(name = "consulting_flg")
            @JvmField
            val consultingFlg: String? = null,

            /** FPフラグ */
            @f_2(name = "fp_flg")
            @JvmField
            val fpFlg: String? = null,

            /** ｽﾀｯﾌ業界経験年数 */
            @f_2(name = "gyokai_keiken_nen_su")
            @JvmField
            val gyokaiKeikenNenSu: String? = null,

            /** 年代 */
            @f_2(name = "nendai_disp")
            @JvmField
            val nendaiDisp: String? = null,

            /** スタッフオリジナル画像 */
            @f_2(name = "original_staff_img")
            @JvmField
            val originalStaffImg: String? = null,

            /** スタッフ画像 */
            @f_2(name = "staff_img")
            @JvmField
            val staffImg: String? = null,

            /** スタッフ名 */
            @f_2(name = "staff_nm")
            @JvmField
            val staffNm: String? = null,

            /** 宅建フラグ */
            @f_2(name = "takken_flg")
            @JvmField
            val takkenFlg: String? = null,

            /** 得意エリア */
            @f_2(name = "tokui_area_disp1")
            @JvmField
            val tokuiAreaDisp1: String? = null,

            /** 得意エリア */
            @f_2(name = "tokui_area_disp2")
            @JvmField
            val tokuiAreaDisp2: String? = null,

            /** 得意エリア */
            @f_2(name = "tokui_area_disp3")
            @JvmField
            val tokuiAreaDisp3: String? = null,

            /** 得意駅 */
            @f_2(name = "tokui_eki_disp1")
            @JvmField
            val tokuiEkiDisp1: String? = null,

            /** 得意駅 */
            @f_2(name = "tokui_eki_disp2")
            @JvmField
            val tokuiEkiDisp2: String? = null,

            /** 得意駅 */
            @f_2(name = "tokui_eki_disp3")
            @JvmField
            val tokuiEkiDisp3: String? = null

        ) : Parcelable {

            // Reads fifteen strings by position. All fifteen share one type, so an order mismatch
            // with writeToParcel would not throw; it would quietly put, for example, the staff
            // name into the comment property.
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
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
            )

            override fun describeContents(): Int = 0

            // The three area values come before the three station values, and each group is in
            // numbered order.
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(comment)
                out.writeString(consultingFlg)
                out.writeString(fpFlg)
                out.writeString(gyokaiKeikenNenSu)
                out.writeString(nendaiDisp)
                out.writeString(originalStaffImg)
                out.writeString(staffImg)
                out.writeString(staffNm)
                out.writeString(takkenFlg)
                out.writeString(tokuiAreaDisp1)
                out.writeString(tokuiAreaDisp2)
                out.writeString(tokuiAreaDisp3)
                out.writeString(tokuiEkiDisp1)
                out.writeString(tokuiEkiDisp2)
                out.writeString(tokuiEkiDisp3)
            }

            companion object {

                /**
                 * Used by createTypedArrayList in the ItemD constructor to rebuild each element of
                 * staffList.
                 */
                @JvmField
                val CREATOR = object : Parcelable.Creator<Staff> {
                    override fun createFromParcel(parcel: Parcel): Staff {
                        return Staff(parcel)
                    }

                    override fun newArray(size: Int): Array<Staff?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
