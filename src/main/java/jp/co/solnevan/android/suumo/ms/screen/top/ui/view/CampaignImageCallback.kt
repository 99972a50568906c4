/*
 * Picasso callback that, once the campaign banner has loaded, reveals it unless the campaign's
 * isDisp flag is "0", fills in the annotation and then schedules an impression check on the main
 * thread.
 */
package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.os.Handler
import android.os.Looper
import android.view.View

import com.squareup.picasso.Callback

import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView.CampaignData
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

/**
 * キャンペーン画像読み込み完了時のコールバック
 *
 */
internal class CampaignImageCallback(
    private val campaignData: CampaignData,
    private val view: MsTopJukatsuCampaignView,
    private val impressionObserver: MsImpressionObserver
) : Callback {

    override fun onSuccess() {
        // With the flag at "0" the loaded image is not revealed, so the frame keeps whatever
        // visibility it already had.
        if (campaignData.isDisp == "0") {
            return
        }

        view.binding.apply {
            imageView.visibility = View.VISIBLE
            view.visibility = View.VISIBLE

            // A null or blank annotation leaves annotationTextView's visibility unchanged.
            campaignData.annotation?.run {
                if (this.isNotBlank()) {
                    annotationTextView.visibility = View.VISIBLE
                    annotationTextView.text = this
                }
            }

            val runnable = Runnable {
                impressionObserver.checkImpressions()
            }
            // Posting on the main looper with a delay lets the views made visible above be laid
            // out before the impression check looks at them.
            val handler = Handler(Looper.getMainLooper())
            // 100ms Delay impression judge runnable.
            handler.postDelayed(runnable, 100)
        }
    }

    /**
     * A failed load changes nothing, so a frame still hidden from init stays hidden.
     */
    override fun onError(e: Exception) {
        // no op
    }
}
