/*
 * Shows a dialog with one rental listing's rent, management fee and one-off fees, plus close
 * controls, an inquiry button and a checkbox. The caller puts a PropertyInfo in the arguments
 * Bundle under this class's canonical name, and onCreateDialog reads it from there. onAttach picks
 * a SuggestListener, preferring the target fragment over the activity. Each checkbox change is
 * stored in `checked` and forwarded to that listener. When the dialog is dismissed, a checked box
 * writes false to the "rent_detail_inquirysuggest_show_flag" preference, and, unless
 * notifyOnDismiss was cleared, the target fragment or activity is told of the dismissal.
 */
package jp.co.solnevan.android.suumo.fragment.rent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import listener.FunctionClickWrapper;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.rent.RentButtonView;

import helper.PreferenceHelper;
import helper.ToastHelper;

import util.DimensionUtil;
import util.StringUtil;

/**
 * 賃貸お問い合わせサジェストダイアログフラグメント
 */
public class RentInquirySuggestDialogFragment extends DialogFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    /** コールバック用リスナー */
    public SuggestListener listener;

    /** 選択されている物件情報 */
    public PropertyInfo propertyInfo;

    /** 表示有効無効フラグ */
    public boolean checked;

    /** 閉じた時に呼び出し元へ通知するか */
    public boolean notifyOnDismiss = true;

    /**
     * Parcelable holder for the displayed amounts and address. Every field is a String and any of
     * them may be null, because writeString and readString carry null through.
     */
    public static class PropertyInfo implements Parcelable {
        /** 賃料 */
        public String rent;
        /** 管理費 */
        public String managementExpense;
        /** 敷金 */
        public String deposit;
        /** 礼金 */
        public String keyMoney;
        /** 保証金 */
        public String guaranteeDeposit;
        /** その他一時金 */
        public String courtesyMoney;
        /** 更新手数料 */
        public String renewalFee;
        /** 所在地 */
        public String address;

        public PropertyInfo() {}

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly. A new
            // field has to be added at the same position on both sides, or every later field is
            // read into the wrong slot.
            dest.writeString(this.rent);
            dest.writeString(this.managementExpense);
            dest.writeString(this.deposit);
            dest.writeString(this.keyMoney);
            dest.writeString(this.guaranteeDeposit);
            dest.writeString(this.courtesyMoney);
            dest.writeString(this.renewalFee);
            dest.writeString(this.address);
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them.
         */
        public PropertyInfo(Parcel in) {
            this.rent = in.readString();
            this.managementExpense = in.readString();
            this.deposit = in.readString();
            this.keyMoney = in.readString();
            this.guaranteeDeposit = in.readString();
            this.courtesyMoney = in.readString();
            this.renewalFee = in.readString();
            this.address = in.readString();
        }

        /**
         * Bundle.getParcelable uses this CREATOR to rebuild the object from the arguments.
         */
        public static final Creator<PropertyInfo> CREATOR = new Creator<PropertyInfo>() {
            @Override
            public PropertyInfo createFromParcel(Parcel source) {
                return new PropertyInfo(source);
            }

            @Override
            public PropertyInfo[] newArray(int size) {
                return new PropertyInfo[size];
            }
        };
    }

    /**
     * サジェストダイアログのリスナーインタフェース
     */
    public interface SuggestListener {
        /**
         * メッセージ選択時イベント
         * @param message
         */
        void onSuggestSelected(String message);

        /**
         * 表示フラグ更新イベント
         * @param enable 表示有効・無効
         */
        void onDisableFlagChanged(boolean enable);
    }

    /**
     * リスナーをセットします。
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // リスナーをセットする。Fragmentの方優先
        Fragment fragment = getTargetFragment();
        FragmentActivity activity = getActivity();
        // The target fragment is checked first, so it wins when both it and the activity implement
        // SuggestListener. If neither does, listener stays null and every callback is skipped.
        if(fragment instanceof SuggestListener) {
            this.listener = (SuggestListener) fragment;
        } else if (activity instanceof SuggestListener) {
            this.listener = (SuggestListener) activity;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is recorded even without a listener, because onDismiss reads it to update the
        // preference.
        this.checked = isChecked;
        if (this.listener != null) {
            this.listener.onDisableFlagChanged(isChecked);
        }
    }

    /**
     * クリックイベント
     */
    @Override
    public final void onClick(View v) {
        // 閉じる
        if(v.getId()== R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_area) {
            // Both close views only call dismiss(), which then runs onDismiss below.
            dismiss();
        } else if(v.getId()== R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_button) {
            dismiss();
        }
    }

    /**
     * ダイアログフラグメントを作成します。
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The caller must have stored the PropertyInfo under exactly this canonical-name key.
        this.propertyInfo = getArguments().getParcelable(RentInquirySuggestDialogFragment.class.getCanonicalName());

        // カスタムViewを設定します。
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature on the line above has to run before setContentView, because Android
        // refuses window features once content has been added.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window size is set explicitly a few lines down.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_rent_dialog_rentinquirysuggestdialog, null, false);
        dialog.setContentView(contentView);
        // 縦幅自動、横幅は画面幅から30dp引いた値
        int width = DimensionUtil.getScreenWidth(getContext()) - DimensionUtil.dpToPx(getContext(), 30);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 閉じるボタンをセット
        contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_area).setOnClickListener(this);
        contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_button).setOnClickListener(this);

        // 賃料を設定
        ToastHelper.setText((TextView) contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_rent_textview), this.propertyInfo.rent);
        // 管理費/共益費を設定
        String managementExpense = getString(R.string.label_common_rent_management_expense, StringUtil.defaultIfEmpty(this.propertyInfo.managementExpense, "-"));
        ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_management_expense_textview)).setText(managementExpense);
        // 詳細情報を設定
        String info = getString(R.string.label_fragment_rent_dialog_rentinquirysuggestdialog_info
                ,StringUtil.defaultIfEmpty(this.propertyInfo.deposit, "-")
                ,StringUtil.defaultIfEmpty(this.propertyInfo.keyMoney, "-")
                ,StringUtil.defaultIfEmpty(this.propertyInfo.guaranteeDeposit, "-")
                ,StringUtil.defaultIfEmpty(this.propertyInfo.courtesyMoney, "-")
                ,StringUtil.defaultIfEmpty(this.propertyInfo.renewalFee, "-"));
        ((TextView) contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_info_textview)).setText(info);
        // 入居お申し込みボタン
        ((RentButtonView) contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_inquiry_rentbuttonview)).setOnClickListener(new FunctionClickWrapper(this, 14));

        // 「入居申し込み」サジェスト表示有効・無効チェック
        CheckBox disableCheckbox = (CheckBox) contentView.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_disable_checkbox);
        // サジェスト表示フラグを変更したときのために、状態管理させない
        disableCheckbox.setSaveEnabled(false);
        // 入居お申し込みサジェスト表示有効フラグ更新
        disableCheckbox.setOnCheckedChangeListener(this);

        // The checkbox starts as the layout defines it, and `checked` changes only through
        // onCheckedChanged.
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The context check skips the write once the fragment has detached. Only false is ever
        // written here, so unticking the box before closing leaves the preference untouched.
        if (this.getContext() != null && this.checked) {
            PreferenceHelper.putBoolean(this.getContext(), "rent_detail_inquirysuggest_show_flag", false);
        }

        // notifyOnDismiss defaults to true. A caller that sets it to false suppresses the
        // forwarding below, while the preference write above still happens.
        if (notifyOnDismiss) {
            // 呼び出し元にダイアログ非表示を伝える
            Fragment fragment = getTargetFragment();
            FragmentActivity activity = getActivity();
            // Uses the same precedence as onAttach: the target fragment first, then the activity.
            if (fragment instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) fragment).onDismiss(dialog);
            } else if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
            }
        }
    }

}
