/*
 * Shows a spinning progress dialog, and when the user cancels it the listener receives
 * onCancelled2 with the fragment tag. onAttach requires that listener from the target fragment or
 * the activity and throws ClassCastException otherwise. onCreate retains the instance across
 * configuration changes. onCreateDialog picks one of two looks depending on whether the "msg"
 * argument has text.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.StringUtil;

/**
 * プログレスダイアログフラグメントクラス
 * <pre>
 * プログレスダイアログを表示するクラス。
 * </pre>
 */
public class ProgressDialogFragment extends DialogFragment {
    
    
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
		Dialog dialog;

		// メッセージがnull、または空文字の場合
		if (StringUtil.isBlank(args.getString("msg"))) {
			// デザイン用のダイアログを生成
			dialog = new Dialog(getActivity());
			// A blank or null message uses the custom layout. The title bar is removed before the
			// content is set, because window features must be requested first, and the window
			// background is made transparent so only the layout's own drawing shows.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.fragment_dialog_progressdialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
			dialog.setCanceledOnTouchOutside(false);
		} else {
			// ダイアログ自身を生成
			ProgressDialog progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(args.getString("msg"));
			// With a message, the standard ProgressDialog spins without a progress value; outside
			// taps are ignored in both branches.
			progressDialog.setIndeterminate(true);
			progressDialog.setCanceledOnTouchOutside(false);
			dialog = progressDialog;
		}
		return dialog;
	}
}
