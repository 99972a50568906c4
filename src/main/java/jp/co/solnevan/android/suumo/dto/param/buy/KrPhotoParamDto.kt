/*
 * Moves a photo list, a selected position, three display flags, an inquiry parameter object, a
 * type string and a nested Property of listing strings between Android components through a
 * Parcel. Each class writes its fields in writeToParcel and reads them back in its CREATOR in
 * exactly the same order. A Parcel stores no field names, so any change to one side must be
 * mirrored at the same position on the other. Booleans travel as one-element arrays, and the two
 * nested objects go through writeParcelable.
 */
package jp.co.solnevan.android.suumo.dto.param.buy

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import d5.DialogUtils
import jp.co.solnevan.android.suumo.dto.app.PhotoDto

/**
 * photoList, position and isResize are var and can be changed after construction, while the
 * remaining fields are fixed. photoList is nullable even though it defaults to an empty list.
 */
data class KrPhotoParamDto(
        var photoList: List<PhotoDto>? = ArrayList(),
        var position: Int = 0,
        var isResize: Boolean = false,
        val isDispActionButton: Boolean = false,
        val isFromDecoration: Boolean = false,
        /** お問い合わせパラメータDTO  */
        val inquiryPramDto: BuyInquiryInputParamDto? = null,
        /** タイプ  */
        val type: String? = null,
        /** プロパティ  */
        val property: Property? = null
):Parcelable {

    /**
     * Holds 24 nullable listing strings. writeToParcel writes them in declaration order, and
     * createFromParcel reads them back by position, so a new field must be added at the same index
     * in the constructor, the writer and the reader.
     */
    data class Property(
            /** 物件コード  */
            val bukkenCd: String? = null,
            /** リンク  */
            val link: String? = null,
            /** 間取り  */
            val madori: String? = null,
            /** 面積  */
            val menseki: String? = null,
            /** 簡易画像B  */
            val kanigazoB: String? = null,
            /** 築年  */
            val chikunen: String? = null,
            /** 交通  */
            val kotsu: String? = null,
            /** 種別  */
            val shubetsu: String? = null,
            /** 物件名  */
            val bukkenNm: String? = null,
            /** 都道府県  */
            val todofuken: String? = null,
            /** 市区群  */
            val shigunku: String? = null,
            /** 町村名  */
            val choson: String? = null,
            /** 価格  */
            val kakaku: String? = null,
            /** 価格一覧表示用  */
            val msIchiranKakakuDisp: String? = null,
            /** 販売期  */
            val hanbaiki: String? = null,
            /** 土地面積  */
            val tochiMenseki: String? = null,
            /** プロジェクトコード  */
            val projectCd: String? = null,
            /** S情報  */
            val sJoho: String? = null,
            val kKubun: String? = null,
            /** 動画RPTコード  */
            val dogaRptCd: String? = null,
            /** 来訪予約表示フラグ  */
            val raihouyoyakuDispFlg: String? = null,
            /** 動画URL  */
            val dogaUrl: String? = null,
            /** 住活宣言中フラグ  */
            val jukatsuSengenFlg: String? = null,
            /** 築後年数  */
            val chikugoNensu: String? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
                override fun createFromParcel(parcel: Parcel): Property {
                    // Arguments are matched by position: the nth readString fills the nth
                    // constructor parameter, which lines up with the nth writeString below. A null
                    // written by writeString comes back as null.
                    return Property(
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
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                    )
                }

                // Returns a null-filled array of the requested size, as Parcelable.Creator
                // requires for array unmarshalling.
                override fun newArray(size: Int): Array<Property?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor or other special object.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(bukkenCd)
            writeString(link)
            writeString(madori)
            writeString(menseki)
            writeString(kanigazoB)
            writeString(chikunen)
            writeString(kotsu)
            writeString(shubetsu)
            writeString(bukkenNm)
            writeString(todofuken)
            writeString(shigunku)
            writeString(choson)
            writeString(kakaku)
            writeString(msIchiranKakakuDisp)
            writeString(hanbaiki)
            writeString(tochiMenseki)
            writeString(projectCd)
            writeString(sJoho)
            writeString(kKubun)
            writeString(dogaRptCd)
            writeString(raihouyoyakuDispFlg)
            writeString(dogaUrl)
            writeString(jukatsuSengenFlg)
            writeString(chikugoNensu)
        }
    }

    /**
     * The write order is list, int, three boolean arrays, inquiry parcelable, type string, then
     * property parcelable. createFromParcel reads the stream in this same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeList(photoList)
        writeInt(position)
        // Each flag is written as its own one-element array. The reader takes element 0 of each
        // array and falls back to false if the array comes back null.
        writeBooleanArray(booleanArrayOf(isResize))
        writeBooleanArray(booleanArrayOf(isDispActionButton))
        writeBooleanArray(booleanArrayOf(isFromDecoration))
        // writeParcelable records the class before the content, so a null inquiryPramDto or
        // property is written as a null marker.
        writeParcelable(inquiryPramDto, flags)
        writeString(type)
        writeParcelable(property, flags)
    }

    /**
     * Returns 0 because none of the fields carries file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KrPhotoParamDto> = object : Parcelable.Creator<KrPhotoParamDto> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(src: Parcel): KrPhotoParamDto = with(src) {
                // The stored list is filled in place by readList, so the object receives a fresh
                // ArrayList instead of the instance that was written.
                val list: ArrayList<PhotoDto> = ArrayList()
                // On API 33 and later, the readList overload that also takes the element class is
                // used. Earlier versions fall back to the overload that takes only the class
                // loader.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    src.readList(list, PhotoDto::class.java.classLoader, PhotoDto::class.java)
                } else {
                    src.readList(list, PhotoDto::class.java.classLoader)
                }
                // Kotlin evaluates constructor arguments left to right, so readInt, the three
                // boolean reads, the parcelable reads and readString consume the Parcel in the
                // order writeToParcel produced. For example, the second createBooleanArray always
                // yields isDispActionButton.
                KrPhotoParamDto(
                        list,
                        readInt(),

                        createBooleanArray()?.get(0) ?: false,
                        createBooleanArray()?.get(0) ?: false,
                        createBooleanArray()?.get(0) ?: false,
                        DialogUtils.readParcelableCompat(src, BuyInquiryInputParamDto::class.java),
                        readString(),
                        DialogUtils.readParcelableCompat(src, Property::class.java)
                )
            }

            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<KrPhotoParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
