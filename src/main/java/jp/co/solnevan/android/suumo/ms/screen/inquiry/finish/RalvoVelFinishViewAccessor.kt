/*
 * Returns one binding view of the finish activity, chosen by mode: modes 0 to 2 map to fixed
 * views, and every other mode maps to the balloon image view.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish

// mode selects which binding view is returned
class RalvoVelFinishViewAccessor(
    val activity: RalvoVelFinishActivity,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.binding.recommendView
            1 -> activity.binding.visitAppealLayout
            2 -> activity.binding.visitAppealButtonTextView
            else -> activity.binding.quickVisitBalloonImageView
        }
    }

}
