/*
 * Returns one view from the premium sheet activity's binding, chosen by mode on each call: 0 gives
 * the common footer, 1 the action layout, and anything else the footer layout.
 */
package app.ms.premium

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.MsPremiumSheetActivity

class MsPremiumSheetViewGetter(val activity: MsPremiumSheetActivity, val mode: Int) : () -> View {
    override fun invoke(): View {
        return when (mode) {
            0 -> activity.binding.commonFooter
            1 -> activity.binding.actionLayout
            else -> activity.binding.footerLayout
        }
    }
}
