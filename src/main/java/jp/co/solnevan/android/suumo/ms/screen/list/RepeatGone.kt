package jp.co.solnevan.android.suumo.ms.screen.list

/**
 * Hiding the repeat item turns its flag off, so later header rebuilds leave it out, and rebuilds the header items.
 */
fun MsPropertyListViewModel.repeatGone() {
    repeatItemShown = false
    updateItems(repeatItem = null)
}
