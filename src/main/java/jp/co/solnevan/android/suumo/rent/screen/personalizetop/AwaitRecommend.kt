package jp.co.solnevan.android.suumo.rent.screen.personalizetop

/**
 * Returns the current recommend value without suspending or waiting.
 */
private suspend fun RentPersonalizeTopViewModel.awaitRecommend(): RentPersonalizeTopViewModel.Recommend? {
    return recommend
}
