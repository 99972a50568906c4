/*
 * Builds the detail content once the campaign banner image load finishes, whether it succeeded or
 * failed.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail

import com.squareup.picasso.Callback

class JukatsuCampaignCallback(private val activity: MsPropertyDetailActivity) : Callback {
    override fun onSuccess() {
        activity.setupContent()
    }

    override fun onError(e: Exception) {
        // Clears the banner URL first so that setupContent runs without the failed banner.
        activity.bannerUrl = null
        activity.setupContent()
    }
}
