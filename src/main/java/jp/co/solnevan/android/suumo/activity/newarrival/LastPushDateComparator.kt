/*
 * Parses each MyconditionDto's lastPushDate with the pattern yyyy-MM-dd HH:mm:ss and compares the
 * results; any other argument type fails the cast, and a malformed string makes parse throw.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto

// Sorts by last push date, newest first.
class LastPushDateComparator<T> : Comparator<Any> {
    override fun compare(object1: Any, object2: Any): Int {
        val last = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
            .parse((object2 as MyconditionDto).lastPushDate)
        val first = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
            .parse((object1 as MyconditionDto).lastPushDate)
        // Passing the second item's date first reverses natural order, so the later date sorts
        // earlier.
        return compareValues(last, first)
    }
}
