/*
 * Shows a dialog that sums up a rental property's costs and offers an inquiry button and a "don't
 * show again" checkbox. The caller passes the property as a Parcelable PropertyInfo in the
 * arguments, under this class's canonical name, and onCreateDialog reads it from there. Callbacks
 * go to a DialogListener chosen in onAttach, which prefers the target fragment over the activity.
 * onDismiss uses the same order to forward dismissal. If the checkbox is still checked when the
 * dialog is dismissed, a boolean preference is set to false.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentButtonView;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * The dialog is its own click and checked-change listener, so the close views are routed to
 * onClick and the checkbox to onCheckedChanged.
 */
public class RentInquirySuggestDialogFragment extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * フラグメントのリスナー
     */
    public DialogListener listener;

    /**
     * ダイアログからの通知を受け取るリスナー
     * <p>
     * ターゲットフラグメントかアクティビティ、どちらかで実装すること。
     * </p>
     */
    public interface DialogListener {
        /**
         * 問い合わせ時の処理
         */
        void onInquiry(String value);

        /**
         * 再表示しないチェックボックスの変更イベント
         *
         * @param disabled 再表示しないフラグ
         */
        void onDisableCheckedChanged(boolean disabled);
    }

    /**
     * 物件情報
     */
    public static class PropertyInfo implements Parcelable {
        /**
         * 賃料
         */
        public String rent;
        /**
         * 管理費
         */
        public String managementFee;
        /**
         * 敷金
         */
        public String deposit;
        /**
         * 礼金
         */
        public String keyMoney;
        /**
         * 保証金
         */
        public String guaranteeFee;
        /**
         * 更新料
         */
        public String renewalFee;
        /**
         * 火災保険料
         */
        public String insuranceFee;
        /**
         * 仲介手数料
         */
        public String agencyFee;

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int _ignore) {
            // Parcel strings are positional, so createFromParcel must read these eight fields in
            // exactly this order; swapping two lines on either side would silently swap two fees.
            // Null fields are written as null and read back as null.
            dest.writeString(rent);
            dest.writeString(managementFee);
            dest.writeString(deposit);
            dest.writeString(keyMoney);
            dest.writeString(guaranteeFee);
            dest.writeString(renewalFee);
            dest.writeString(insuranceFee);
            dest.writeString(agencyFee);
        }

        public static final Creator<PropertyInfo> CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel source) {
                // Rebuilds the object through the no-arg constructor and public fields, in the
                // same order that writeToParcel used.
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.rent = source.readString();
                propertyInfo.managementFee = source.readString();
                propertyInfo.deposit = source.readString();
                propertyInfo.keyMoney = source.readString();
                propertyInfo.guaranteeFee = source.readString();
                propertyInfo.renewalFee = source.readString();
                propertyInfo.insuranceFee = source.readString();
                propertyInfo.agencyFee = source.readString();
                return propertyInfo;
            }

            @Override
            public final Object[] newArray(int size) {
                // Returns a real PropertyInfo[] so callers can cast the array to that type.
                return new PropertyInfo[size];
            }
        };
    }

    /**
     * 表示する物件情報
     */
    public PropertyInfo propertyInfo;

    /**
     * 再表示しないOnのままかどうかのフラグ
     */
    public boolean disableChecked;

    /**
     * アクティビティなどへの通知の有無
     */
    public boolean notifyDismissListener = true;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // listener is reassigned on every attach, so after recreation it points at the new host.
        // If neither the target nor the activity implements DialogListener, it stays null, and
        // every use checks for that.
        Fragment target = getTargetFragment();
        FragmentActivity activity = getActivity();
        // アサインするリスナーがアクティビティ側かフラグメント側かで変わってくる
        // (DialogListenerを実装しているかどうか)。
        if (target instanceof DialogListener) {
            listener = (DialogListener) target;
        } else if (activity instanceof DialogListener) {
            listener = (DialogListener) activity;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Precondition: the arguments must exist and must hold a PropertyInfo under this key.
        // Otherwise this line or the rent line below throws a NullPointerException.
        propertyInfo = getArguments().getParcelable(RentInquirySuggestDialogFragment.class.getCanonicalName());
        // Android requires requestFeature before setContentView, so this must stay above the
        // inflate-and-set step.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_rent_dialog_rentinquirysuggestdialog, null, false);
        dialog.setContentView(view);
        int width = DisplayUtil.d(getContext()) - DisplayUtil.a(30, getContext());
        // The width comes from the two DisplayUtil values above. The height wraps the content, so
        // the layout decides how tall the dialog is.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_area).setOnClickListener(this);
        view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_button).setOnClickListener(this);
        SuumoViewUtil.setRentText(((TextView) view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_rent_textview)), propertyInfo.rent);
        String managementFee = getString(R.string.label_common_rent_management_expense, StringUtil.a(propertyInfo.managementFee, "-"));
        ((TextView) view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_management_expense_textview)).setText(managementFee);
        // The format arguments are deposit, key money, guarantee fee, renewal fee and insurance
        // fee, in that order. The agency fee is not shown here; it is only passed to onInquiry.
        String info = getString(R.string.label_fragment_rent_dialog_rentinquirysuggestdialog_info,
                StringUtil.a(propertyInfo.deposit, "-"),
                StringUtil.a(propertyInfo.keyMoney, "-"),
                StringUtil.a(propertyInfo.guaranteeFee, "-"),
                StringUtil.a(propertyInfo.renewalFee, "-"),
                StringUtil.a(propertyInfo.insuranceFee, "-"));
        ((TextView) view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_info_textview)).setText(info);
        RentButtonView buttonView = view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_inquiry_rentbuttonview);
        buttonView.setOnClickListener(v -> {
            // Disabling the button first means a second tap cannot reach onInquiry again before
            // dismiss() takes effect. dismiss() then runs onDismiss, which persists the checkbox
            // choice and notifies the dismiss listener.
            buttonView.setEnabled(false);
            if (listener != null) {
                listener.onInquiry(propertyInfo.agencyFee);
            }
            dismiss();
        });
        final CheckBox disableCheckBox = view.findViewById(R.id.fragment_rent_dialog_rentinquirysuggestdialog_disable_checkbox);
        // With state saving off, the framework does not restore the checkbox after recreation.
        // disableChecked is not saved either, so both start from the layout's default.
        disableCheckBox.setSaveEnabled(false);
        disableCheckBox.setOnCheckedChangeListener(this);
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // With no context (already detached), the preference is not written. Only false is ever
        // stored, so unchecking never writes true back.
        if (getContext() != null) {
            // 再表示しないがチェックされていれば保存
            if (disableChecked) {
                PreferenceUtil.putBoolean(getContext(), "rent_detail_inquirysuggest_show_flag", false);
            }
        }
        // notifyDismissListener is true by default. Setting it to false before dismissal stops
        // forwarding, but the preference write above still happens.
        if (notifyDismissListener) {
            // ターゲットのフラグメントかアクティビティか自動判定
            Fragment target = getTargetFragment();
            FragmentActivity activity = getActivity();
            // The target fragment takes precedence over the activity. If neither implements
            // OnDismissListener, nothing is forwarded.
            if (target instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) target).onDismiss(dialogInterface);
            } else if (activity instanceof DialogInterface.OnDismissListener) {
                ((DialogInterface.OnDismissListener) activity).onDismiss(dialogInterface);
            }
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The latest state is reported to the listener on every toggle, but it reaches preferences
        // only in onDismiss.
        disableChecked = isChecked;
        if (listener != null) {
            listener.onDisableCheckedChanged(isChecked);
        }
    }

    @Override
    public final void onClick(View v) {
        // Both the close area and the close button dismiss the dialog; any other view id is
        // ignored.
        if (v.getId() == R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_area) {
            dismiss();
        } else if (v.getId() == R.id.fragment_rent_dialog_rentinquirysuggestdialog_close_button) {
            dismiss();
        }
    }
}
