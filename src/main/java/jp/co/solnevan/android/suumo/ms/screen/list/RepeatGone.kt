package jp.co.solnevan.android.suumo.ms.screen.list

/**
 * Hiding the repeat item only rebuilds the header items.
 */
fun MsPropertyListViewModel.repeatGone() {
    updateItems(repeatItem = null)
}
