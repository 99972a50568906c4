/*
 * Opens a premium-content screen when a charm in the footer slide view is tapped.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class CommonFooterCharmClickListener(private val activity: MsPropertyDetailActivity) : MsCharmsSlideView.OnCharmClickListener {
    override fun onCharmClick(item: MsCharmsSlideView.Charm) {
        // Combines the tapped charm's freeContentKind and code with the activity's detail
        // response, quick visit info and contents title, plus the fixed "402" and an empty string.
        activity.startActivity(MsDetailUtil.createPremiumIntent(
            activity,
            item.freeContentKind,
            item.code,
            activity.detailResponse,
            activity.quickVisitInfo,
            activity.contentsTitle,
            "402",
            ""
        ))
    }
}
