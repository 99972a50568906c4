/*
 * Feeds DiffUtil the adapter's live page list as the old list and the rebuilt list as the new one.
 * It must run before the adapter's list is replaced.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import androidx.recyclerview.widget.DiffUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType

class MatchingConditionDiffCallback(
    private val adapter: MatchingConditionActivity.MatchingConditionPagerAdapter,
    private val newList: List<MatchingConditionPageType>
    ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.pageTypes.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.pageTypes[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * Uses the same equality as areItemsTheSame, so matched pages never count as changed and only
     * inserts, removals and moves are dispatched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.pageTypes[oldItemPosition] == newList[newItemPosition]
    }
}
