/*
 * Handles taps in the layout group dialog. Action 0 only dismisses the fragment; any other action
 * first passes the tapped view's tag to the fragment's listener, then dismisses.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog

import android.view.View
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto

// action: 0 closes the dialog, otherwise selects the clicked layout group
class LayoutGroupClickListener(
    private val fragment: MsLayoutGroupDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                // The tag must hold a LayoutGroup or the cast throws. A null listener skips the
                // callback, but the dialog still closes.
                fragment.listener?.onLayoutGroupSelected(v.tag as MsDetailResponseDto.LayoutGroup)
                fragment.dismiss()
            }
        }
    }
}
