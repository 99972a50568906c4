/*
 * Shows a two-button confirm dialog and reports positive, negative and cancel to whoever opened
 * it. Each callback passes the fragment's tag, so one listener can tell several dialogs apart.
 * newInstance stores the texts in the arguments Bundle, and onCreateDialog reads them back.
 * onAttach picks the listener from the target fragment first, then from the host activity.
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
 * 確認ダイアログフラグメントクラス
 * <pre>
 * 肯定・否定の2ボタンを持つ確認(Yes/No)ダイアログを表示するクラス。
 * </pre>
 */
public class ConfirmDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	/**
	 * リスナーインタフェース
	 */
	public interface DialogListener {
		/**
		 * 肯定ボタン押下時の処理
		 *
		 * @param tag フラグメントタグ
		 */
		public void onDialogPositive(String tag);

		/**
		 * 否定ボタン押下時の処理
		 *
		 * @param tag フラグメントタグ
		 */
		public void onDialogNegative(String tag);

		/**
		 * キャンセル時の処理
		 *
		 * @param tag フラグメントタグ
		 */
		public void onDialogCancel(String tag);
	}

	/**
	 * リスナー
	 */
	public DialogListener listener;

	/**
	 * インスタンスを生成する。
	 *
	 * @param target ターゲットフラグメント（null可）
	 * @param title タイトル
	 * @param msg メッセージ
	 * @param positiveButtonText 肯定ボタン文言（nullは"OK"）
	 * @param negativeButtonText 否定ボタン文言（nullは"キャンセル"）
	 * @return フラグメントインスタンス
	 */
	public static ConfirmDialogFragment newInstance(Fragment target, String title, String msg,
			String positiveButtonText, String negativeButtonText) {
		ConfirmDialogFragment fragment = new ConfirmDialogFragment();

		// The texts go into the arguments, not fields, so they are still there when the framework
		// recreates the fragment. Null button texts are replaced here, so onCreateDialog never
		// gets null for a button.
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("msg", msg);
		args.putString("positiveButtonText", positiveButtonText == null ? "OK" : positiveButtonText);
		args.putString("negativeButtonText", negativeButtonText == null ? "キャンセル" : negativeButtonText);
		fragment.setArguments(args);
		if (target != null) {
			// The request code is never read back; callbacks tell dialogs apart by tag instead.
			fragment.setTargetFragment(target, 0);
		}
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// 自身のターゲットフラグメントのリスナーを取得
		Fragment target = getTargetFragment();
		// The target fragment wins over the activity. If neither implements DialogListener,
		// attaching fails at once rather than at the first button press.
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
		this.listener.onDialogCancel(getTag());
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the two buttons set in onCreateDialog reach here; any other which value is ignored.
		if (which == Dialog.BUTTON_POSITIVE) {
			this.listener.onDialogPositive(getTag());
		} else if (which == Dialog.BUTTON_NEGATIVE) {
			this.listener.onDialogNegative(getTag());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();

		// ダイアログビルダを生成
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(args.getString("title"));
		dialog.setMessage(args.getString("msg"));
		dialog.setPositiveButton(args.getString("positiveButtonText"), this);
		dialog.setNegativeButton(args.getString("negativeButtonText"), this);
		Dialog rtn = dialog.create();
		// A touch outside no longer dismisses the dialog, but back still cancels it, which goes
		// through onCancel to onDialogCancel.
		rtn.setCanceledOnTouchOutside(false);
		return rtn;
	}

}
