/*
 * Carries one property's comparison data (codes, name, prices, access lines, area, address parts,
 * a button type and four flags) and passes it between Android components as a Parcelable.
 * writeToParcel writes each field in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. isRent is derived from type rather than stored.
 */
package jp.co.solnevan.android.suumo.legacy.dto.app.mylist

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.StringUtils

data class ComparisonDto @JvmOverloads constructor(
  var type: String, // 種別
  var propertyCd: String, // 物件CD
  var propertyName: String, // 物件の名前
  var propertyImageUrl: String?, // 画像URL
  var deposit: String? = null,
  var keyMoney: String? = null,
  var price: String? = null, // 価格
  var kanrihi: String? = null, // 管理費
  var access: List<String>, // アクセス
  var salePeriod: String? = null, // 販売期間
  var roomLayout: String?, // 間取り
  var buildingAge: String?, // 築年数
  var occupiedArea: String?, // 占有面積
  var landArea: String? = null, // 土地面積
  var todofuken: String? = null, // 都道府県
  var shigunku: String? = null, // 市郡区
  var choson: String? = null, // 町村
  var quickVisitUrl: String? = null,
  var kissCd: String? = null,
  var buttonType: Int, // ボタンの種類
  var isMs: Boolean = false,
  var isFrk: Boolean = false,
  var isObi: Boolean = false,
  var isConditionalLand: Boolean = false // 条件付きの土地かどうか
) : Parcelable {


  /**
   * True only when type is exactly "040"; any other code, including an empty one, yields false.
   */
  val isRent: Boolean
    get() = StringUtils.equals("040", type)

  /**
   * The read sequence must match writeToParcel field for field. The non-null strings fall back to
   * "" and access falls back to an empty list when the parcel holds null.
   */
  constructor(`in`: Parcel) : this(
    type = `in`.readString() ?: "",
    propertyCd = `in`.readString() ?: "",
    propertyName = `in`.readString() ?: "",
    propertyImageUrl = `in`.readString(),
    deposit = `in`.readString(),
    keyMoney = `in`.readString(),
    price = `in`.readString(),
    kanrihi = `in`.readString(),
    access = `in`.createStringArrayList() ?: emptyList(),
    salePeriod = `in`.readString(),
    roomLayout = `in`.readString(),
    buildingAge = `in`.readString(),
    occupiedArea = `in`.readString(),
    landArea = `in`.readString(),
    todofuken = `in`.readString(),
    shigunku = `in`.readString(),
    choson = `in`.readString(),
    quickVisitUrl = `in`.readString(),
    kissCd = `in`.readString(),
    buttonType = `in`.readInt(),
    isMs = `in`.createBooleanArray()?.get(0) ?: false,
    isFrk = `in`.createBooleanArray()?.get(0) ?: false,
    isObi = `in`.createBooleanArray()?.get(0) ?: false,
    isConditionalLand = `in`.createBooleanArray()?.get(0) ?: false
  )

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {

    out.apply {
      writeString(type)
      writeString(propertyCd)
      writeString(propertyName)
      writeString(propertyImageUrl)
      writeString(deposit)
      writeString(keyMoney)
      writeString(price)
      writeString(kanrihi)
      // This is a length-prefixed string array, which createStringArrayList reads back as a list.
      writeStringArray(access.toTypedArray())
      writeString(salePeriod)
      writeString(roomLayout)
      writeString(buildingAge)
      writeString(occupiedArea)
      writeString(landArea)
      writeString(todofuken)
      writeString(shigunku)
      writeString(choson)
      writeString(quickVisitUrl)
      writeString(kissCd)
      writeInt(buttonType)
      // Each flag is wrapped in its own one-element array to match the createBooleanArray reads.
      writeBooleanArray(booleanArrayOf(isMs))
      writeBooleanArray(booleanArrayOf(isFrk))
      writeBooleanArray(booleanArrayOf(isObi))
      writeBooleanArray(booleanArrayOf(isConditionalLand))
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ComparisonDto> =
      object : Parcelable.Creator<ComparisonDto> {
        override fun createFromParcel(parcel: Parcel) = ComparisonDto(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ComparisonDto>(size)
      }
  }
}
