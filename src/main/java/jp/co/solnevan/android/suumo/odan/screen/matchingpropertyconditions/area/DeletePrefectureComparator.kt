/*
 * Orders prefectures ascending by prefectureSeqCode using compareValues, which ranks null below
 * any value; SetPrefecturesComparator applies the same order.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea

class DeletePrefectureComparator : Comparator<MatchingConditionArea.MatchingConditionPrefecture> {
    override fun compare(
        o1: MatchingConditionArea.MatchingConditionPrefecture,
        o2: MatchingConditionArea.MatchingConditionPrefecture,
    ): Int = compareValues(o1.prefectureSeqCode, o2.prefectureSeqCode)
}
