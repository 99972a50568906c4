/*
 * Shows a phone contact dialog with a title, company name, business hours, regular holiday and
 * number, plus a call button and a close button. newInstance stores a TelInfo in the arguments,
 * and onCreateDialog reads it back and fills the views, using the free flag to choose the title
 * and the call-button label. A tap on the call button passes the activity built by i_2.y from the
 * number to startActivity, reports the fragment's tag to the CallListener and dismisses. If no app
 * handles it, an alert is shown instead. onAttach resolves the CallListener from the target
 * fragment first, then the activity.
 */
package jp.co.solnevan.android.suumo.fragment.rent.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.i_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import dialogs.ActionDialogHost;

import helper.DialogHelper;
import helper.ToastHelper;

import util.DimensionUtil;

/**
 * 賃貸詳細画面電話ダイアログフラグメント
 *
 */
public class RentTelDialogFragment extends DialogFragment implements View.OnClickListener, ActionDialogHost.ActionDialogListener {
    /** 呼び出し先情報 */
    public TelInfo telInfo;

    /** コールバック用リスナー */
    public CallListener listener;

    /**
     * クラス定義
     */
    /**
     * 引数クラス
     */
    public static class TelInfo implements Parcelable {
        /** 電話番号 */
        public String telNumber;
        /** 無料ダイアルフラグ */
        public boolean free;
        /** お問い合わせ先会社名 */
        public String companyName;
        /** 営業時間 */
        public String businessHours;
        /** 定休日 */
        public String regularHoliday;

        /**
         * The no-argument constructor lets callers fill the public fields directly before passing
         * the object to newInstance.
         */
        public TelInfo() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.telNumber);
            // Parcel has no boolean writer here, so the flag travels as byte 1 or 0. The reader
            // treats any nonzero value as true.
            dest.writeByte(this.free ? (byte) 1 : (byte) 0);
            dest.writeString(this.companyName);
            dest.writeString(this.businessHours);
            dest.writeString(this.regularHoliday);
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them; the two sides must change
         * together.
         */
        public TelInfo(Parcel in) {
            this.telNumber = in.readString();
            this.free = in.readByte() != 0;
            this.companyName = in.readString();
            this.businessHours = in.readString();
            this.regularHoliday = in.readString();
        }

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
     * リクエストクラス
     */
    public static final class TelRequest {
        /** 呼び出し先情報 */
        public TelInfo info;
        /** 呼び出し元タグ */
        public String tag;

        public TelRequest(TelInfo info, String tag) {
            this.info = info;
            this.tag = tag;
        }
    }

    /**
     * 電話発信イベントリスナーインタフェース
     */
    public interface CallListener {
        /**
         * 電話発信した際のイベント
         * @param tag Fragmentタグ
         */
        void onTelCalled(String tag);
    }

    /**
     * フラグメント作成
     *
     * @param info 電話情報
     * @return フラグメント
     */
    public static RentTelDialogFragment newInstance(TelInfo info) {
        RentTelDialogFragment fragment = new RentTelDialogFragment();

        // 引数の設定
        Bundle args = new Bundle();
        // This key must match the lookup in onCreateDialog.
        args.putParcelable(RentTelDialogFragment.class.getCanonicalName(), info);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * リスナーをセットします。
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // リスナーをセットする。Fragmentの方優先
        Fragment fragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        // If the target fragment and the activity both implement CallListener, the fragment wins.
        // If neither does, the call button does nothing.
        if(fragment instanceof CallListener) {
            this.listener = (CallListener) fragment;
        } else if (activity instanceof CallListener) {
            this.listener = (CallListener) activity;
        }
    }

    /**
     * クリックイベント
     */
    @Override
    public final void onClick(View v) {
        // 「電話をする」ボタン押下
        if(ButtonsView.ButtonTags.telTag.equals(v.getTag())) {
            // リスナー
            if (listener != null) {
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // activity. In that case onTelCalled and dismiss are skipped and the dialog stays
                // open under the "alert" dialog, which gets this fragment as its target.
                try {
                    // 電話を発信（電話アプリ起動）
                    startActivity(i_2.y(telInfo.telNumber));
                    listener.onTelCalled(getTag());
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    // アプリが存在しない場合はダイアログ表示する
                    DialogHelper.showAlert(getFragmentManager(), this, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
                }
            }
            // 閉じるボタン押下
        } else if(ButtonsView.ButtonTags.closeTag.equals(v.getTag())) {
            // Closing does not notify the listener; only a successful call does.
            dismiss();
        }
    }

    /**
     * ダイアログフラグメントを作成する。
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // カスタムViewを設定します。
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.fragment_rent_dialog_rentteldialog);
        // Taps outside the window do not close this dialog, so it closes only through its buttons
        // or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // 縦幅自動、横幅は画面幅から20dp引いた値
        int width = DimensionUtil.getScreenWidth(getContext()) - DimensionUtil.dpToPx(getContext(), 20);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 引数の取得
        Bundle arguments = getArguments();
        // telInfo is first assigned here, so onClick relies on the dialog having been created
        // before any tap arrives.
        telInfo = arguments.getParcelable(RentTelDialogFragment.class.getCanonicalName());

        // ヘッダーを設定
        ((TextView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_title_textview)).setText(
                telInfo.free?
                        R.string.label_fragment_rent_dialog_rentteldialog_free_title:
                        R.string.label_fragment_rent_dialog_rentteldialog_default_title);
        // 会社名を設定
        ((TextView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_company_name_textview)).setText(telInfo.companyName);
        // 営業時間
        ToastHelper.setText((TextView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_business_hour_textview), telInfo.businessHours);
        // 定休日
        ToastHelper.setText((TextView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_regular_holiday_textview), telInfo.regularHoliday);
        // 電話番号を設定
        ((TextView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_tel_number_textview)).setText(telInfo.telNumber);
        // 発信ボタン
        ((ButtonsView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_call_buttonsview)).addButtonFromResourceWithDefaultWeight(
                telInfo.free?
                        R.string.label_fragment_rent_dialog_rentteldialog_call_free_button:
                        R.string.label_fragment_rent_dialog_rentteldialog_call_button
                , 2, ButtonsView.ButtonTags.telTag, this);
        // The call button is still added but disabled when i_2.d returns false for the current
        // context.
        if (!i_2.d(getContext())) {
            // 発信できない場合はボタンを無効にする
            ((ButtonsView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_call_buttonsview)).setButtonEnabled(ButtonsView.ButtonTags.telTag, false);
        }
        // 閉じるボタン
        ((ButtonsView) dialog.findViewById(R.id.fragment_rent_dialog_rentteldialog_cancel_buttonsview)).addButtonFromResourceWithDefaultWeight(R.string.label_fragment_rent_dialog_rentteldialog_cancel_button, 4, ButtonsView.ButtonTags.closeTag, this);

        // Weights 2 and 4 are passed as given to addButtonFromResourceWithDefaultWeight.
        return dialog;
    }

    /**
     * ActionDialogHostのイベントコールバックです。
     *
     * @param tag Dialog Tag
     */
    @Override
    public final void onDialogPositive(String tag) {
    }

    /**
     * ActionDialogHostのイベントコールバックです。
     *
     * @param tag Dialog Tag
     */
    @Override
    public final void onDialogNegative(String tag) {
    }

}
