/*
 * Packs a list of PhotoDto items, an index, several flags, identifier strings, an optional
 * BuyInquiryInputParamDto and a nested Property record into one Parcelable. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order.
 * Each boolean travels as a one-element boolean array. The nested Property is written with
 * writeParcelable and read back through readParcelableCompat, so it goes through its own CREATOR.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto

/**
 * Only photoList, position and isResize are var and can change after construction. photoList is
 * nullable but defaults to an empty ArrayList.
 */
data class KrPhotoParamDto(
    var photoList: List<PhotoDto>? = ArrayList(),
    var position: Int = 0,
    var isResize: Boolean = false, // リサイズするかどうか
    val isDispActionButton: Boolean = false, // アクションボタンを表示するかどうか
    val isFromDecoration: Boolean = false,
    val inquiryPramDto: BuyInquiryInputParamDto? = null,
    val type: String? = null,
    val property: Property? = null,
    val areaCd: String? = null,
    val bukkenCd: String? = null,
    val krSnetId: String? = null,
    val projectCd: String? = null,
    val keisaiAreaCd: String? = null,
    val isReservation: Boolean = false,
    val isShowReservationBalloon: Boolean = false, // 予約の吹き出しを表示するかどうか
) : Parcelable {

    /**
     * Every field is a nullable String, so any subset can be absent. writeString and readString
     * carry null through a round trip unchanged.
     */
    data class Property(
        val bukkenCd: String? = null,
        val link: String? = null,
        val madori: String? = null,
        val menseki: String? = null,
        val kanigazoB: String? = null,
        val chikunen: String? = null,
        val kotsu: String? = null,
        val shubetsu: String? = null,
        val bukkenNm: String? = null,
        val todofuken: String? = null,
        val shigunku: String? = null,
        val choson: String? = null,
        val kakaku: String? = null,
        val msIchiranKakakuDisp: String? = null,
        val hanbaiki: String? = null,
        val tochiMenseki: String? = null,
        val projectCd: String? = null,
        val sJoho: String? = null,
        val kKubun: String? = null,
        val dogaRptCd: String? = null,
        val raihouyoyakuDispFlg: String? = null,
        val dogaUrl: String? = null,
        val jukatsuSengenFlg: String? = null,
        val chikugoNensu: String? = null
    ) : Parcelable {

        /**
         * Writes all 24 strings in declaration order. Because every field has the same type,
         * writing them in a different order than createFromParcel reads them raises no error; the
         * values just land in the wrong fields.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(bukkenCd)
            out.writeString(link)
            out.writeString(madori)
            out.writeString(menseki)
            out.writeString(kanigazoB)
            out.writeString(chikunen)
            out.writeString(kotsu)
            out.writeString(shubetsu)
            out.writeString(bukkenNm)
            out.writeString(todofuken)
            out.writeString(shigunku)
            out.writeString(choson)
            out.writeString(kakaku)
            out.writeString(msIchiranKakakuDisp)
            out.writeString(hanbaiki)
            out.writeString(tochiMenseki)
            out.writeString(projectCd)
            out.writeString(sJoho)
            out.writeString(kKubun)
            out.writeString(dogaRptCd)
            out.writeString(raihouyoyakuDispFlg)
            out.writeString(dogaUrl)
            out.writeString(jukatsuSengenFlg)
            out.writeString(chikugoNensu)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
                // Reads the strings in the same order writeToParcel wrote them, for example
                // bukkenCd first and chikugoNensu last.
                override fun createFromParcel(parcel: Parcel): Property {
                    return Property(
                        bukkenCd = parcel.readString(),
                        link = parcel.readString(),
                        madori = parcel.readString(),
                        menseki = parcel.readString(),
                        kanigazoB = parcel.readString(),
                        chikunen = parcel.readString(),
                        kotsu = parcel.readString(),
                        shubetsu = parcel.readString(),
                        bukkenNm = parcel.readString(),
                        todofuken = parcel.readString(),
                        shigunku = parcel.readString(),
                        choson = parcel.readString(),
                        kakaku = parcel.readString(),
                        msIchiranKakakuDisp = parcel.readString(),
                        hanbaiki = parcel.readString(),
                        tochiMenseki = parcel.readString(),
                        projectCd = parcel.readString(),
                        sJoho = parcel.readString(),
                        kKubun = parcel.readString(),
                        dogaRptCd = parcel.readString(),
                        raihouyoyakuDispFlg = parcel.readString(),
                        dogaUrl = parcel.readString(),
                        jukatsuSengenFlg = parcel.readString(),
                        chikugoNensu = parcel.readString()
                    )
                }

                // Returns an array of the requested size with every slot null, as the Creator
                // contract expects.
                override fun newArray(size: Int): Array<Property?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * writeList writes each PhotoDto as a tagged value. If photoList is null, a -1 length is
     * written, and createFromParcel then reads back an empty list rather than null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeList(photoList)
        out.writeInt(position)
        // Each flag is wrapped in a one-element array, so createFromParcel must unwrap it with
        // get(0). The five booleans sit at different points in the stream, so their positions must
        // match the read side.
        out.writeBooleanArray(booleanArrayOf(isResize))
        out.writeBooleanArray(booleanArrayOf(isDispActionButton))
        out.writeBooleanArray(booleanArrayOf(isFromDecoration))
        // writeParcelable writes the class name followed by the contents. A null value is written
        // so that it reads back as null.
        out.writeParcelable(inquiryPramDto, flags)
        out.writeString(type)
        out.writeParcelable(property, flags)
        out.writeString(areaCd)
        out.writeString(bukkenCd)
        out.writeString(krSnetId)
        out.writeString(projectCd)
        out.writeString(keisaiAreaCd)
        out.writeBooleanArray(booleanArrayOf(isReservation))
        out.writeBooleanArray(booleanArrayOf(isShowReservationBalloon))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KrPhotoParamDto> = object : Parcelable.Creator<KrPhotoParamDto> {
            // Fills a fresh ArrayList, so photoList on the rebuilt object is never null.
            override fun createFromParcel(src: Parcel): KrPhotoParamDto {
                val photoList = ArrayList<PhotoDto>()
                // From API 33 the typed readList overload is used. It checks each element against
                // PhotoDto; older versions fall back to the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    src.readList(photoList, PhotoDto::class.java.classLoader, PhotoDto::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    src.readList(photoList, PhotoDto::class.java.classLoader)
                }
                // Kotlin evaluates named arguments in the order they are written here, so this
                // order is the read order. Moving a line, for example areaCd above type, would
                // shift every later value.
                return KrPhotoParamDto(
                    photoList = photoList,
                    position = src.readInt(), // 写真の位置
                    isResize = src.createBooleanArray()?.get(0) ?: false,
                    isDispActionButton = src.createBooleanArray()?.get(0) ?: false,
                    isFromDecoration = src.createBooleanArray()?.get(0) ?: false,
                    inquiryPramDto = src.readParcelableCompat<BuyInquiryInputParamDto>(BuyInquiryInputParamDto::class.java),
                    type = src.readString(),
                    property = src.readParcelableCompat<Property>(Property::class.java),
                    areaCd = src.readString(),
                    bukkenCd = src.readString(),
                    krSnetId = src.readString(),
                    projectCd = src.readString(),
                    keisaiAreaCd = src.readString(),
                    isReservation = src.createBooleanArray()?.get(0) ?: false,
                    isShowReservationBalloon = src.createBooleanArray()?.get(0) ?: false
                )
            }

            // Returns a null-filled array of the given size for the framework to fill.
            override fun newArray(size: Int): Array<KrPhotoParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

}
