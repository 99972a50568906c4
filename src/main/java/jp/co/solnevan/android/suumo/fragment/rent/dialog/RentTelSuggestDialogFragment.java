/*
 * Shows a call-suggestion dialog with optional title and body text, company details, a call
 * button, an optional MY list button and a close button. When the TelInfo carries a call-history
 * request dto or has mylistEnabled set, a call tap first shows a "progress" dialog and runs a
 * CallTask. CallTaskListener then clears the task, closes the progress dialog and starts the call.
 * Otherwise the call starts at once. Call, close and cancel events go to the ActionListener with
 * the fragment's tag, and the listener is also asked whether the listing is in the MY list.
 * onDestroyView cancels a task that is still pending.
 */
package jp.co.solnevan.android.suumo.fragment.rent.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import compat.ColorCompat;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.request.CallCrayonPublishRequestDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import dialogs.BusStopSelectListener;

import helper.CallTask;
import helper.DialogHelper;
import helper.MylistHelper;
import helper.ToastHelper;

import util.DimensionUtil;
import util.StringUtil;

/**
 * 賃貸詳細画面電話サジェストダイアログフラグメント
 */
public class RentTelSuggestDialogFragment extends DialogFragment implements View.OnClickListener, BusStopSelectListener.ConfirmDialogListener {

    /**
     * 引数クラス
     */
    public static class TelInfo implements Parcelable {
        /** お問い合わせ先会社名 */
        public String companyName;
        /** 電話番号 */
        public String telNumber;
        /** 営業時間 */
        public String businessHours;
        /** 定休日 */
        public String regularHoliday;
        /** 無料ダイアルフラグ */
        public boolean free;
        /** 発信履歴dto */
        public CallCrayonPublishRequestDto callCrayonRequest;
        /** 発信URL */
        public String callPublishUrl;
        /** ボタン上部タイトル */
        public String title;
        /** ボタン上部本文 */
        public String body;
        /** MYリスト追加設定有無 */
        public boolean mylistEnabled = false;

