/*
 * Does the same as the common footer charm listener, but for the Dg slide view, whose charms
 * supply contentKbn and planCd instead.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class DgCommonFooterCharmClickListener(private val activity: MsPropertyDetailActivity) : DgMsCharmsSlideView.OnCharmClickListener {
    override fun onCharmClicked(item: DgMsCharmsSlideView.Charm) {
        // The other arguments come from the activity, plus the fixed "402" and an empty string.
        activity.startActivity(MsDetailUtil.createPremiumIntent(
            activity,
            item.contentKbn,
            item.planCd,
            activity.detailResponse,
            activity.quickVisitInfo,
            activity.contentsTitle,
            "402",
            ""
        ))
    }
}
