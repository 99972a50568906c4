/*
 * Lists the rent list's PR kinds and parcels each one as its ordinal, which the creator maps back
 * through values().
 */
package jp.co.solnevan.android.suumo.constants.rent

import android.os.Parcel
import android.os.Parcelable

/**
 * 賃貸の物件一覧表示のPR種別
 *
 */
enum class RentListPrType : Parcelable {
    /** SMAPIC */
    SMAPIC,
    /** お勧め店舗 */
    OSUSUME_TENPO;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    class ParcelCreator : Parcelable.Creator<RentListPrType> {
        override fun createFromParcel(parcel: Parcel): RentListPrType {
            // Reordering the constants changes what a parceled ordinal decodes to, e.g. 1 to
            // OSUSUME_TENPO.
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<RentListPrType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()
    }
}