        /**
         * Defaults: both flags are false, and all references are null until the caller sets them.
         */
        public TelInfo() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.companyName);
            dest.writeString(this.telNumber);
            dest.writeString(this.businessHours);
            dest.writeString(this.regularHoliday);
            // Booleans are sent as 1/0 bytes and read back as nonzero-means-true.
            dest.writeByte(this.free ? (byte) 1 : (byte) 0);
            // writeParcelable accepts null, so a TelInfo without a dto still round-trips. The
            // reader passes the dto's class loader so the nested object can be rebuilt.
            dest.writeParcelable(this.callCrayonRequest, flags);
            dest.writeString(this.callPublishUrl);
            dest.writeString(this.title);
            dest.writeString(this.body);
            dest.writeByte(this.mylistEnabled ? (byte) 1 : (byte) 0);
        }

        /**
         * The read order mirrors writeToParcel field by field; changing one side without the other
         * corrupts every later field.
         */
        public TelInfo(Parcel in) {
            this.companyName = in.readString();
            this.telNumber = in.readString();
            this.businessHours = in.readString();
            this.regularHoliday = in.readString();
            this.free = in.readByte() != 0;
            // Yields null when null was written, which sends a call tap down the URL path in
            // onClick, or the direct path when mylistEnabled is also false.
            this.callCrayonRequest = in.readParcelable(CallCrayonPublishRequestDto.class.getClassLoader());
            this.callPublishUrl = in.readString();
            this.title = in.readString();
            this.body = in.readString();
            this.mylistEnabled = in.readByte() != 0;
        }

        /**
         * Required so getParcelable on the arguments Bundle can rebuild TelInfo.
         */
        public static final Creator<TelInfo> CREATOR = new Creator<TelInfo>() {
            @Override
            public TelInfo createFromParcel(Parcel source) {
                return new TelInfo(source);
            }

            @Override
            public TelInfo[] newArray(int size) {
                return new TelInfo[size];
            }
        };
    }
    /**
     * インターフェース
     */
    /**
     * 賃貸詳細画面電話ダイアログアクションリスナーインタフェース
     */
    public interface ActionListener {
        /**
         * 電話発信した際のイベント
         * @param tag Fragmentタグ
         */
        void onTelCalled(String tag);
        /**
         * 閉じるボタン押下
         * @param tag Fragmentタグ
         */
        void onCloseRequested(String tag);

        /**
         * 電話キャンセル
         * @param tag Fragmentタグ
         */
        void onCallCancelled(String tag);

        /**
         * MYリスト追加済みか判定する
         * @param tag Fragmentタグ
         */
        boolean isInMylist(String tag);

    }
    /**
     * メンバ変数
     */
    /** コールバック用リスナー */
    public ActionListener listener;

    /** 呼び出し先情報 */
    public TelInfo telInfo;

    /** 発信タスク */
    public CallTask callTask;
    /** Context */
    public Context context;
    /** MYリスト追加ボタンのTextView */
    public TextView mylistTextView;
    /**
     * メソッド
     */
    /**
     * フラグメント作成
     * @param info 電話情報
     * @param isEnabledMylistButton MylistButtonの有効フラグ。true:有効　false:無効
     * @return フラグメント
     */
    public static RentTelSuggestDialogFragment newInstance(TelInfo info, boolean isEnabledMylistButton) {
        RentTelSuggestDialogFragment fragment = new RentTelSuggestDialogFragment();

        // 引数の設定
        Bundle args = new Bundle();
        // Both this key and "keyIsEnabledMylistButton" are read back in onCreateDialog.
        args.putParcelable(RentTelSuggestDialogFragment.class.getCanonicalName(), info);
        // MYリストboolean引数追加
        args.putBoolean("keyIsEnabledMylistButton", isEnabledMylistButton);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * リスナーをセットする。
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // リスナーをセットする。Fragmentの方優先
        Fragment fragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        // The target fragment takes priority over the activity, and a null listener silences all
        // four callbacks.
        if(fragment instanceof ActionListener) {
            this.listener = (ActionListener) fragment;
        } else if (activity instanceof ActionListener) {
            this.listener = (ActionListener) activity;
        }
        // The context is stored here because onCreateDialog passes it to MylistHelper.find.
        this.context = context;
    }

    /**
     * キャンセル時にリスナーへ通知する。
     *
     * @param dialog 対象Dialog
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        // DialogFragment calls this on back press or an outside touch, which is enabled in
        // onCreateDialog. A plain dismiss() from the buttons does not trigger it, so cancel and
        // close are reported separately.
        if (listener != null) {
            listener.onCallCancelled(getTag());
        }
    }

    /**
     * クリックイベント
     */
    @Override
    public final void onClick(View v) {
        // 「電話をする」ボタン押下
        if(ButtonsView.ButtonTags.telTag.equals(v.getTag())) {
            // Either condition routes the call through CallTask. When a dto is present it takes
            // precedence over the URL; for example, a null dto with mylistEnabled true sends
            // callPublishUrl instead.
            if (telInfo.callCrayonRequest != null || telInfo.mylistEnabled) {
                // 発信履歴対象部屋のタップ時
                if (callTask == null) {
                    // プログレス表示
                    DialogHelper.showProgress(getActivity().getSupportFragmentManager(), this, "progress", null, false);
                    // A non-null callTask blocks a second tap from starting another request until
                    // CallTaskListener clears the field in onComplete or onCancel.
                    callTask = new CallTask();
                    // Only one of the dto and the URL is passed; the other argument is null.
                    if (telInfo.callCrayonRequest != null) {
                        // 発信履歴dtoでリクエスト
                        callTask.execute(getContext(), telInfo.telNumber, new CallTaskListener(), telInfo.callCrayonRequest, null);
                    } else {
                        // 発信URLでリクエスト
                        callTask.execute(getContext(), telInfo.telNumber, new CallTaskListener(), null, telInfo.callPublishUrl);
                    }
                }
            } else {
                // リスナー
                if (listener != null) {
                    // Direct path: no task is run, and failure handling matches onComplete, where
                    // the alert stays over this still-open dialog.
                    try {
                        // 電話を発信（電話アプリ起動）
                        startActivity(androidx.appcompat.widget.i_2.y(telInfo.telNumber));
                        listener.onTelCalled(getTag());
                        dismiss();
                    } catch (ActivityNotFoundException e) {
                        // アプリが存在しない場合はダイアログ表示する
                        DialogHelper.showAlert(getActivity().getSupportFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
                    }
                }
            }
            // 閉じるボタン押下
        } else if(ButtonsView.ButtonTags.closeTag.equals(v.getTag())) {
            // リスナー
            if (listener != null) {
                // The listener is told before dismiss(), while getTag() still refers to this
                // dialog.
                listener.onCloseRequested(getTag());
            }
            dismiss();
        } else if(v.getId() == R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview) {
            // MYリストへ追加ボタン押下
            if (listener != null && listener.isInMylist(getTag())) {
                // MYリストに登録済みの場合
                mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_on, 0, 0, 0);
                // This branch only calls isInMylist and redraws the text view. mylistTextView is
                // assigned in onCreateDialog in the same branch that registers this click, so it
                // is set whenever the tap can reach here.
                mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_added_mylist_break_line);
                mylistTextView.setTextColor(ColorCompat.getColor(getContext(), R.color.activityx_rentpropertydetail_firstview_exist_mylist));
            } else {
                // 未登録の場合
                mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_off, 0, 0, 0);
                // Restores the not-added look used at creation: heart-off icon, add label and dark
                // gray text. The same look is shown when no listener exists.
                mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_add_mylist_break_line);
                mylistTextView.setTextColor(ColorCompat.getColor(getContext(), R.color.dark_gray));
            }
        }
    }

    /**
     * ダイアログフラグメントを作成する。
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The progress dialog restored after re-creation has no task left to close it.
        if (savedInstanceState != null) {
            // Uses the same "progress" tag that onClick shows and CallTaskListener closes.
            DialogHelper.dismiss(getActivity().getSupportFragmentManager(), "progress");
        }

        // 引数の取得
        Bundle arguments = getArguments();
        telInfo = arguments.getParcelable(RentTelSuggestDialogFragment.class.getCanonicalName());

        boolean addMyListEnabled = false;
        // The MY list button needs both the caller's flag and a null result from MylistHelper.find
        // for callPublishUrl. For example, a true flag with an existing entry still hides the
        // button.
        if (arguments.getBoolean("keyIsEnabledMylistButton", false)) {
            // MYリストに未登録の場合のみ追加ボタンを表示する
            addMyListEnabled = MylistHelper.find(context, 1, telInfo.callPublishUrl) == null;
        }

        // カスタムViewを設定します。
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_rent_dialog_renttelsuggestdialog, null, false);
        dialog.setContentView(contentView);
        // With outside touches cancelling, a tap beyond the window reaches onCancel and reports
        // onCallCancelled.
        dialog.setCanceledOnTouchOutside(true);
        // 縦幅自動、横幅は画面幅から20dp引いた値
        int width = DimensionUtil.getScreenWidth(getContext()) - DimensionUtil.dpToPx(getContext(), 20);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Title and body replace the layout text only when non-empty; otherwise the layout's own
        // text stays.
        if (StringUtil.isNotEmpty(telInfo.title)) {
            ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_title_textview)).setText(telInfo.title);
        }
        if (StringUtil.isNotEmpty(telInfo.body) ) {
            ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_body_textview)).setText(telInfo.body);
        }

        // 会社名を設定
        ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_company_name_textview)).setText(telInfo.companyName);
        // 営業時間を設定
        ToastHelper.setText((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_hours_textview), telInfo.businessHours);
        // 定休日を設定
        ToastHelper.setText((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_holiday_textview), telInfo.regularHoliday);

        // MYリスト追加ボタンを表示する場合
        if (addMyListEnabled) {
            // 電話ボタンのテキストサイズ設定
            TextView sampleTelTextView = (TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_textview);
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            sampleTelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fragment_rent_dialog_renttelsuggestdialog_tel_text_size));
            // 電話ボタンのテキスト設定(改行あり)
            if (telInfo.free) {
                // The free flag picks between the two line-broken labels that fit beside the MY
                // list button.
                sampleTelTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_free_break_line);
            } else {
                sampleTelTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_break_line);
            }
            // 発信ボタン設定
            View telButtonLayout = contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_layout);
            // The plain layout gets the same telTag that onClick compares, so it acts like a
            // ButtonsView call button.
            telButtonLayout.setTag(ButtonsView.ButtonTags.telTag);
            telButtonLayout.setOnClickListener(this);
            // MYリスト追加ボタン表示
            View mylistButtonLayout = contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview);
            mylistButtonLayout.setVisibility(View.VISIBLE);
            // MYリストテキスト設定(非追加用テキスト　改行あり)
            mylistTextView = (TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_textview);
            // Starts in the not-added state, because this button appears only when find returned
            // no entry.
            mylistTextView.setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_add_mylist_break_line);
            // MYリストテキストサイズ設定
            mylistTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fragment_rent_dialog_renttelsuggestdialog_add_mylist_text_size));
            // 非追加状態のアイコン
            mylistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_rent_mylist_icn_heart_off, 0, 0, 0);
            // MYリストのテキストカラー設定
            mylistTextView.setTextColor(ColorCompat.getColor(getContext(), R.color.dark_gray));
            // MYリストボタンクリックリスナー設定
            contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview).setOnClickListener(this);
        } else {
            // MYリスト追加ボタンを表示しない場合
            if (telInfo.free) {
                ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_textview)).setText(R.string.label_fragment_rent_dialog_renttelsuggestdialog_tel_button_free);
            }
            // 発信ボタン設定
            View telButtonLayout = contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_tel_layout);
            // Without the MY list button, a paid number keeps the call label from the layout; only
            // a free one is relabelled above.
            telButtonLayout.setTag(ButtonsView.ButtonTags.telTag);
            telButtonLayout.setOnClickListener(this);
            // MYリスト追加ボタン不要なので非表示設定
            View mylistButtonLayout = contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_mylist_buttonview);
            // GONE also removes the button's space from the layout, and no click listener is
            // attached to it.
            mylistButtonLayout.setVisibility(View.GONE);
        }

        // 閉じるボタン
        ((ButtonsView) contentView.findViewById(R.id.fragment_rent_dialog_renttelsuggestdialog_close_buttonsview)).addButtonFromResourceWithDefaultWeight(R.string.label_fragment_rent_dialog_renttelsuggestdialog_close_button, 4, ButtonsView.ButtonTags.closeTag, this);

        // The close button uses weight 4 and the closeTag that onClick matches.
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Asks a pending task to stop when the view goes away.
        if (callTask != null) {
            // タスククリア
            callTask.cancel();
        }
    }

    /**
     * 確認ダイアログのイベントコールバックです。
     *
     * @param tag Dialog Tag
     */
    @Override
    public final void onConfirmed(String tag) {
        // DoNoThing
    }

    /**
     * 発信タスクのコールバック用リスナー実装
     */
    public final class CallTaskListener implements CallTask.Callback {
        /**
         * 発信準備完了
         *
         * @param tel 電話番号
         */
        @Override
        public final void onComplete(String tel) {
            // タスククリア
            RentTelSuggestDialogFragment.this.callTask = null;
            // プログレスダイアログクローズ
            DialogHelper.dismiss(getActivity().getSupportFragmentManager(), "progress");
            // リスナー
            if (listener != null) {
                // The progress dialog is closed before this point, so an alert from a failed start
                // is not left under a spinner.
                try {
                    // 電話を発信（電話アプリ起動）
                    startActivity(androidx.appcompat.widget.i_2.y(tel));
                    // Reported only after startActivity returns without throwing.
                    listener.onTelCalled(getTag());
                    // The dialog closes only on success; after a failure it remains under the
                    // alert.
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    // アプリが存在しない場合はダイアログ表示する
                    DialogHelper.showAlert(getActivity().getSupportFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
                }
            }
        }

        /**
         * タスクがキャンセルされた場合はタスクを開放する。
         */
        @Override
        public final void onCancel() {
            // タスククリア
            RentTelSuggestDialogFragment.this.callTask = null;
        }
    }
}
