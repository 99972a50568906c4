/*
 * Handles the back key for dialog fragments, with the constructor's kind choosing how: kind 0
 * serves RentInquiryCardsPreventionDialogFragment, which installs it with that value, and any
 * other kind serves an SDSDialogFragment that it cancels when allowed.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import calvizo.sds.notification.SDSDialogFragment

internal class DialogKeyListener(fragment: DialogFragment, private val kind: Int) :
    DialogInterface.OnKeyListener {
    private val fragment: DialogFragment = fragment

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Kind 0 requires the fragment to be a RentInquiryCardsPreventionDialogFragment and other
        // kinds an SDSDialogFragment; the casts throw otherwise.
        when (kind) {
            0 -> {
                // Only the release of the back key is consumed; the press and every other key
                // return false, so the dialog's default key handling still runs for them.
                return if (KeyEvent.ACTION_UP == event.action &&
                    KeyEvent.KEYCODE_BACK == keyCode
                ) {
                    val fragment: RentInquiryCardsPreventionDialogFragment =
                        fragment as RentInquiryCardsPreventionDialogFragment
                    // The listener, if one is set, hears about the request before the fragment
                    // dismisses itself.
                    fragment.listener?.onDismissRequested()
                    fragment.dismiss()
                    true
                } else {
                    false
                }
            }

            else -> {
                // キャンセル可能な場合は戻るキーでキャンセル
                val f: SDSDialogFragment = fragment as SDSDialogFragment
                // Back cancels only a cancelable fragment; cancel() rather than dismiss() lets the
                // dialog's cancel listeners run.
                if (f.isCancelable && KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.action) {
                    dialog.cancel()
                    return true
                }
                return false
            }
        }
    }
}
