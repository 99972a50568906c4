/*
 * Models a company response from a JSON web service so that it can be passed between Android
 * components in a Parcel. Moshi maps the snake_case JSON keys onto nested data classes through the
 * @Json names. The root holds a list of ItemH, each ItemH may hold ItemD entries, and each ItemD
 * may hold Hp, Appeal and Staff lists. Every class writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in a parcel constructor that its CREATOR
 * calls, so a field that is added, removed or moved must be changed in both places.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlin.jvm.JvmField

/**
 * Root of the response. Unlike the nested properties, itemH is non-nullable, so the parcel
 * constructor must always supply a list.
 */
data class CompanyResponseDto(
    @Json(name = "item_h") @JvmField val itemH: List<ItemH>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyResponseDto> {
            override fun newArray(size: Int): Array<CompanyResponseDto?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): CompanyResponseDto {
                return CompanyResponseDto(parcel)
            }
        }
    }

    /**
     * Reads the one typed list that writeToParcel writes. createTypedArrayList returns null when a
     * null list was written, and that null is replaced by an empty list so that itemH stays
     * non-null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ItemH.CREATOR) ?: listOf()
    )

    data class ItemH(
        @Json(name = "lt") @JvmField val lt: String? = null,
        @Json(name = "gt") @JvmField val gt: String? = null,
        @Json(name = "original_logo") @JvmField val originalLogo: String? = null,
        @Json(name = "logo") @JvmField val logo: String? = null,
        @Json(name = "kotsu1") @JvmField val kotsu1: String? = null,
        @Json(name = "kotsu2") @JvmField val kotsu2: String? = null,
        @Json(name = "kotsu3") @JvmField val kotsu3: String? = null,
        @Json(name = "fax") @JvmField val fax: String? = null,
        @Json(name = "hp") @JvmField val hp: String? = null,
        @Json(name = "item_d") @JvmField val itemD: List<ItemD>? = null,
        @Json(name = "kaisha_nm") @JvmField val kaisyaNm: String? = null,
        @Json(name = "kaisha_cd") @JvmField val kaishaCd: String? = null,
        @Json(name = "mdg_cd") val mdgCd: String? = null,
        @Json(name = "eigyoujikan") @JvmField val eigyoujikan: String? = null,
        @Json(name = "teikyubi") @JvmField val teikyubi: String? = null,
        @Json(name = "toiawase_tel") @JvmField val toiawaseTel: String? = null,
        @Json(name = "tenpo_plus_san_flg") @JvmField val tenpoPlusSanFlg: Boolean? = null

    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemH> {
                override fun newArray(size: Int): Array<ItemH?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(parcel: Parcel): ItemH {
                    return ItemH(parcel)
                }
            }
        }

        // kaishaCd and mdgCd are not parceled
        private constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.createTypedArrayList(ItemD.CREATOR), parcel.readString(),
            null, null, parcel.readString(), parcel.readString(), parcel.readString(),
            1 == parcel.readInt()
        )

        // Returning 0 reports that no file descriptors are written into the parcel.
        override fun describeContents(): Int {
            return 0
        }

        // Writes fifteen values in exactly the order the parcel constructor reads them: nine
        // strings, the ItemD list, kaisyaNm, three more strings and the flag as an int. Because
        // Parcel stores values without names, a single shifted write would put every later value
        // into the wrong field when the object is read back.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(lt)
            out.writeString(gt)
            out.writeString(originalLogo)
            out.writeString(logo)
            out.writeString(kotsu1)
            out.writeString(kotsu2)
            out.writeString(kotsu3)
            out.writeString(fax)
            out.writeString(hp)
            // writeTypedList writes a -1 marker for a null list, and createTypedArrayList turns
            // that marker back into null. A missing itemD therefore stays null after a round trip
            // rather than becoming an empty list.
            out.writeTypedList(itemD)
            out.writeString(kaisyaNm)
            out.writeString(eigyoujikan)
            out.writeString(teikyubi)
            out.writeString(toiawaseTel)
            // Both null and false are written as 0, and the constructor reads any value other than
            // 1 as false. For example, tenpoPlusSanFlg = null is written as 0 and comes back as
            // false, so the null state of this flag does not survive parceling.
            out.writeInt(if (true == tenpoPlusSanFlg) 1 else 0)
        }


        // Prints kaishaCd and mdgCd as well. A copy rebuilt from a Parcel therefore shows null for
        // both of them even when the instance that was written had values.
        override fun toString(): String {
            return "ItemH(lt=$lt, gt=$gt, originalLogo=$originalLogo, logo=$logo, kotsu1=$kotsu1" +
                    ", kotsu2=$kotsu2, kotsu3=$kotsu3, fax=$fax, hp=$hp, itemD=$itemD, kaisyaNm=$kaisyaNm" +
                    ", kaishaCd=$kaishaCd, mdgCd=$mdgCd, eigyoujikan=$eigyoujikan, teikyubi=$teikyubi" +
                    ", toiawaseTel=$toiawaseTel, tenpoPlusSanFlg=$tenpoPlusSanFlg)"
        }


        // One entry in ItemH.itemD. The ten strings come first and the three lists follow,
        // parceled as typed lists with the CREATOR of Hp, Appeal and Staff in that order.
        data class ItemD(
            @Json(name = "cp_title") @JvmField val cpTitle: String? = null,
            @Json(name = "cp_desc") @JvmField val cpDesc: String? = null,
            @Json(name = "original_gaikan") @JvmField val originalGaikan: String? = null,
            @Json(name = "gaikan") @JvmField val gaikan: String? = null,
            @Json(name = "original_tennai") @JvmField val originalTennai: String? = null,
            @Json(name = "tennai") @JvmField val tennai: String? = null,
            @Json(name = "tokucho") @JvmField val tokucho: String? = null,
            @Json(name = "original_tenpo_staff_img") @JvmField val originalTenpoStaffImg: String? = null,
            @Json(name = "tenpo_staff_img") @JvmField val tenpoStaffImg: String? = null,
            @Json(name = "link") @JvmField val link: String? = null,
            @Json(name = "hp_list") @JvmField val hpList: List<Hp>? = null,
            @Json(name = "appeal_list") @JvmField val appealList: List<Appeal>? = null,
            @Json(name = "staff_list") @JvmField val staffList: List<Staff>? = null

        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ItemD> {
                    override fun newArray(size: Int): Array<ItemD?> {
                        return arrayOfNulls(size)
                    }

                    override fun createFromParcel(parcel: Parcel): ItemD {
                        return ItemD(parcel)
                    }
                }
            }

            /**
             * Reads ten strings and then the three lists, in the same sequence that writeToParcel
             * uses. A null list written there comes back as null here, not as an empty list.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.createTypedArrayList(Hp.CREATOR),
                parcel.createTypedArrayList(Appeal.CREATOR), parcel.createTypedArrayList(Staff.CREATOR)
            )

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Keep the write order in step with the parcel constructor above. The list order
             * hpList, appealList, staffList must match the order of the CREATOR arguments.
             */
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
                out.writeTypedList(hpList)
                out.writeTypedList(appealList)
                out.writeTypedList(staffList)
            }

            /**
             * Includes all three nested lists, so the text of the nested Hp, Appeal and Staff
             * entries appears inline through their own toString overrides.
             */
            override fun toString(): String {
                return "ItemD(cpTitle=$cpTitle, cpDesc=$cpDesc, originalGaikan=$originalGaikan" +
                        ", gaikan=$gaikan, originalTennai=$originalTennai, tennai=$tennai, tokucho=$tokucho" +
                        ", originalTenpoStaffImg=$originalTenpoStaffImg, tenpoStaffImg=$tenpoStaffImg" +
                        ", link=$link, hpList=$hpList, appealList=$appealList, staffList=$staffList)"
            }


            /**
             * A staff member attached to an ItemD entry. All fifteen properties are strings,
             * including the ones named as flags and counts, and they are parceled as strings in
             * declaration order.
             */
            data class Staff(
                @Json(name = "comment") @JvmField val comment: String? = null,
                @Json(name = "consulting_flg") @JvmField val consultingFlg: String? = null,
                @Json(name = "fp_flg") @JvmField val fpFlg: String? = null,
                @Json(name = "gyokai_keiken_nen_su") @JvmField val gyokaiKeikenNenSu: String? = null,
                @Json(name = "nendai_disp") @JvmField val nendaiDisp: String? = null,
                @Json(name = "original_staff_img") @JvmField val originalStaffImg: String? = null,
                @Json(name = "staff_img") @JvmField val staffImg: String? = null,
                @Json(name = "staff_nm") @JvmField val staffNm: String? = null,
                @Json(name = "takken_flg") @JvmField val takkenFlg: String? = null,
                @Json(name = "tokui_area_disp1") @JvmField val tokuiAreaDisp1: String? = null,
                @Json(name = "tokui_area_disp2") @JvmField val tokuiAreaDisp2: String? = null,
                @Json(name = "tokui_area_disp3") @JvmField val tokuiAreaDisp3: String? = null,
                @Json(name = "tokui_eki_disp1") @JvmField val tokuiEkiDisp1: String? = null,
                @Json(name = "tokui_eki_disp2") @JvmField val tokuiEkiDisp2: String? = null,
                @Json(name = "tokui_eki_disp3") @JvmField val tokuiEkiDisp3: String? = null
            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Staff> {
                        override fun newArray(size: Int): Array<Staff?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): Staff {
                            return Staff(parcel)
                        }
                    }
                }

                /**
                 * Fifteen readString calls match the fifteen writeString calls in writeToParcel,
                 * one for each property in declaration order.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
                )

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Follows the same declaration order as the constructor above. Adding a property
                 * means adding one write here and one read there at the same position.
                 */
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

                override fun toString(): String {
                    return "Staff(comment=$comment, consultingFlg=$consultingFlg, fpFlg=$fpFlg" +
                            ", gyokaiKeikenNenSu=$gyokaiKeikenNenSu, nendaiDisp=$nendaiDisp, originalStaffImg=$originalStaffImg" +
                            ", staffImg=$staffImg, staffNm=$staffNm, takkenFlg=$takkenFlg, tokuiAreaDisp1=$tokuiAreaDisp1" +
                            ", tokuiAreaDisp2=$tokuiAreaDisp2, tokuiAreaDisp3=$tokuiAreaDisp3, tokuiEkiDisp1=$tokuiEkiDisp1" +
                            ", tokuiEkiDisp2=$tokuiEkiDisp2, tokuiEkiDisp3=$tokuiEkiDisp3)"
                }

            }

            /**
             * A link with its display name, parceled as two strings.
             */
            data class Hp(
                @Json(name = "link") @JvmField val link: String? = null,
                @Json(name = "link_nm") @JvmField val linkNm: String? = null

            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Hp> {
                        override fun newArray(size: Int): Array<Hp?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): Hp {
                            return Hp(parcel)
                        }
                    }
                }

                /**
                 * Reads link and then linkNm, matching the write order below.
                 */
                constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())


                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(link)
                    out.writeString(linkNm)
                }

                override fun toString(): String {
                    return "Hp(link=$link, linkNm=$linkNm)"
                }

            }


            /**
             * The two comment properties are non-nullable, unlike the two image properties, so the
             * parcel constructor has to guard them against a null read.
             */
            data class Appeal(
                @Json(name = "appeal_catch_comment") @JvmField val appealCatchComment: String,
                @Json(name = "appeal_catch_img") @JvmField val appealCatchImg: String? = null,
                @Json(name = "appeal_main_comment") @JvmField val appealMainComment: String,
                @Json(name = "appeal_main_img") @JvmField val appealMainImg: String? = null

            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Appeal> {
                        override fun newArray(size: Int): Array<Appeal?> {
                            return arrayOfNulls(size)
                        }

                        override fun createFromParcel(parcel: Parcel): Appeal {
                            return Appeal(parcel)
                        }
                    }
                }

                /**
                 * Reads alternate between comments and images. A null that comes back for either
                 * comment is replaced by an empty string so that the non-null parameters can be
                 * filled, while the image values keep null.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString() ?: "", parcel.readString(),
                    parcel.readString() ?: "", parcel.readString()
                )


                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Writes catch comment, catch image, main comment and main image, matching the
                 * alternating reads in the parcel constructor.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeString(appealCatchComment)
                    out.writeString(appealCatchImg)
                    out.writeString(appealMainComment)
                    out.writeString(appealMainImg)
                }

                override fun toString(): String {
                    return "Appeal(appealCatchComment=$appealCatchComment, appealCatchImg=$appealCatchImg" +
                            ", appealMainComment=$appealMainComment, appealMainImg=$appealMainImg)"
                }

            }
        }
    }

    /**
     * Nothing in the tree writes file descriptors, so 0 is returned here as in every nested class.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the list. Each ItemH then writes itself through its own writeToParcel, which in
     * turn writes its ItemD entries and their Hp, Appeal and Staff lists. An empty itemH is
     * written as a zero count and reads back as an empty list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(itemH)

    }

    /**
     * Delegates to the list's toString, which prints each ItemH through its override above.
     */
    override fun toString(): String {
        return "CompanyResponseDto(itemH=$itemH)"
    }
}
