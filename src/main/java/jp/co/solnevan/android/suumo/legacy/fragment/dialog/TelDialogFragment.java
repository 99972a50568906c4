/*
 * Shows a contact dialog with a title, company name, phone number, business hours and holiday,
 * plus a cancel and a call button. newInstance packs the values into arguments. onAttach picks the
 * listener from the target fragment first, then the activity, and leaves it null when neither
 * implements DialogListener. onCreateDialog builds a transparent window 85% of the screen wide and
 * fills the views according to displayType and freeFrag. The call button opens the dialer for
 * telNumber and reports onPositiveClick; if no app can dial, an alert is shown and this dialog
 * stays open.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 * 問い合わせダイアログFragment.
 */
public class TelDialogFragment extends DialogFragment implements View.OnClickListener, AlertDialogFragment.DialogListener {

	/** コールバックリスナー */
	public DialogListener listener;

	/** 電話番号 */
	public String telNumber;

    /**
     * ダイアログのリスナー.
     */
    public interface DialogListener {
        /**
         * ダイアログでの確定.
         * @param tag タグ名
         */
        void onPositiveClick(final String tag);
        /**
         * キャンセルされたとき.
         * @param tag タグ名
         */
        void onCancelled2(final String tag);
        /**
         * キャンセルボタンが押されたとき.
         * @param tag タグ名
         */
        void onClosed(final String tag);
    }

