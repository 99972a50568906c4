/*
 * Shows an alert dialog whose button clicks and cancellation reach the caller through an
 * AlertDialogViewModel that is scoped to the host activity and keyed by the fragment tag. Manager
 * collects the title, message, button labels and callbacks. It registers observers on that view
 * model's events, then shows a fragment that carries only strings in its arguments bundle. The
 * fragment reads the bundle back in onCreateDialog and gives the same view model to each button
 * listener, so the lambdas never go into the bundle. Both sides find the view model by tag, so the
 * tag given to Manager must be the one the dialog is shown under.
 */
package jp.co.solnevan.android.suumo.fragment.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import d5.observeEvent
import d5.show
import k7.NegativeButtonListener
import k7.NeutralButtonListener
import k7.PositiveButtonListener
import t9.AlertDialogViewModel

class AlertDialogFragmentX : DialogFragment() {

    /**
     * Resolves the view model from the activity's ViewModelProvider under this fragment's tag,
     * which gives the same instance Manager.create observed. It throws while the fragment is
     * detached.
     */
    fun viewModel(): AlertDialogViewModel {
        val activity = activity ?: throw IllegalStateException("activity is null")
        return ViewModelProvider(activity).get(tag ?: "", AlertDialogViewModel::class.java)
    }

    override fun onCancel(dialog: DialogInterface) {
        viewModel().cancelEvent.l(Unit)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, the dialog falls back to an empty title, a null message and an "OK"
        // positive label, and shows no negative or neutral button.
        val args = arguments ?: Bundle()
        val viewModel = viewModel()

        val alertDialog = AlertDialog.Builder(activity)
            .setTitle(args.getString(TITLE, ""))
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE_BUTTON_LABEL, "OK"), PositiveButtonListener(viewModel))
        // A button is added only for a non-empty label. Manager.create never passes a neutral
        // label, so dialogs built through it have no neutral button.
        if (!args.getString(NEGATIVE_BUTTON_LABEL).isNullOrEmpty()) {
            alertDialog.setNegativeButton(args.getString(NEGATIVE_BUTTON_LABEL), NegativeButtonListener(viewModel))
        }
        if (!args.getString(NEUTRAL_BUTTON_LABEL).isNullOrEmpty()) {
            alertDialog.setNeutralButton(args.getString(NEUTRAL_BUTTON_LABEL), NeutralButtonListener(viewModel))
        }

        // Taps outside the dialog do not dismiss it.
        return alertDialog.create()
            .also { it.setCanceledOnTouchOutside(false) }
    }

    /**
     * A caller-side builder whose setters return this for chaining. Set buttons and onCancel
     * before create, because create captures them in observers.
     */
    class Manager(
        val tag: String,
        val title: String = "",
        val message: String = "",
        val cancelable: Boolean = true
    ) {
        var positiveButton: Pair<String, () -> Unit> = Pair("OK") { }
        /**
         * When this is null, create neither registers a negative-click observer nor passes a
         * negative label, so no negative button appears.
         */
        var negativeButton: Pair<String, () -> Unit>? = null
        var onCancel: () -> Unit = { }

        fun setPositiveButton(label: String, listener: () -> Unit): Manager {
            positiveButton = Pair(label, listener)
            return this
        }

        fun setCancelButton(listener: () -> Unit): Manager {
            negativeButton = Pair("キャンセル", listener)
            return this
        }

        fun create(activity: FragmentActivity) {
            val viewModel = ViewModelProvider(activity).get(tag, AlertDialogViewModel::class.java)
            viewModel.positiveClickEvent.observeEvent(activity) {
                positiveButton.second.invoke()
                viewModel.positiveClickEvent.l(null)
            }
            negativeButton?.let { button ->
                viewModel.negativeClickEvent.observeEvent(activity) {
                    button.second.invoke()
                    viewModel.negativeClickEvent.l(null)
                }
            }
            viewModel.cancelEvent.observeEvent(activity) {
                onCancel()
                viewModel.cancelEvent.l(null)
            }
            // Showing comes after the observers are registered, so the callbacks are in place
            // before any click can occur.
            newInstance(title, message, positiveButton.first, negativeButton?.first).show(activity, tag, cancelable)
        }
    }

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
        const val POSITIVE_BUTTON_LABEL = "positiveButtonLabel"
        const val NEGATIVE_BUTTON_LABEL = "negativeButtonLabel"
        const val NEUTRAL_BUTTON_LABEL = "neutralButtonLabel"

        private fun newInstance(title: String, message: String,
                                positiveButtonLabel: String, negativeButtonLabel: String?,
                                neutralButtonLabel: String? = null): AlertDialogFragmentX {
            return AlertDialogFragmentX().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(POSITIVE_BUTTON_LABEL, positiveButtonLabel)
                    // A null label is stored as null and read back as null, which the
                    // isNullOrEmpty check treats as no button.
                    putString(NEGATIVE_BUTTON_LABEL, negativeButtonLabel)
                    putString(NEUTRAL_BUTTON_LABEL, neutralButtonLabel)
                }
            }
        }
    }
}
