/*
 * Passes a property list request straight to the view model's suspending new-recommend call and
 * returns its untyped result.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto

private suspend fun RentPersonalizeTopViewModel.loadPropertiesNewRecommend(requestDto: PropertyListRequestDto): Any? {
    return suspendRequestNewRecommend(requestDto)
}
