/*
 * Returns a layout from the location activity's binding on each call: kind 0 gives actionLayout,
 * and every other kind gives footerLayout.
 */
package app.location

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.MsLocationActivity

class LocationViewProvider(
    private val activity: MsLocationActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.binding.actionLayout
            else -> activity.binding.footerLayout
        }
    }
}
