/*
 * Suspending alias that returns whatever the view model's requestProperties call yields.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

private suspend fun RentPersonalizeTopViewModel.requestPropertiesFor(): Any? {
    return requestProperties()
}
