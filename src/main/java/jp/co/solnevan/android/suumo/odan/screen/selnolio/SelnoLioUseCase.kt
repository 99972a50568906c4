/*
 * Bundles the condition store and the address and station master DAOs that the activity reads when
 * building its summary. It also provides the yen price formatter.
 */
package jp.co.solnevan.android.suumo.odan.screen.selnolio

import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

class SelnoLioUseCase(
    val matchingConditionUtil: MatchingConditionUtil,
    val jushoMasterDao: JushoMasterDao,
    val ensenEkiMasterDao: EnsenEkiMasterDao,
) {
    companion object {
        /**
         * 金額のフォーマット
         */
        fun formatPrice(price: Int): String {
            // The price is split into 億 (1e8) and 万 (1e4) units, and the remainder below 10,000 is
            // dropped. For example, 150000000 gives oku 1, man 5000 and "1億5000万円"; 100000000
            // gives "1億円".
            val eightZeros = 100000000
            val fourZeros = 10000
            val oku = price / eightZeros
            val man = (price - oku * eightZeros) / fourZeros
            val okuDisplay = if (oku > 0) "${oku}億" else ""
            val manDisplay = if (man > 0) "${man}万円" else "円"
            return "$okuDisplay$manDisplay"
        }
    }
}
