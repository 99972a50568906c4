/*
 * Shows an info-icon alert with a title, a message and one positive button, and reports
 * confirmation or cancellation to a listener. onAttach picks the listener from the target fragment
 * first, then the activity, and otherwise throws ClassCastException. onCreateDialog reads the
 * arguments under "title", "msg" and "positiveButtonText", so these must be set before the dialog
 * is shown. The positive button calls onConfirmed, and a cancel calls onConditionDismissed.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * タイトル・メッセージ・確定ボタンを持つダイアログ.<br>
 * 
 */
public class SingleConditionDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	
    public DialogListener listener;

    /**
     * ダイアログのリスナー.
     */
    public interface DialogListener {
    	/**
    	 * ダイアログでの確定.
    	 */
        void onConfirmed();
        /**
         * ダイアログが閉じたとき.
         */
        void onConditionDismissed();
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DialogListener) {
            listener = (DialogListener) targetFragment;
        } else if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement DialogListener");
        }
    }
    
    @Override
	public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this fragment instance across configuration changes; onAttach runs again for each
        // new activity and resets listener.
        setRetainInstance(true);
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
    	listener.onConditionDismissed();
    }

    @Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Bundle args = this.getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(args.getString("title"));
        builder.setMessage(args.getString("msg"));
        builder.setPositiveButton(args.getString("positiveButtonText"), this);

        Dialog dialog = builder.create();

        // 外側をタッチしても閉じないようにする
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Only BUTTON_POSITIVE reaches the listener. No other buttons are added, and any other
		// value is ignored.
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:
			//ダイアログのOKボタン
			listener.onConfirmed();
			break;
		default:
			break;
		}
	}
}
