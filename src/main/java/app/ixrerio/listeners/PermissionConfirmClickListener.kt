/*
 * Handles a click in the confirm dialog in one of two ways chosen by mode: mode 0 hides the
 * clicked view and reveals the send-information layout, and any other mode expands or collapses
 * the additional text.
 */
package app.ixrerio.listeners

import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrIxreRioConfirmDialogFragmentBinding

class PermissionConfirmClickListener(val binding: KrIxreRioConfirmDialogFragmentBinding, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a non-null clicked view, because it is force-unwrapped here.
                view!!.visibility = View.GONE
                binding.sendInformationLayout.visibility = View.VISIBLE
            }
            else -> {
                // Toggles the additional information text and flips the arrow icon
                val isVisible = binding.additionalTextView.visibility == View.VISIBLE
                // The arrow shows up while the text is visible and down while it is hidden.
                binding.additionalTextView.visibility = if (isVisible) View.GONE else View.VISIBLE
                binding.additionalImageView.setImageResource(
                    if (isVisible) R.drawable.odan_icon_normal_14px_arrow_down_systemblue
                    else R.drawable.odan_icon_normal_14px_arrow_up_systemblue
                )
            }
        }
    }
}
