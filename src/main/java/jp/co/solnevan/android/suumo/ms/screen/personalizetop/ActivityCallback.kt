/*
 * Dispatches on kind: 0 returns the activity's binding content layout, and any other value calls
 * finishIfTopLevelScreen.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop

class ActivityCallback(private val kind: Int, private val activity: MsPersonalizeTopActivity) : Function0<Any?> {
    override operator fun invoke(): Any? = when (kind) {
        0 -> activity.binding.contentLayout
        else -> activity.finishIfTopLevelScreen()
    }
}
