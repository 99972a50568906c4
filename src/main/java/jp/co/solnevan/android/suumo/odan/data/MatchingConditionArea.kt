/*
 * Carries an area code and its prefecture list between Android components through a Parcel, where
 * each prefecture holds its own codes and an optional list of city strings. The outer class writes
 * its whole prefecture list as one Gson JSON string instead of nesting prefecture parcelables, so
 * the nested class's parcel methods are used only when a prefecture is parceled on its own. In
 * both classes the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package jp.co.solnevan.android.suumo.odan.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.google.gson.GsonBuilder

data class MatchingConditionArea(
    var areaCode: String,
    var prefectureList: MutableList<MatchingConditionPrefecture>
) : Parcelable {

    /**
     * Reads the area code and then the JSON list, mirroring writeToParcel; a null area code
     * becomes an empty string.
     */
    constructor(p: Parcel) : this(
        p.readString() ?: "",
        GsonBuilder().create().fromJson(p.readString(), object : TypeToken<List<MatchingConditionPrefecture>>() {
        }.type)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(areaCode)
        p.writeString(GsonBuilder().create().toJson(prefectureList))
    }

    data class MatchingConditionPrefecture(
        val prefectureCode: String,
        val prefectureSeqCode: String,
        var cities: MutableList<String>?
    ) : Parcelable {

        /**
         * Null strings read back as empty strings, and a cities list written as null comes back as
         * an empty ArrayList, so a round trip does not keep a null cities value.
         */
        constructor(p: Parcel) : this(p.readString() ?: "", p.readString() ?: "", p.createStringArrayList() ?: ArrayList())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(prefectureCode)
                writeString(prefectureSeqCode)
                writeStringList(cities)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MatchingConditionPrefecture> = object : Parcelable.Creator<MatchingConditionPrefecture> {
                override fun createFromParcel(p: Parcel): MatchingConditionPrefecture {
                    return MatchingConditionPrefecture(p)
                }

                override fun newArray(size: Int): Array<MatchingConditionPrefecture?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MatchingConditionArea> = object : Parcelable.Creator<MatchingConditionArea> {
            override fun createFromParcel(p: Parcel): MatchingConditionArea {
                return MatchingConditionArea(p)
            }

            override fun newArray(size: Int): Array<MatchingConditionArea?> {
                return arrayOfNulls(size)
            }
        }
    }
}
