/*
 * Carries a property-list request, a search type and a sort-visibility flag between Android
 * components as a Parcelable. writeToParcel and CREATOR must read and write the fields in the same
 * order: request, then int, then boolean array.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.readParcelableCompat

data class RentConditionsParamDto(
  val requestDto: PropertyListRequestDto,
  val searchType: Int,
  val showSort: Boolean
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The request is written with PARCELABLE_WRITE_RETURN_VALUE as its flags, not the flags passed
    // in.
    dest.writeParcelable(requestDto, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
    dest.writeInt(searchType)
    // The single Boolean is written as a one-element array, and createFromParcel reads it back
    // with get(0).
    dest.writeBooleanArray(booleanArrayOf(showSort))
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RentConditionsParamDto> = object : Parcelable.Creator<RentConditionsParamDto> {
      override fun createFromParcel(parcel: Parcel): RentConditionsParamDto {
        return RentConditionsParamDto(
          requestDto = parcel.readParcelableCompat(PropertyListRequestDto::class.java) ?: PropertyListRequestDto(),
          searchType = parcel.readInt(),
          showSort = parcel.createBooleanArray()?.get(0) ?: false)
      }

      override fun newArray(size: Int): Array<RentConditionsParamDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
