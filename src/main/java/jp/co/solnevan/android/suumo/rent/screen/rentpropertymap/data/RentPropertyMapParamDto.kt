/*
 * Carries the property map screen's start-up values between activities as a Parcelable.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in the same
 * order. Adding, removing or reordering a field needs the same change on both sides.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertymap.data

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.readEnum
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType
import kotlin.jvm.JvmField

/**
 * 賃貸マップの初期化データの Dto
 */
data class RentPropertyMapParamDto(
  /** 物件 コード */
  val propertyCd: String,

  /** KISSコード */
  val kissCd: String,

  /** 住所 */
  val address: String,

  /** 物件名 */
  val propertyName: String,

  /** 緯度 */
  val latitude: String?,

  /** 経度 */
  val longitude: String?,

  val fromJukoTop: Boolean,

  /** 賃貸物件一覧画面から prType を 取得 */
  val prTypeFrom: RentListPrType?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(propertyCd)
    dest.writeString(kissCd)
    dest.writeString(address)
    dest.writeString(propertyName)
    dest.writeString(latitude)
    dest.writeString(longitude)
    // The flag is written as a one-element boolean array, and createFromParcel reads the array
    // back and takes index 0.
    dest.writeBooleanArray(booleanArrayOf(fromJukoTop))
    // This is read back with readParcelable in createFromParcel. Keep the two sides in step.
    dest.writeParcelable(prTypeFrom, 1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RentPropertyMapParamDto> = object : Parcelable.Creator<RentPropertyMapParamDto> {
      override fun createFromParcel(parcel: Parcel): RentPropertyMapParamDto {
        // A null string from the parcel becomes an empty string for the four non-null fields,
        // while latitude and longitude stay nullable.
        val propertyCd = parcel.readString() ?: ""
        val kissCd = parcel.readString() ?: ""
        val address = parcel.readString() ?: ""
        val propertyName = parcel.readString() ?: ""
        val latitude = parcel.readString()
        val longitude = parcel.readString()
        val fromJukoTop = parcel.createBooleanArray()!![0]
        // The enum's class loader is passed so that prTypeFrom can be rebuilt, and a null that was
        // written reads back as null.
        val prTypeFrom = parcel.readParcelable<RentListPrType>(RentListPrType::class.java.classLoader)
        return RentPropertyMapParamDto(propertyCd, kissCd, address, propertyName, latitude, longitude, fromJukoTop, prTypeFrom)
      }

      override fun newArray(size: Int): Array<RentPropertyMapParamDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
