/*
 * Shows a full-screen, untitled popup asking whether to abandon the inquiry input, and reports the
 * choice to a DialogListener. The host Context becomes the listener in onAttach when it implements
 * the interface. onCreateDialog then sets up the window, inflates and binds the layout, and wires
 * its two click handlers. The confirm button and the Back key both call onCancelInput, the other
 * button calls onKeepInputting, and each of these paths dismisses the dialog.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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

class RalvoVelInputCancelPopupDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    var listener: DialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement DialogListener, listener stays null and the buttons only
        // dismiss.
        if (context is DialogListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // requestFeature must run before setContentView below, or the window throws.
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setBackgroundDrawable(ColorDrawable(0))
        }
        // Touching outside cannot close the popup, so the user must pick a button or press Back.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(this)

        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog, null, false)
        contentView?.let { view ->
            dialog.setContentView(view)
            (DataBindingUtil.bind<RalvoVelInputCancelPopupDialogFragmentBinding>(view, DataBindingUtil.getDefaultComponent()))?.apply {
                setConfirmListener(View.OnClickListener {
                    listener?.onCancelInput()
                    dismiss()
                })
                setCancelHandler(View.OnClickListener {
                    listener?.onKeepInputting()
                    dismiss()
                })
            }
        }
        return dialog
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            listener?.onCancelInput()
            dismiss()
            // Acting on the key release and returning true consumes Back, so the dialog's own
            // cancel does not also run. The key press and all other keys return false.
            return true
        }
        return false
    }

    companion object

    interface DialogListener {

        fun onCancelInput()
        fun onKeepInputting()
    }
}
