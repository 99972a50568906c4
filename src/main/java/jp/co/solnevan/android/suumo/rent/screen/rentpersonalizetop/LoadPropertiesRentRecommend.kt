package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

// Requests rent recommendations for the first property in the list.
private suspend fun RentPersonalizeTopViewModel.loadPropertiesRentRecommend(): Any? {
    // first() throws NoSuchElementException when historyItems is empty, so callers must ensure one
    // exists.
    val item = historyItems.first()
    return suspendRequestRentRecommend(item.bukkenCd)
}
