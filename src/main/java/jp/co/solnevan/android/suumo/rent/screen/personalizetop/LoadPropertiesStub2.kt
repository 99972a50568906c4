/*
 * Returns null without doing any work; Nothing? permits only null.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

private suspend fun RentPersonalizeTopViewModel.loadPropertiesStub2(
): Nothing? {
    return null
}
