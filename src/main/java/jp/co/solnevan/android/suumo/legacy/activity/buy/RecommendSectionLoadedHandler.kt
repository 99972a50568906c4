/*
 * Handles the loaded recommend response. It stores the response, and only when the activity
 * reports recommended bukkens does it add the recommend section view and restyle the feature
 * fragment found in the view pager. That fragment gets a gray background and, when there are no
 * nearby listings, a smaller top margin.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity

class RecommendSectionLoadedHandler(
    private val activity: MsPropertyDetailActivity,
) : (MsPropertyDetailRecommendResponseDto?) -> Unit {

    override fun invoke(recommendFirstBukken: MsPropertyDetailRecommendResponseDto?) {
        // Stored even when nothing is shown, so the activity always keeps the latest response.
        activity.recommendDetail = recommendFirstBukken
        if (activity.hasRecommendBukkens()) {
            // With no queued recommendSection, no view is added, but the fragment below is still
            // restyled.
            activity.recommendSection?.let {
                it.sectionLayout.addView(
                    activity.createRecommendSection(
                        it.type,
                        it.parent,
                    )
                )
            }
            val fragment = MsPropertyDetailActivity
                .getFeatureFragment(activity.viewPager)
            // When the view pager has no feature fragment, all styling is skipped.
            if (fragment != null) {
                // The top margin is reduced to 17 dp only when the comparison section has no listings.
                if (activity.hasNearbyListings().not()) {
                    fragment.topMarginDp = 17
                    fragment.applyTopMargin()
                }
                // The color resource is kept on the fragment and also applied now to
                // backgroundLayout. A null layout skips only this immediate apply.
                fragment.backgroundColorRes =
                    R.color.gl_gray2
                fragment.backgroundLayout?.setBackgroundColor(
                    ContextCompat.getColor(
                        fragment.appContext,
                        fragment.backgroundColorRes,
                    )
                )
            }
        }
    }
}
