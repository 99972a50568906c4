/*
 * Observer that hands each emitted list to the activity's adapter.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

class MatchCommuteListObserver(val activity: MsPropertyListActivity) : (List<MatchCommute>) -> (Unit) {

    override operator fun invoke(list: List<MatchCommute>) {
        activity.adapter.submitList(list)
        // Also redraws all rows after the list is handed over.
        activity.adapter.notifyDataSetChanged()
    }
}
