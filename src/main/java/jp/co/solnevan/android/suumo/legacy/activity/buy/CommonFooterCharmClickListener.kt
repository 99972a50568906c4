/*
 * Opens a premium screen when a footer charm is tapped. The intent is built from the tapped
 * charm's content kind and kosei code together with the detail data the activity holds.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.MsCharmsSlideView
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class CommonFooterCharmClickListener(

    private val activity: MsPropertyDetailActivity
) : MsCharmsSlideView.OnCharmClickListener {
    override fun onCharmClick(item: MsCharmsSlideView.Charm) {
        // Only the charm fields change between taps. The "402" and empty-string arguments are the
        // same on every call.
        activity.startActivity(
            MsDetailUtil.createPremiumIntent(
                activity,
                item.contentKind,
                item.koseiCode,
                activity.detailResponse,
                activity.quickVisitInfo,
                activity.bukkenId,
                "402",
                "",
            )
        )
    }

}
