package mitatix

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.search.mitatix.MsMitaTixActivity

// kind 0 returns the choice view, any other value the footer button
class MitaTixViewGetter(
    @JvmField val activity: MsMitaTixActivity,
    @JvmField val kind: Int,
) : Function0<View> {

    /**
     * The binding is read on each call, not when this object is created.
     */
    override fun invoke(): View {
        return when (kind) {
            0 -> activity.binding.choiceView
            else -> activity.binding.footerButton
        }
    }
}
