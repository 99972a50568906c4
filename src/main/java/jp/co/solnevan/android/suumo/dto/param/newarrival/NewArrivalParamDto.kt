/*
 * Carries the new-arrival screen's row ID, registration date and vos string between Android
 * components by flattening them into a Parcel. writeToParcel writes the two longs and then the
 * string. The private Parcel constructor starts from the no-argument defaults and reads the values
 * back in the same order. CREATOR exposes that constructor to the framework.
 */
package jp.co.solnevan.android.suumo.dto.param.newarrival

import android.os.Parcel
import android.os.Parcelable

/**
 * 新着物件画面パラメータDTOです。<br>
 * コンストラクタ引数の型、順序を変更する場合はJavaDocコメントを修正してください。<br>
 *
 * @param newArrivalRowId 新着物件ID
 * @param newArrivalRegistDate 登録日付
 * @param vos 管理対象
 */
data class NewArrivalParamDto @JvmOverloads constructor(

    @JvmField
    var newArrivalRowId: Long = -1,

    @JvmField
    var newArrivalRegistDate: Long = 0,

    @JvmField
    var vos: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format, and the Parcel constructor must match it.
     * Swapping the two writeLong calls alone would silently swap the row ID and the date on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(newArrivalRowId)
        dest.writeLong(newArrivalRegistDate)
        dest.writeString(vos)
    }

    private constructor(source: Parcel) : this() {
        newArrivalRowId = source.readLong()
        newArrivalRegistDate = source.readLong()
        vos = source.readString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewArrivalParamDto> =
                object : Parcelable.Creator<NewArrivalParamDto> {

                    override fun createFromParcel(source: Parcel): NewArrivalParamDto =
                            NewArrivalParamDto(source)

                    override fun newArray(size: Int): Array<NewArrivalParamDto?> =
                            arrayOfNulls(size)
                }
    }
}
