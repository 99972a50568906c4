/*
 * Asks the view model for inquiry counts of many items in one suspending call.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountRequestDto

private suspend fun RentPersonalizeTopViewModel.inquiryCountsAsync(requestDtos: ArrayList<RentInquiryCountRequestItemDto>): Any? {
    // All items share one request; its second field is null.
    val requestDto = RentInquiryCountRequestDto(requestDtos, null)
    return suspendRequestInquiryCounts(requestDto)
}
