/*
 * Picks a view from the activity's binding by the kind fixed at construction: the action layout
 * for 0, or the footer layout for any other value, read again on every invoke.
 */
package draridor

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.MsEnvironmentActivity

class EnvironmentViewProvider(
    private val activity: MsEnvironmentActivity,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.binding.actionLayout
            }
            else -> {
                activity.binding.footerLayout
            }
        }
    }
}
