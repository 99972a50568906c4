package jp.co.solnevan.android.suumo.kr.screen.krinquiry.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R

/**
 * Asks before an inquiry whether the customer's details may be handed to the property's agent.
 * The answer goes back as the fragment result "krPermissionConfirmDialogFragmentRequestKey" with
 * the boolean "isConsented"; the inquiry screen sends the inquiry with it.
 */
class KrPermissionConfirmDialogFragment : DialogFragment() {

    class Arguments {
        val bundle: Bundle = Bundle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_kr_permission_confirm_dialog_title)
            .setMessage(R.string.msg_kr_permission_confirm_dialog_body)
            .setPositiveButton(R.string.label_common_ok_button) { _, _ -> answer(true) }
            .setNegativeButton(R.string.label_common_cancel_button) { _, _ -> answer(false) }
            .create()
    }

    private fun answer(isConsented: Boolean) {
        parentFragmentManager.setFragmentResult(
            "krPermissionConfirmDialogFragmentRequestKey",
            bundleOf("isConsented" to isConsented)
        )
    }
}
