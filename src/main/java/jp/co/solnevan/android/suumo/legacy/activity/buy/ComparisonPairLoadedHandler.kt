/*
 * Handles the loaded comparison pair by storing it on the activity and requesting recommendations
 * with the project codes gathered from both sides. When the activity reports nearby listings, it
 * then adds one comparison view to each queued section.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity

class ComparisonPairLoadedHandler(
    private val activity: MsPropertyDetailActivity,
) : (Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>) -> Unit {
    override fun invoke(
        pair: Pair<PropertyListResponseDto?, MsDetailNearbyRecommendResponseDto?>
    ) {
        // Stored first, so the activity already holds the pair when the recommend request is made
        // and the section views are built.
        activity.comparisonPair = pair
        activity.viewModel.getRecommend(
            activity.detailResponse?.projectCd,
            activity.detailResponse?.areaCd,
            buildList {
                // Null items and null project codes are skipped. From the nearby side only the
                // first content's bukkens count. For example, items [A, null] and a first content
                // with [B] give [A, B].
                pair.first?.item?.mapNotNull { it.projectCd }?.let { addAll(it) }
                pair.second?.contents?.firstOrNull()?.bukkens?.mapNotNull { it.projectCd }?.let {
                    addAll(it)
                }
            },
        )

        // Each queued section gets its comparison view only when either side of the pair has
        // listings.
        if (activity.hasNearbyListings()) {
            // Null queue entries are skipped, and every remaining section receives one new view on
            // each call.
            activity.comparisonSections.filterNotNull().forEach { item ->
                item.sectionLayout.addView(
                    activity.createComparisonSectionView(
                        item.type,
                        item.parent,
                        item.hankyoTypeScreenTag,
                    )
                )
            }
        }
    }
}
