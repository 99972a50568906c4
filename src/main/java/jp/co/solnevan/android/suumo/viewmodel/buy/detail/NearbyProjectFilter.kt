/*
 * A predicate that keeps only nearby-recommendation bukken whose projectCd appears in the given
 * list, for use with filter-style calls.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy.detail

import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto

internal class NearbyProjectFilter(val projectCds: List<String>)
    : Function1<MsDetailNearbyRecommendResponseDto.Content.Bukken, Boolean> {

    override fun invoke(bukken: MsDetailNearbyRecommendResponseDto.Content.Bukken) = projectCds
        .contains(bukken.projectCd)
}
