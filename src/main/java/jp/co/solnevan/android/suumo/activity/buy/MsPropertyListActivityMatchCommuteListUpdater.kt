/*
 * Passes the list to the activity's adapter through an unchecked MutableList<Any> cast, then calls
 * adapter.g.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class MsPropertyListActivityMatchCommuteListUpdater(private val activity: MsPropertyListActivity) :
    Function1<List<*>, Unit> {
    override fun invoke(it: List<*>) {
        activity.adapter.s(it as MutableList<Any>)
        activity.adapter.g()
    }
}
