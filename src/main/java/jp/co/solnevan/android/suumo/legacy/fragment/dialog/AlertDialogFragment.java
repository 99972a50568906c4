/*
 * Shows a one-button alert built from the title, message and button text that newInstance packs
 * into the arguments bundle, and reports the outcome to a listener. onAttach takes the listener
 * from the target fragment first and the host activity second. If neither implements
 * DialogListener it throws ClassCastException, so the later callbacks can use the listener without
 * a null check. A tap on the button calls onPositiveClick and a cancel calls onCancelled2, each
 * passing the fragment's tag so one listener can tell several dialogs apart.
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
 * アラートダイアログフラグメントクラス
 * <pre>
 * アラートダイアログを表示するクラス。
 * </pre>
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	/**
	 * リスナーインタフェース
	 */
	public interface DialogListener {
		/**
		 * OKボタン押下時の処理
		 *
		 * @param tag フラグメントタグ
		 */
		public void onPositiveClick(String tag);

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
	 * インスタンスを生成する。
	 *
	 * @param target ターゲットフラグメント
	 * @param title タイトル
	 * @param msg メッセージ
	 * @param positiveButtonText OKボタン文言
	 * @return フラグメントインスタンス
	 */
	public static AlertDialogFragment newInstance(Fragment target, String title, String msg, String positiveButtonText) {
		AlertDialogFragment fragment = new AlertDialogFragment();

		// パラメータをバンドルに詰める（title、msgもnullの可能性あり）
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("msg", msg);
		// A null button text falls back to "OK"; title and message are stored as given, even when
		// null.
		if (positiveButtonText == null) {
			args.putString("positiveButtonText", "OK");
		} else {
			args.putString("positiveButtonText", positiveButtonText);
		}
		fragment.setArguments(args);
		if (target != null) {
			fragment.setTargetFragment(target, 0);
		}
		return fragment;
	}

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
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button is wired, so any other button code is ignored.
		if (which == Dialog.BUTTON_POSITIVE) {
			this.listener.onPositiveClick(getTag());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();

		// ダイアログビルダを生成
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setTitle(args.getString("title"));
		dialog.setMessage(args.getString("msg"));
		dialog.setPositiveButton(args.getString("positiveButtonText"), this);
		Dialog rtn = dialog.create();
		// Outside taps no longer cancel the dialog; the back key still does, and that reaches
		// onCancel.
		rtn.setCanceledOnTouchOutside(false);
		return rtn;
	}

}
