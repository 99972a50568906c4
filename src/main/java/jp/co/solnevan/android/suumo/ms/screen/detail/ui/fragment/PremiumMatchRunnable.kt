/*
 * Opens the premium content for a tapped photo: run walks the fragment's premium list, finds the
 * first entry whose kkkKoseiCd equals the photo's kkkCd, and starts the Intent MsDetailUtil builds
 * from that entry and the fragment's data.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

class PremiumMatchRunnable(fragment: MsPropertyDetailFeatureFragment, photo: MsPhotoDto) : Runnable {

    val fragment: MsPropertyDetailFeatureFragment = fragment
    val photo: MsPhotoDto = photo
    override fun run() {
        for (premium in fragment.detailResponseDto.premiumList) {
            if (photo.kkkCd == premium.kkkKoseiCd) {
                val intent = MsDetailUtil.createPremiumIntent(
                    fragment.activity as? BaseActivity,
                    premium.premiumFreeContentKbn, photo.kkkCd,
                    fragment.detailResponseDto,
                    fragment.quickVisitInfoResponseDto,
                    fragment.sourceName,
                    "403",
                    "")
                fragment.startActivity(intent)
                // Stops at the first match; when nothing matches, no screen is started.
                break
            }
        }
    }
}
