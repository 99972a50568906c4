/*
 * Holds four strings for opening the reservation web view of a property and makes them Parcelable.
 * writeToParcel writes them in declaration order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * 物件詳細_実地見学申込Webviewの遷移に必要なデータ
 */
data class KrPropertyDetailReservationWebViewParamDto(
  val type: String,
  val areaCd: String,
  val bukkenCd: String,
  val date: String?
) : Parcelable {
  /**
   * The first three strings must be non-null, or requireNotNull throws IllegalArgumentException.
   * Only date may come back null.
   */
  constructor(parcel: Parcel) : this(
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      requireNotNull(parcel.readString()),
      parcel.readString()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
    parcel.writeString(areaCd)
    parcel.writeString(bukkenCd)
    // date may be null. writeString records a null, and the matching read returns null.
    parcel.writeString(date)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<KrPropertyDetailReservationWebViewParamDto> =
        object : Parcelable.Creator<KrPropertyDetailReservationWebViewParamDto> {
          override fun createFromParcel(parcel: Parcel): KrPropertyDetailReservationWebViewParamDto {
            return KrPropertyDetailReservationWebViewParamDto(parcel)
          }

          override fun newArray(size: Int): Array<KrPropertyDetailReservationWebViewParamDto?> {
            return arrayOfNulls(size)
          }
        }
  }
}
