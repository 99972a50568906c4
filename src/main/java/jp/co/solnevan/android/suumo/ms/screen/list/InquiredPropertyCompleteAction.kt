/*
 * Rebuilds the view model's item list via rebuildItemList; nothing else.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

fun MsPropertyListViewModel.inquiredPropertyComplete() {
    rebuildItemList()
}
