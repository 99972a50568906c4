/*
 * Bundles a matching-property-list request with an accompanying Long date, so both travel together
 * as one immutable value.
 */
package jp.co.solnevan.android.suumo.odan.data.param

import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto

data class MatchingConditionParamDto(
    val matchingPropertyListRequestDto: MatchingPropertyListRequestDto,
    val date: Long
)
