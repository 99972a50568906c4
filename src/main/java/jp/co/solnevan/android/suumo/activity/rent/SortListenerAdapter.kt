/*
 * Adapts a String callback to SortController.SortListener, passing each new sort value through
 * unchanged.
 */
package jp.co.solnevan.android.suumo.activity.rent

import k9.SortController

class SortListenerAdapter(private val action: (String) -> Unit) : SortController.SortListener {
    override fun onSortChanged(sort: String) {
        action(sort)
    }
}
