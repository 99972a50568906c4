/*
 * Holds one property's listing details for a map view and lets Android pass it between components
 * by flattening it into a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Both must be changed
 * together whenever a field is added, removed or moved. Nullable strings and coordinates keep
 * their nulls through the round trip, except where the reader substitutes a default.
 */
package jp.co.solnevan.android.suumo.dto.app.mylist

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 地図表示用に物件情報を保持する
 */
data class MylistMapDto @JvmOverloads constructor(
                        /** 選択されているか */
                        var isChecked: Boolean,
                        /** 物件種別 */
                        var type: String,
                        /** 物件コード */
                        var propertyCd: String,
                        /** 物件名 */
                        var propertyName: String,
                        /** 物件画像Url */
                        var propertyImageUrl: String? = null,
                        /** 敷金 */
                        var deposit: String? = null,
                        /** 礼金 */
                        var keyMoney: String? = null,
                        /** 価格 */
                        var price: String? = null,
                        /** 管理費 */
                        var kanrihi: String? = null,
                        /** 販売期間 */
                        var salePeriod: String? = null,
                        /** 間取り */
                        var roomLayout: String? = null,
                        /** 専有面積 */
                        var occupiedArea: String? = null,
                        /** 土地面積 */
                        var landArea: String? = null,
                        /** 築年月 */
                        var buildingAge: String? = null,
                        /** ボタンタイプ */
                        var buttonType: Int = 0,
                        /** アクセス */
                        var access: String? = null,
                        /** QuickVisitUrl */
                        var quickVisitUrl: String? = null,
                        var kissCd: String? = null,
                        /** 経度 */
                        var longitude: Double? = null,
                        /** 緯度 */
                        var latitude: Double? = null,
                        var isMs: Boolean = false,
                        var isFrk: Boolean = false,
                        /** 帯付きであるか */
                        var isObi: Boolean = false,
                        /** 建築条件付き土地であるか */
                        var isConditionalLand: Boolean = false

) : Parcelable {

  companion object {
    @JvmField val CREATOR : Parcelable.Creator<MylistMapDto> = object : Parcelable.Creator<MylistMapDto> {
      override fun createFromParcel(parcel: Parcel): MylistMapDto {
        return MylistMapDto(parcel)
      }

      // Used when the platform unparcels arrays of this type. Every slot starts null and is filled
      // afterwards.
      override fun newArray(size: Int): Array<MylistMapDto?> {
        return arrayOfNulls(size)

      }

    }
  }

  /**
   * Arguments follow writeToParcel's write order one to one. The four strings after the first flag
   * fall back to "" on null, so a null propertyImageUrl comes back as "" rather than null. Each
   * flag was written as a one-element array, so element 0 is taken, or false if the array reads
   * back null.
   */
  constructor(parcel: Parcel) : this(
    parcel.createBooleanArray()?.get(0) ?: false,
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readString() ?: "",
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
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readValue(Double::class.java.classLoader) as Double?,
    parcel.readValue(Double::class.java.classLoader) as Double?,
    parcel.createBooleanArray()?.get(0) ?: false,
    parcel.createBooleanArray()?.get(0) ?: false,
    parcel.createBooleanArray()?.get(0) ?: false,
    parcel.createBooleanArray()?.get(0) ?: false)

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A one-element array carries a single boolean. writeBooleanArray records the length before
    // the value, and createBooleanArray consumes both on read.
    out.writeBooleanArray(booleanArrayOf(isChecked))

    out.writeString(type)
    out.writeString(propertyCd)
    out.writeString(propertyName)
    out.writeString(propertyImageUrl)
    out.writeString(deposit)
    out.writeString(keyMoney)
    out.writeString(price)
    out.writeString(kanrihi)
    out.writeString(salePeriod)
    out.writeString(roomLayout)
    out.writeString(occupiedArea)
    out.writeString(landArea)
    out.writeString(buildingAge)
    // buttonType is the only Int, and it is read back with readInt at the matching position.
    out.writeInt(buttonType)
    out.writeString(access)
    out.writeString(quickVisitUrl)
    out.writeString(kissCd)
    // null も含めて書き込み、読み込み側と位置を揃える
    out.writeValue(longitude)
    out.writeValue(latitude)
    out.writeBooleanArray(booleanArrayOf(isMs))
    out.writeBooleanArray(booleanArrayOf(isFrk))
    out.writeBooleanArray(booleanArrayOf(isObi))
    out.writeBooleanArray(booleanArrayOf(isConditionalLand))
  }

  /**
   * Zero means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }
}
