package jp.co.solnevan.android.suumo.legacy.activity.buy

import com.squareup.picasso.Picasso
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

class JukatsuCampaignResultHandler(
    private val activity: MsPropertyDetailActivity,
) : (legacyResult: Result<MsJukatsuCampaignResponseDto>?) -> Unit {
    override fun invoke(result: Result<MsJukatsuCampaignResponseDto>?) {
        // Every path calls onDetailLoaded, either here or from JukatsuBannerCallback, so detail
        // loading always completes.
        when (result) {
            is Result.Success<*> -> {
                // The campaign is kept only when isDisp() returns "1".
                if ((result.data as MsJukatsuCampaignResponseDto).isDisp() == "1") {
                    activity.jukatsuCampaign = result.data
                    // With quick visit available, the soku banner path is used; otherwise the
                    // kengaku/hankyo path is used.
                    val url = if (MsDetailUtil.isQuickVisitAvailable(activity.quickVisitInfo)) {
                        activity.jukatsuCampaign?.detailSokuBannerPath
                    } else {
                        activity.jukatsuCampaign?.detailKengakuHankyoBannerPath
                    }?.also {
                        activity.bannerUrl = it
                    }
                    // A null or empty path clears bannerUrl, so no empty URL stays stored.
                    if (url.isNullOrEmpty()) {
                        activity.bannerUrl = null
                        activity.onDetailLoaded()
                    } else {
                        // Prefetches the banner into Picasso's cache. The callback finishes
                        // loading.
                        Picasso
                            .get()
                            .load(url)
                            .fetch(JukatsuBannerCallback(activity))
                    }
                } else {
                    activity.onDetailLoaded()
                }
            }

            else -> {
                activity.onDetailLoaded()
            }
        }
    }
}
