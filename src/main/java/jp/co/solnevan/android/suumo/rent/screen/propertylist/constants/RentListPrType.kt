/*
 * Makes the rent list PR kinds Parcelable by writing only each constant's ordinal, which CREATOR
 * maps back through values(). Reordering the constants therefore changes what an already written
 * value reads back as.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.constants

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * 賃貸一覧のPR種別
 */
enum class RentListPrType: Parcelable {
    SMAPIC,
    /** おすすめ店舗 */
    OSUSUME_TENPO;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<RentListPrType> = object : Creator<RentListPrType> {
            override fun createFromParcel(parcel: Parcel): RentListPrType {
                // An ordinal outside the range of values() throws ArrayIndexOutOfBoundsException.
                return RentListPrType.values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<RentListPrType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
