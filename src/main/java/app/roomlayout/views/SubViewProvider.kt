/*
 * Returns one of the owner activity's bound views on each call: kind 0 gives actionLayout and any
 * other kind gives footerLayout.
 */
package app.roomlayout.views

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.MsRoomLayoutActivity

/** 0: actionLayout, 1: footerLayout. */
class SubViewProvider(
    val owner: MsRoomLayoutActivity,
    val kind: Int,
) : () -> View {
    override fun invoke(): View = when (kind) {
        0 -> owner.binding.actionLayout
        else -> owner.binding.footerLayout
    }
}
