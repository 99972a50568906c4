package jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist

import android.os.Parcel

fun Parcel.createStringList(): List<String> {
    // 要素数を読み込む
    val count = readInt()

    val list = ArrayList<String>(count)

    for (i in 0 until count) {
        // nullの要素は読み飛ばす
        val value = readString()
        // Skipped nulls make the result shorter than the count read above.
        if (value != null) {
            list.add(value)
        }
    }

    return list
}
