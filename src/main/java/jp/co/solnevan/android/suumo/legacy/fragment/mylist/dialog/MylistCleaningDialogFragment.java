/*
 * Shows a three-button AlertDialog and passes each button press and each cancel to a
 * DialogListener, along with this fragment's tag so one listener can tell its dialogs apart.
 * onAttach picks the listener and onCreateDialog builds the dialog with this fragment as the click
 * handler for all three buttons. onStart then adjusts the button row once the dialog's views
 * exist.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.mylist.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import jp.co.solnevan.android.suumo.R;

public class MylistCleaningDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Set in onAttach; every callback below dereferences it, so none of them may run before
     * attach.
     */
    public DialogListener listener;

    public interface DialogListener {
        void onNeutralClicked(String dialogTag);

        void onPositiveClicked(String dialogTag);

        void onNegativeClicked(String dialogTag);

        void onCancelled2(String dialogTag);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A target fragment that implements the listener takes priority over the host context.
        // Only when it does not must the context implement the listener, otherwise attaching fails
        // with ClassCastException.
        Fragment targetFragment = this.getTargetFragment();
        if (targetFragment instanceof DialogListener) {
            this.listener = ((DialogListener) targetFragment);
            return;
        }
        if (!(context instanceof DialogListener)) {
            throw new ClassCastException(context.toString() + " must implement DialogListener");
        }
        this.listener = (DialogListener) context;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.listener.onCancelled2(getTag());
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other value is ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.listener.onPositiveClicked(getTag());
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            this.listener.onNeutralClicked(getTag());
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            this.listener.onNegativeClicked(getTag());
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.label_fragment_mylist_dialog_mylistcleaningdialog_body, 50));
        builder.setPositiveButton(R.string.label_fragment_mylist_dialog_mylistcleaningdialog_yes_button, this);
        builder.setNeutralButton(R.string.label_fragment_mylist_dialog_mylistcleaningdialog_confirm_button, this);
        builder.setNegativeButton(R.string.label_fragment_mylist_dialog_mylistcleaningdialog_no_button, this);
        Dialog dialog = builder.create();
        // Touches outside the dialog do not cancel it, so onCancel fires only through other cancel
        // paths.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // -3 is AlertDialog's neutral button id. The buttons exist only after the dialog is shown,
        // which is why this runs in onStart after super.onStart().
        Button neutralButton = ((AlertDialog) getDialog()).getButton(-3);
        // ボタン要素を縦センターに
        View buttonParent = (View) neutralButton.getParent();
        LinearLayout buttonLayout;
        // If the button row is not a LinearLayout, the layout is left as it is.
        if (buttonParent instanceof LinearLayout) {
            buttonLayout = (LinearLayout) buttonParent;
            buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
    }
}
