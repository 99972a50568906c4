package jp.co.solnevan.android.suumo.ms.screen.list

/**
 * Only rebuilds the existing item list; no new data is fetched here.
 */
private suspend fun inquiredPropertyComplete(viewModel: MsPropertyListViewModel) {
    viewModel.rebuildItemList()
}
