/*
 * Shows a horizontal determinate progress dialog whose message and maximum come from the "msg" and
 * "size" arguments the caller supplies. The fragment is retained across configuration changes.
 * onSaveInstanceState records the shown message and progress so that onGetLayoutInflater can put
 * them back on the rebuilt dialog. Cancelling calls onCancelled2 with the fragment tag, on a
 * listener that onAttach requires from the target fragment or the activity.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * 水平プログレスバー書きダイアログフラグメントクラス
 * <pre>
 * 水平プログレスバー書きのダイアログを表示するクラス。
 * </pre>
 */
public class HorizontalProgressDialogFragment extends DialogFragment {
    
    
	/**
	 * リスナーインタフェース
	 */
	public interface DialogListener {
		/**
		 * キャンセル時の処理
		 *
		 * @param tag フラグメントタグ
		 */
		public void onCancelled2(String tag);
	}
	
	/**
	 * リスナー
	 */
	public DialogListener listener;

	/**
	 * Set to true once onCreateDialog has built the dialog; it stays false until then.
	 */
	public boolean dialogCreated = false;

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// 自身のターゲットフラグメントのリスナーを取得
		Fragment target = getTargetFragment();
		if (target instanceof DialogListener) {
			this.listener = (DialogListener) target;

		// ターゲットフラグメントにリスナーが存在しない場合、親アクティビティのリスナーを取得
		} else if (activity instanceof DialogListener) {
			this.listener = (DialogListener) activity;

		// 親アクティビティのリスナーも存在しない場合は例外送出
		} else {
			throw new ClassCastException(activity.toString() + " must implement DialogListener");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// キャンセル時の処理
		this.listener.onCancelled2(getTag());
	}

	 @Override
    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setRetainInstance(true);
	 } 
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();

		// ダイアログ自身を生成
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(args.getString("msg"));
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.incrementSecondaryProgressBy(0);
		dialog.incrementProgressBy(0);
		// The maximum comes from the int "size" argument; if that entry is absent it reads as 0.
		dialog.setMax(args.getInt("size"));
		
		// すでにonCreateDialog()が呼ばれたことを記憶
		this.dialogCreated = true;
		return dialog;
	}
	@Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // super has already built the dialog by this point. Restoring only when a saved bundle
        // exists puts back the last message and progress, which would otherwise reset to the "msg"
        // argument and 0. A missing "progresss" entry also yields 0.
        if (getDialog() != null && savedInstanceState != null) {
            ProgressDialog mProgressDialog = (ProgressDialog) getDialog();
            // 保存されたデータを復元する
            mProgressDialog.setMessage(savedInstanceState.getString("msg"));
            mProgressDialog.setProgress(savedInstanceState.getInt("progresss",0));
        }

        return layoutInflater;
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the message from the dialog's own message TextView, so text changed after creation
        // is kept. Any failure, such as having no dialog yet, just skips saving.
        try {
        	outState.putString("msg", ((TextView)getDialog().findViewById(android.R.id.message)).getText().toString());
			outState.putInt("progresss", ((ProgressDialog)getDialog()).getProgress());
        } catch(Exception e) {
            // 例外は無視する
        }
	}
}
