/*
 * Picasso callback for the banner image. Either outcome finishes detail loading, and a failed load
 * also clears bannerUrl first.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import com.squareup.picasso.Callback

class JukatsuBannerCallback(
    private val activity: MsPropertyDetailActivity,
) : Callback {
    override fun onSuccess() {
        activity.onDetailLoaded()
    }

    override fun onError(e: java.lang.Exception) {
        activity.bannerUrl = null
        activity.onDetailLoaded()
    }
}
