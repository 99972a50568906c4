/*
 * Scrolls the list back to its first item, sets the activity's busy flag, then starts the
 * activity's hide animation on the card view.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopBinding

class FloatHideRunnable(
    private val binding: KrPersonalizeTopBinding,
    private val activity: KrPersonalizeTopActivity
) : Runnable {

    override fun run() {
        binding.recyclerView.scrollToPosition(0)
        activity.floatBusy = true
        binding.cardView.startAnimation(activity.floatHideAnim)
    }
}
