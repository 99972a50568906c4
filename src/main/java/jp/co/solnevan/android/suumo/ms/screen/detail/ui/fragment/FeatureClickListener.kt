/*
 * Routes taps on the feature fragment's action controls to the matching destination: each listener
 * carries a fixed actionIndex, and onClick uses it to open another detail page, launch a screen
 * via an Intent from MsDetailUtil, or start an inquiry through the fragment's detailActivity.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import android.view.View

import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * One instance is made per control, and its actionIndex picks the branch on every click.
 */
class FeatureClickListener(
    private val fragment: MsPropertyDetailFeatureFragment,
    private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indices 0 to 5 have their own branches; any other value, negative ones included, falls
        // to the else branch and inquires with "_overview-move-in-period".
        when (actionIndex) {
            0 -> {
                val className =
                    MsPropertyDetailRoomLayoutFragment::class.java.canonicalName
                fragment.detailActivity.moveToPage(
                    0,
                    className,
                    "403",
                    true
                )
            }
            // Same map Intent as index 5, but after starting it this branch also notifies the
            // fragment's actionListener.
            1 -> {
                MsDetailUtil.createPropertyMapIntent(
                    fragment.activity,
                    fragment.detailResponseDto
                )
                    .run { fragment.startActivity(this) }
                // Skipped silently when actionListener is null.
                fragment.actionListener?.onShareRequested()
            }
            2 -> {
                MsDetailUtil.createDescriptionIntent(
                    fragment.activity,
                    fragment.detailResponseDto,
                    fragment.quickVisitInfoResponseDto,
                    fragment.sourceName
                )
                    .run { fragment.startActivity(this) }
            }
            3 -> {
                fragment.detailActivity.trackPriceMailPermissionTap()
                MsDetailUtil.createPriceMailPermissionIntent(
                    fragment.activity,
                    fragment.detailResponseDto.projectCd
                )
                    .run { fragment.startActivity(this) }
            }
            4 -> {
                fragment.detailActivity.inquireFromHankyo("_overview-price")
            }
            5 -> {
                MsDetailUtil.createPropertyMapIntent(
                    fragment.activity,
                    fragment.detailResponseDto
                )
                    .run { fragment.startActivity(this) }
            }
            else -> fragment.detailActivity.inquireFromHankyo("_overview-move-in-period")
        }
    }
}
