/*
 * Turns a headcount into a display label: exact counts up to four, steps of five up to 29, then a
 * cap at 30.
 */
package jp.co.solnevan.android.suumo.rent.util

class RentUtil {
    companion object {
        /**
         * 1人未満は null, 5人未満は N人, 30人未満は (5の倍数)人以上, 30人以上は「30人以上」表記
         */
        fun formatPeopleCount(count: Int): String? {
            if (count < 1) {
                return null
            } else if (count < 5) {
                return "${count}人"
            } else if (count < 30) {
                // Integer division rounds down, so 17/5*5 = 15, giving "15人以上".
                return "${count/5 * 5}人以上"
            } else {
                return "30人以上"
            }
        }


    }

}
