/*
 * Orders saved conditions so that the latest lastPushDate comes first.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto

/**
 * [NewArrivalActivity.getReceivedSavedConditions] の降順ソート用Comparator
 */
class NewArrivalActivityGetReceivedSavedConditionsSortedByDescending1 : Comparator<MyconditionDto> {
    /**
     * 最終プッシュ日時の降順で比較する
     *
     * @param myconditionDto1 比較対象
     * @param myconditionDto2 比較対象
     * @return compare結果
     */
    override fun compare(myconditionDto1: MyconditionDto, myconditionDto2: MyconditionDto): Int {
        // Passing the second argument first reverses compareValuesBy, so a later push time sorts
        // before an earlier one.
        return compareValuesBy(myconditionDto2, myconditionDto1) {
            // Each key is parsed with a new formatter, using the pattern "yyyy-MM-dd HH:mm:ss" in
            // the Japan locale.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).parse(it.lastPushDate)
        }
    }
}
