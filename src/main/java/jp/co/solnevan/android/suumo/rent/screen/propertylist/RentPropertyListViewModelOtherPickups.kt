package jp.co.solnevan.android.suumo.rent.screen.propertylist

/**
 * Delegates to requestOtherPickup and returns whatever that call returns.
 */
suspend fun RentPropertyListViewModel.otherPickups() = requestOtherPickup()
