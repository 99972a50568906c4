/*
 * Asks the user about rating the app with three choices: yes, no and never show again. Each choice
 * is reported to a DialogListener that onAttach takes only from the host activity, throwing
 * ClassCastException otherwise. onCreateDialog puts a custom layout into the base dialog and makes
 * this fragment the click handler for its three buttons. onClick(View) maps each button to its
 * callback and dismisses the dialog held in the field, and cancelling counts as no.
 * onClick(DialogInterface, int) and onShow handle the standard positive, negative and neutral
 * dialog buttons.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentDialog;
import androidx.fragment.app.DialogFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;

/**
 * レビュー誘導ダイアログ用フラグメント
 */
public class ReviewPopupDialogFragment extends DialogFragment
	implements DialogInterface.OnClickListener, DialogInterface.OnShowListener, android.view.View.OnClickListener {

	/**
	 * リスナー
	 */
	public DialogListener listener;

	/**
	 * Yesボタン
	 */
	public Button yesButton;

	/**
	 * Noボタン
	 */
	public Button noButton;

	/**
	 * 今後表示しないボタン
	 */
	public Button noNaverShowButton;

	/**
	 * ダイアログ
	 */
	public ComponentDialog dialog;
	
	/**
	 * ダイアログ用リスナのインタフェース
	 */
	public static interface DialogListener {
		/**
		 * YESの場合の処理
		 */
		void onPositiveClick(String tag);

		/**
		 * NOの場合の処理
		 */
		void onNoClicked(String tag);

		/**
		 * 今後表示しないの場合の処理
		 */
		void onNoNaverShowClicked(String tag);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// 親アクティビティのリスナーを取得
		if (activity instanceof DialogListener) {
			this.listener = (DialogListener) activity;

		// 親アクティビティのリスナーも存在しない場合は例外送出
		} else {
			throw new ClassCastException(activity.toString() + " must implement DialogListener");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A back press is reported the same way as a tap on the no button.
		this.listener.onNoClicked(this.getTag());
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

        // Positive, negative and neutral map to yes, no and onNoNaverShowClicked.
        if(which == Dialog.BUTTON_POSITIVE){
        	this.listener.onPositiveClick(this.getTag());

        }else if(which == Dialog.BUTTON_NEGATIVE){
        	this.listener.onNoClicked(this.getTag());


        }else if(which == Dialog.BUTTON_NEUTRAL){
        	this.listener.onNoNaverShowClicked(this.getTag());
        }
	}

	@Override
	public void onClick(View v) {

		if(v.equals(yesButton)) {
			// If no app can open the link, an alert is shown through DialogUtil instead, and the
			// review dialog stays open with no callback.
			try {
				// LINKにアクセス
				Intent launchCustomTabs = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_url)));
				startActivity(launchCustomTabs);
				this.listener.onPositiveClick(this.getTag());
				dialog.dismiss();
			} catch (ActivityNotFoundException e) {
				// URLでLINKが開けない場合
				DialogUtil.showAlertDialog(getFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
			}
		}else if(v.equals(noButton)){
			this.listener.onNoClicked(this.getTag());
			dialog.dismiss();
		}else if(v.equals(noNaverShowButton)) {
			this.listener.onNoNaverShowClicked(this.getTag());
			dialog.dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (ComponentDialog) super.onCreateDialog(savedInstanceState);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The title feature is requested before setContentView below, because Android requires
		// window features to be set before content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_reviewpopupdialog, null, false);

		yesButton = (Button)rootView.findViewById(R.id.fragment_reviewpopupdialog_yes_button);
		yesButton.setOnClickListener(this);
		yesButton.setText(getString(R.string.label_fragment_reviewpopupdialog_yes_button));
		noButton = (Button)rootView.findViewById(R.id.fragment_reviewpopupdialog_no_button);
		noButton.setOnClickListener(this);
		noNaverShowButton = (Button)rootView.findViewById(R.id.fragment_reviewpopupdialog_no_navershow_button);
		noNaverShowButton.setOnClickListener(this);

		dialog.setContentView(rootView);
		dialog.setCanceledOnTouchOutside(false);

        return dialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		AlertDialog d = (AlertDialog) dialog;
		Button btn1 = d.getButton(Dialog.BUTTON_POSITIVE);
		Button btn2 = d.getButton(Dialog.BUTTON_NEGATIVE);
		Button btn3 = d.getButton(Dialog.BUTTON_NEUTRAL);

		// Gives all three buttons the tallest of their heights, so 96, 120 and 96 pixels all
		// become 120. It then re-adds them to their shared parent in positive, negative, neutral
		// order.
		int h = btn1.getHeight();
		h = Math.max(h, btn2.getHeight());
		h = Math.max(h, btn3.getHeight());

		btn1.setHeight(h);
		btn2.setHeight(h);
		btn3.setHeight(h);

		LinearLayout buttonLayout = (LinearLayout) btn1.getParent();
		buttonLayout.removeView(btn1);
		buttonLayout.removeView(btn2);
		buttonLayout.removeView(btn3);
		buttonLayout.addView(btn1);
		buttonLayout.addView(btn2);
		buttonLayout.addView(btn3);
	}
}
