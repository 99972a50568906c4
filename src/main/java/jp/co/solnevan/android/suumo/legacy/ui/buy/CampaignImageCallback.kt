/*
 * Picasso callback that reveals a campaign banner once its image has loaded, unless the campaign
 * data marks it as not displayed, and then schedules an impression check on the main looper.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.os.Handler
import android.os.Looper
import android.view.View

import com.squareup.picasso.Callback

import jp.co.solnevan.android.suumo.legacy.util.buy.MsImpressionObserver

/**
 * 画像取得後のCallback
 */
class CampaignImageCallback (
    private val campaignData: MsJukatsuCampaignView.CampaignData,
    private val campaignView: MsJukatsuCampaignView,
    private val impressionObserver: MsImpressionObserver
): Callback {
    override fun onSuccess() {
        // When isDisp is "0", the view's visibility is left as it was and no impression check is
        // scheduled.
        if (campaignData.isDisp == "0") {
            return
        }

        // キャンペーンの画像がダウンロードできたらViewを表示する
        campaignView.visibility = View.VISIBLE
        campaignView.binding.campaignBanner.visibility = View.VISIBLE
        // The annotation only becomes visible when it is non-blank; otherwise its visibility is
        // left untouched.
        if (!campaignData.annotation.isNullOrBlank()) {
            campaignView.binding.annotationText.visibility = View.VISIBLE
            campaignView.binding.annotationText.text = campaignData.annotation
        }

        // 100ミリ秒後に実行する
        Handler(Looper.getMainLooper()).postDelayed(
            ImpressionCheckRunnable(campaignView, impressionObserver)
            , 100
        )
    }

    override fun onError(e: Exception) {
        // 画像の取得に失敗した場合は何もしない
    }
}
