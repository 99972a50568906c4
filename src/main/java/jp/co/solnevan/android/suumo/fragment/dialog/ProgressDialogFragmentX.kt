/*
 * Shows a blocking progress indicator as a DialogFragment and reports user cancellation through a
 * ProgressDialogViewModel scoped to the activity and keyed by the fragment tag. Manager registers
 * a cancel observer on that view model, shows a fragment whose only argument is the message, and
 * later dismisses it by the same tag. An empty message gives a title-less custom layout on a
 * transparent window. Any other message uses the platform ProgressDialog with an indeterminate
 * spinner.
 */
package jp.co.solnevan.android.suumo.fragment.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import d5.dismissDialog
import d5.observeEvent
import d5.show
import jp.co.solnevan.android.suumo.R
import t9.ProgressDialogViewModel

class ProgressDialogFragmentX : DialogFragment() {

    override fun onCancel(dialog: DialogInterface) {
        // When the fragment is detached, a cancel raises no event, so onCancel in Manager does not
        // run.
        if (activity == null) {
            return
        }
        val viewModel = ViewModelProvider(activity ?: throw IllegalStateException("activity is null")).get(tag ?: "", ProgressDialogViewModel::class.java)
        viewModel.cancelEvent.l(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this fragment object across configuration changes such as rotation.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("activity is null")
        val args = arguments ?: Bundle()

        return if (args.getString(MESSAGE).isNullOrEmpty()) {
            @Suppress("DEPRECATION")
            Dialog(activity).apply {
                val window = window ?: throw IllegalStateException("window is null")
                // The framework requires requestFeature to be called before setContentView.
                window.requestFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.fragment_dialog_progressdialog)
                // The window background is fully transparent, so only the layout's own content is
                // visible.
                window.setBackgroundDrawable(ColorDrawable(0x00000000))
                setCanceledOnTouchOutside(false)
            }
        } else {
            ProgressDialog(activity).apply {
                setMessage(args.getString(MESSAGE))
                setIndeterminate(true)
                setCanceledOnTouchOutside(false)
            }
        }
    }

    /**
     * Every Manager that keeps the default tag shares the same view model and fragment tag, so
     * dismiss closes whichever dialog was shown under it.
     */
    class Manager(val tag: String = TAG, val message: String = "", val cancelable: Boolean = true) {
        var onCancel: () -> Unit = { }

        fun create(activity: FragmentActivity) {
            val viewModel = ViewModelProvider(activity).get(tag, ProgressDialogViewModel::class.java)
            viewModel.cancelEvent.observeEvent(activity) {
                onCancel()
                viewModel.cancelEvent.l(null)
            }
            newInstance(message).show(activity, tag, cancelable)
        }

        fun dismiss(activity: FragmentActivity) {
            dismissDialog(activity, tag)
        }
    }

    companion object {
        const val TAG = "progressBack"
        const val MESSAGE = "message"

        /**
         * Calling this directly and showing the result skips Manager, so no cancel observer is
         * registered.
         */
        fun newInstance(message: String): ProgressDialogFragmentX {
            return ProgressDialogFragmentX().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE, message)
                }
            }
        }
    }
}
