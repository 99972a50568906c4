/*
 * A DialogFragment that builds an AlertDialog from the "title" and "message" arguments, plus
 * listeners and labels set through setters before it is shown. A button is added only when its
 * listener has been set; labels are empty until set. The cancel listener is reached both through
 * the onCancel override and through the builder.
 */
package calvizo.sds.notification

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog.DialogKeyListener

class SDSDialogFragment : DialogFragment() {
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var positiveLabel: String = ""
    private var negativeLabel: String = ""

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: DialogInterface.OnClickListener) {
        negativeListener = listener
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener) {
        cancelListener = listener
    }

    fun setPositiveLabel(label: String) {
        positiveLabel = label
    }

    fun setNegativeLabel(label: String) {
        negativeLabel = label
    }

    /**
     * Does nothing when no cancel listener was set.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelListener?.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        arguments?.getString("title")?.let { builder.setTitle(it) }
        arguments?.getString("message")?.let {  builder.setMessage(it) }
        // Uses positiveLabel as it stands when the dialog is created, so setPositiveLabel must be
        // called before the fragment is shown.
        positiveListener?.let { builder.setPositiveButton(positiveLabel, it) }
        negativeListener?.let { builder.setNegativeButton(negativeLabel, it) }
        cancelListener?.let { builder.setOnCancelListener(it) }
        val dialog = builder.create()
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        // Touches outside the dialog never dismiss it; whether the back key cancels it depends on
        // the fragment's isCancelable setting.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    interface OnCreateDialogListener {
    }

    companion object {
    }
}
