/*
 * Handles a tap on the floating card by queuing the hide work on the main thread and sending a
 * "SearchFloatTap" beacon built from the first two search params. It then marks the card visible
 * and stops it taking clicks.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.os.Handler
import android.os.Looper
import android.view.View
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class FloatTapListener(
    private val binding: KrPersonalizeTopBinding,
    private val activity: KrPersonalizeTopActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Posting delays the scroll and hide animation until after this click returns, so the
        // beacon and card state below are applied first.
        Handler(Looper.getMainLooper()).post(
            FloatHideRunnable(
                binding, activity
            )
        )
        val model = activity.viewModel
        // Requires searchParams to have at least two entries with String values; otherwise the
        // index or the cast throws.
        val cassetteType = activity.searchParams[0].second as String
        val existsNewArrival = activity.searchParams[1].second as String
        val analytics = model.analytics
        val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
        data.addParam(Param("cassette_type", cassetteType))
        data.addParam(Param("ExistsNewArrival", existsNewArrival))
        BkRepository.trackEventBeacon(analytics.bkRepository, "SearchFloatTap", data)
        binding.setCardVisible(true)
        binding.cardView.isClickable = false
    }
}
