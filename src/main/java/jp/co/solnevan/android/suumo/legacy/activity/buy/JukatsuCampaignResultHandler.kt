/*
 * Handles the campaign request result. When the campaign is marked for display, it stores the
 * campaign and picks a banner path based on whether quick visit is available. It then prefetches
 * that banner with Picasso. If no path is set, content setup runs at once. Null and non-success
 * results skip straight to setup.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.JukatsuCampaignCallback
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class JukatsuCampaignResultHandler(
    private val activity: MsPropertyDetailActivity,
) : (Result<MsJukatsuCampaignResponseDto>?) -> Unit {
    override fun invoke(result: Result<MsJukatsuCampaignResponseDto>?) {
        // Every path calls setupContent, either here or from JukatsuCampaignCallback, so detail
        // loading always completes.
        when (result) {
            is Result.Success<*> -> {
                // The campaign is kept only when isDisp is "1".
                if ((result.data as MsJukatsuCampaignResponseDto).isDisp == "1") {
                    activity.jukatsuCampaign = result.data
                    // When quick visit is available, the soku banner path is used; otherwise the
                    // kengaku-hankyo path is used. The also block copies any non-null path into
                    // bannerUrl before the emptiness check.
                    val url = if (MsDetailUtil.isQuickVisitAvailable(activity.quickVisitInfo)) {
                        activity.jukatsuCampaign?.detailSokuBannerPath
                    } else {
                        activity.jukatsuCampaign?.detailKengakuHankyoBannerPath
                    }?.also {
                        activity.bannerUrl = it
                    }
                    if (url.isNullOrEmpty()) {
                        // An empty path may already have been copied into bannerUrl by the also
                        // block, so it is reset to null before setup.
                        activity.bannerUrl = null
                        activity.setupContent()
                    } else {
                        // fetch downloads the image into Picasso's cache without binding it to a
                        // view, so this branch does not call setupContent itself.
                        Picasso
                            .get()
                            .load(url)
                            .fetch(JukatsuCampaignCallback(activity))
                    }
                } else {
                    activity.setupContent()
                }
            }

            else -> {
                activity.setupContent()
            }
        }
    }
}
