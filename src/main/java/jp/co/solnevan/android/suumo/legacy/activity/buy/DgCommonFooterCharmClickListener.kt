/*
 * Opens a premium screen when a charm in the Dg footer slide view is tapped. The intent is built
 * from the charm's contentKbn and planCd plus the detail data the activity holds.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class DgCommonFooterCharmClickListener(

    private val activity: MsPropertyDetailActivity
) : DgMsCharmsSlideView.OnCharmClickListener {
    override fun onCharmClick(item: DgMsCharmsSlideView.Charm) {
        // The "402" and empty-string arguments are fixed. Only the tapped charm's fields vary.
        activity.startActivity(
            MsDetailUtil.createPremiumIntent(
                activity,
                item.contentKbn,
                item.planCd,
                activity.detailResponse,
                activity.quickVisitInfo,
                activity.bukkenId,
                "402",
                "",
            )
        )
    }
}
