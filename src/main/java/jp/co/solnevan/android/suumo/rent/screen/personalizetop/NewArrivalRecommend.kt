package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository.RecommendData
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository.RecommendData.RecommendDto

/**
 * 新着物件データ取得.
 */
private suspend fun RentPersonalizeTopViewModel.newArrivalRecommend(
    rentPropertyListRequest: PropertyListRequestDto,
    propertyInfo: RentPersonalizeTopViewModel.PropertyInfo
): RecommendData? {
    // Requests 20 new arrivals, then drops any already in propertyInfo, so fewer than 20 may
    // remain; each kept item is wrapped with a null first argument.
    return recommendRepository.getRecommendsNewArrival(
        rentPropertyListRequest,
        20
    ).getOrNull()?.let { newArrival ->
        propertyInfo.items.map { it.bukkenCd }.toList().let { savedProperty ->
            newArrival.withItems(newArrival.listItems.filterNot { savedProperty.contains(it.bukkenCd) }
                .map { recommendDto -> RecommendDto(null, recommendDto) })
        }
    }
}
