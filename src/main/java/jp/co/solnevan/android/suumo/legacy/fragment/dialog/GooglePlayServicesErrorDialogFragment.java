/*
 * Wraps the Google Play services error dialog for a given error code in a DialogFragment.
 * newInstance stores the error and request codes in the arguments, and onCreateDialog reads them
 * back. Unlike the other dialogs here, the listener is optional. onAttach leaves it null when
 * neither the target fragment nor the activity implements DialogListener, and onCancel checks for
 * that before calling onCancelled.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Google Play servicesのエラーダイアログを表示するクラス。
 */
public class GooglePlayServicesErrorDialogFragment extends DialogFragment {

	/**
	 * リスナーのインタフェース。
	 */
	public static interface DialogListener {
		void onCancelled();
	}
	
	/**
	 * リスナー。
	 */
	public DialogListener listener;

	/**
	 * インスタンスを生成する。
	 * @param target ターゲットフラグメント
	 * @param errorCode エラーコード
	 * @param requestCode リクエストコード
	 * @return フラグメントインスタンス
	 */
	public static GooglePlayServicesErrorDialogFragment newInstance(Fragment target, int errorCode, int requestCode) {
		Bundle args = new Bundle();
		args.putInt("errorCode", errorCode);
		args.putInt("requestCode", requestCode);
		GooglePlayServicesErrorDialogFragment instance = new GooglePlayServicesErrorDialogFragment();
		instance.setArguments(args);
		if (target != null) {
			instance.setTargetFragment(target, 0);
		}
		return instance;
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
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// リスナーが設定されている場合はリスナーを呼び出す
		if (listener != null) {
			listener.onCancelled();
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // ダイアログを生成する
		Dialog rtn = GooglePlayServicesUtil.getErrorDialog(args.getInt("errorCode"), getActivity(), args.getInt("requestCode"));
		// Outside taps are ignored, so only the back key cancels it.
		rtn.setCanceledOnTouchOutside(false);
		return rtn;
	}

}