    /**
	 * Fragment生成時処理.
	 */
	@SuppressWarnings("unchecked")
	@Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // 常に親Fragmentの優先で使用する
        Fragment targetFragment = getTargetFragment();
        // Nothing is thrown when neither implements the interface; listener stays null, and each
        // callback site checks for that.
        if (targetFragment instanceof DialogListener) {
            listener = (DialogListener) targetFragment;
        } else if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        }
    }

	/**
     * @param freeFrag フリーダイアルがあるか否か
     * @param contactName 担当会社名
     * @param businessHours 営業時間
     * @param regularHoliday 定休日
     * @param displayType 出し分けパターン。
     */
    public static TelDialogFragment newInstance(final Fragment rawTargetFragment, final String telNumber, final boolean freeFrag, final String contactName, final String businessHours, final String regularHoliday, final int displayType) {
    	TelDialogFragment fragment = new TelDialogFragment();
        Bundle args = new Bundle();

        args.putString("telNumber", telNumber);
        args.putBoolean("freeFrag", freeFrag);
        args.putString("contactName", contactName);
        args.putString("businessHours", businessHours);
        args.putString("regularHoliday", regularHoliday);
        // displayType 2 and 3 select the alternate title strings, and 2 also switches to the
        // combined hours layout; any other value uses the default title and separate rows.
        args.putInt("displayType", displayType);
        fragment.setArguments(args);

        if (rawTargetFragment != null) {
	        fragment.setTargetFragment(rawTargetFragment, 0);
        }
        return fragment;
    }

    /**
     * Fragment生成.
     *
     * @param savedInstanceState savedInstanceState
     * @return Dialog  Dialog
     */
    @Override
	public final Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The window feature request that follows must come before setContentView, because
        // requesting it after content is added throws.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // タイトルを非表示に
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // マスクはFLAG_LAYOUT_IN_SCREENのみ
        dialog.getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.fragment_dialog_teldialog, null, false);

        dialog.setContentView(view);

        //背景を透明にする
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 横幅の設定
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Context context = getContext();
        // Example: a display 1080 pixels wide gives 918 pixels, and the cast drops any fraction.
        int width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.85);
        lp.width = width;
        dialog.getWindow().setAttributes(lp);

        // 外側をタッチしても閉じないようにする
        dialog.setCanceledOnTouchOutside(false);

        Bundle args = this.getArguments();

        //フリーダイアル有無による表記の変更
        TextView textView = (TextView) view.findViewById(R.id.fragment_dialog_teldialog_title_text);
        // freeFrag picks between the free-dial and the normal title in both branches. Example:
        // displayType 3 with freeFrag true shows the buy free title.
        if( 2 ==  args.getInt("displayType")
        		|| 3 ==  args.getInt("displayType")) {
        	if(args.getBoolean("freeFrag")) {
            	textView.setText(R.string.label_fragment_dialog_teldialog_buy_free_title);
            } else {
            	textView.setText(R.string.label_fragment_dialog_teldialog_buy_default_title);
            }
        } else {
        //デフォルト表記を設定
        	if(args.getBoolean("freeFrag")) {
            	textView.setText(R.string.label_fragment_dialog_teldialog_free_title);
            } else {
            	textView.setText(R.string.label_fragment_dialog_teldialog_default_title);
            }
        }

        //担当会社名
        textView = (TextView) view.findViewById(R.id.fragment_dialog_teldialog_company_name_text);
        textView.setText(StringUtil.defaultIfEmpty(args.getString("contactName"), ""));

        //電話番号
        TextView telNumberTextView = (TextView) view.findViewById(R.id.fragment_dialog_teldialog_tel_number_text);
        telNumberTextView.setText(StringUtil.defaultIfEmpty(args.getString("telNumber"), ""));
        // Kept in the field because onClick builds the dial intent from it later, when only this
        // fragment's state is at hand.
        this.telNumber = args.getString("telNumber");

        // textView still points to the company name view here, so the gravity change below centres
        // the company name.
        if(2 == args.getInt("displayType")) {
        	//担当会社名を中央寄せ
        	textView.setGravity(Gravity.CENTER_HORIZONTAL);

        	//まずは不要なレイアウトを非表示に
        	view.findViewById(R.id.fragment_dialog_teldialog_hours_layout).setVisibility(View.GONE);
        	view.findViewById(R.id.fragment_dialog_teldialog_holiday_layout).setVisibility(View.GONE);
        	//必要なレイアウトを表示
        	view.findViewById(R.id.fragment_dialog_teldialog_business_hours_and_regular_holiday_layout).setVisibility(View.VISIBLE);

        	// In this layout only businessHours is shown; regularHoliday is not displayed for
        	// displayType 2.
        	textView = (TextView)view.findViewById(R.id.fragment_dialog_teldialog_business_hours_and_regular_holiday_text);
        	SuumoViewUtil.setTextOrDash(textView, args.getString("businessHours"));

        } else {
            //営業時間
	        textView = (TextView) view.findViewById(R.id.fragment_dialog_teldialog_hours_text);
        	// Other displayTypes fill the separate hours and holiday rows.
        	SuumoViewUtil.setTextOrDash(textView, args.getString("businessHours"));
	        //定休日
	        textView = (TextView) view.findViewById(R.id.fragment_dialog_teldialog_holiday_text);
        	SuumoViewUtil.setTextOrDash(textView, args.getString("regularHoliday"));
        }

        // Buttons are added cancel first, then call; onClick tells them apart by the closeTag and
        // telTag tags.
        ButtonsView btnsView = (ButtonsView) view.findViewById(R.id.fragment_dialog_teldialog_buttonsview);
        //キャンセルボタン
        btnsView.addButtonFromResourceNoWeight(R.string.label_common_cancel_button, 4, ButtonsView.Tag.closeTag, this);
        //通話ボタン
        btnsView.addButtonFromResourceNoWeight(R.string.label_fragment_dialog_teldialog_call_button, 2, ButtonsView.Tag.telTag, this);


        return dialog;
    }

    @Override
    public final void onClick(final View view) {
        if (ButtonsView.Tag.telTag.equals(view.getTag())) {
        	//通話ボタンの場合
        	if (listener != null) {
        		// Reached only when a listener is set; without one, a call tap does nothing and
        		// the dialog stays open. startActivity throws before the callback when no app
        		// handles the dial intent, so onPositiveClick and dismiss run only after a
        		// successful launch.
        		try {
        			startActivity(IntentUtil.createDialIntent(telNumber));
        			listener.onPositiveClick(getTag());
        			// ダイアログを閉じる
        			dismiss();
        		} catch (ActivityNotFoundException e) {
        			// 該当アプリがなければアラート通知
        			DialogUtil.showAlertDialog(
        					this.getFragmentManager(),
        					this,
        					"alert",
        					"",
        					getString(R.string.label_common_app_not_found_dialog_body));
        		}
        	}
        } else if (ButtonsView.Tag.closeTag.equals(view.getTag())) {
        	//キャンセルボタンの場合
            // コールバック
            if (listener != null) {
            	// dismiss below runs even when there is no listener, unlike in the call path.
            	listener.onClosed(getTag());
            }

            // ダイアログを閉じる
            dismiss();
        }
    }

    @Override
	public final void onCancel(final DialogInterface dialog) {
        // A cancel, such as the back key, goes to onCancelled2, separate from onClosed for the
        // cancel button.
        if (listener != null) {
        	listener.onCancelled2(getTag());
        }
    }

	/**
	 * This method and onCancelled2 below fulfil AlertDialogFragment.DialogListener for the alert
	 * to which this fragment passes itself when dialing fails. Both do nothing, so closing that
	 * alert leaves this dialog open.
	 */
	@Override
	public final void onPositiveClick(final String tag) {
		// アラートのOKボタンの場合
		// 何もしない
	}

	@Override
	public final void onCancelled2(final String tag) {
		// 何もしない
	}

    public static class Pattern {}
}
