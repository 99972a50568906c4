/*
 * Turns a tapped link URL into an activity launch. It reads the "kkk" query parameter and finds
 * the premium entry in the activity's detail response whose kkkKoseiCd matches it. It then opens
 * either the premium screen built by MsDetailUtil or the plain URL. Instances are invoked as a
 * no-argument function.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumfree

import android.net.Uri
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class PremiumFreeLinkAction(val activity: MsPremiumFreeActivity, val url: String)
    : () -> Unit
{
    override fun invoke()
    {
        val parameter = Uri.parse(url).getQueryParameter("kkk")
        val kbn = activity.detailResponse?.premiumList?.find { it.kkkKoseiCd == parameter }?.premiumFreeContentKbn

        // The premium intent is used only when the URL has a non-empty "kkk" value and a matching
        // entry has a non-empty premiumFreeContentKbn; any other case falls back to the web
        // intent.
        if (parameter.isNullOrEmpty() || kbn.isNullOrEmpty()) {
            activity.startActivity(IntentUtil.createWebIntent(url))
        } else {
            activity.startActivity(
                MsDetailUtil.createPremiumIntent(
                    activity,
                    kbn,
                    parameter,
                    activity.detailResponse,
                    activity.quickVisitInfo,
                    activity.propertyListDetailString,
                    "402",
                    ""
                )
            )
        }
    }
}
