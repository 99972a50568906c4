/*
 * Asks the user whether to keep or abandon inquiry input, in an untitled dialog with a transparent
 * window that ignores outside touches. The host Activity gets the answer through DialogListener
 * when it implements that interface. The continue button calls onContinueInput, while the cancel
 * button and the back key both call onCancelInput, and each path then dismisses. Back is handled
 * in onKey on key release and consumed there, so the dialog's own cancel path does not run for it.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelInputCancelPopupDialogFragmentBinding

/**
 * Popup dialog asking whether to cancel the inquiry input
 *
 */
class RalvoVelInputCancelPopupDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    /** 親Activity(DialogListenerを実装しないとListenerがnullになることに注意) */
    interface DialogListener {
        /** 入力継続 */
        fun onContinueInput()

        /** 入力キャンセル */
        fun onCancelInput()

    }

    /** listener for dialog events  */
    private var listener: DialogListener? = null

    /**
     * The listener is set only when the host implements the interface; otherwise it stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // Requested before setContentView below, as the platform requires before any content
            // is added.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCanceledOnTouchOutside(false)
        // Routes key events to onKey in this fragment before the dialog's default handling.
        dialog.setOnKeyListener(this)

        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog, null, false)
        // The root is bound only after it is set as content; if bind returns null, the buttons get
        // no listeners.
        if (root != null) {
            dialog.setContentView(root)
            val binding = DataBindingUtil.bind<RalvoVelInputCancelPopupDialogFragmentBinding>(root)
            if (binding != null) {
                // Two separate instances, each dispatching by view id, so either one would handle
                // both buttons the same way.
                binding.setContinueListener(InquiryClickListener())
                binding.setCancelListener(InquiryClickListener())
            }
        }

        return dialog
    }

    private inner class InquiryClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // An unmatched id skips the callback but is still dismissed.
            when (v.id) {
                R.id.continueButton -> listener!!.onContinueInput()
                R.id.cancelButton -> listener!!.onCancelInput()
            }
            dismiss()
        }

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acting only on ACTION_UP means one back press triggers once; the down event returns
        // false and goes to default handling.
        if (event != null && event.action == KeyEvent.ACTION_UP) {
            // 戻るをタッチした時
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With no listener attached, nothing is reported, but the dialog still closes.
                listener?.onCancelInput()
                dismiss()
                return true
            }
        }
        // All keys other than back, and back's down event, are left to the dialog's default
        // handling.
        return false
    }

}
