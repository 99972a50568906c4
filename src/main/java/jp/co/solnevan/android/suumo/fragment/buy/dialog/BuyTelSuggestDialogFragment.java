/*
 * Shows a dialog that suggests phoning a company, built from a TelInfo parcel stored in the
 * fragment arguments under this class's canonical name. onAttach picks the listener, and
 * onCreateDialog reads TelInfo, inflates the layout, fills it and routes the phone area, close
 * button and close icon to onClick. onClick tells the controls apart by view tag or id and reports
 * each outcome to the listener with the fragment's tag. TelInfo must be in the arguments before
 * the dialog is created, and TelInfo's write and read orders must match field for field.
 */
package jp.co.solnevan.android.suumo.fragment.buy.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.i_2;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import n9.DialogHelper;
import n9.ToastHelper;

import vb.DimensionUtil;
import vb.StringUtils;

public class BuyTelSuggestDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Filled in onCreateDialog and read again by onClick when dialling, so it is null until the
     * dialog has been created.
     */
    public TelInfo telInfo;
    /**
     * Chosen in onAttach and stays null when neither host implements the interface, so every
     * callback checks for null first.
     */
    public TelSuggestListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment fragment = getTargetFragment();
        FragmentActivity activity = getActivity();

        // The target fragment is checked before the activity, so a target fragment that implements
        // the interface gets the callbacks even when the activity implements it too.
        if (fragment instanceof TelSuggestListener) {
            listener = (TelSuggestListener) fragment;
        } else if (activity instanceof TelSuggestListener) {
            listener = (TelSuggestListener) activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back press or by an outside touch (enabled in onCreateDialog) reports
        // onDismiss, the same callback the close icon sends.
        if (listener != null) {
            listener.onDismiss(getTag());
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The phone area is tagged telTag and the ButtonsView close button is registered with
        // closeTag; the close icon has no tag, so it reaches the id check in the last branch.
        if (ButtonsView.ButtonType.telTag.equals(tag)) {
            // 電話をかける
            if (listener != null) {
                try {
                    // onTelCalled and dismiss come after startActivity inside the try, so when no
                    // app can handle the intent neither runs, the dialog stays open and only the
                    // alert appears.
                    startActivity(i_2.y(telInfo.telNumber));
                    listener.onTelCalled(getTag());
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    DialogHelper.showAlert(getFragmentManager(), null,
                            "alert", "",
                            getString(R.string.label_common_app_not_found_dialog_body));
                }
            }
        } else if (ButtonsView.ButtonType.closeTag.equals(tag)) {
            // 電話をしない
            if (listener != null) {
                // Sends a callback separate from onDismiss, so the host can tell the close button
                // apart from the icon or a cancel; the dialog is dismissed even without a
                // listener.
                listener.onCloseButtonTapped(getTag());
            }
            dismiss();
        } else {
            if (v.getId() == R.id.fragment_dialog_telsuggestdialog_close_imageview) {
                // close button
                if (listener != null) {
                    listener.onDismiss(getTag());
                }
                dismiss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // If the arguments lack this key, telInfo stays null and the first field access further
        // down throws.
        telInfo = getArguments().getParcelable(BuyTelSuggestDialogFragment.class.getCanonicalName());

        // requestFeature has to come before setContentView on the next lines, because Android
        // rejects window features requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the inflated layout's own drawing shows,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 部品生成
        View v =
                getActivity().getLayoutInflater().inflate(
                        R.layout.fragment_dialog_telsuggestdialog, null, false);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        // 画面幅から20dpを引いた幅
        int width =
                DimensionUtil.getScreenWidth(getContext())
                        - DimensionUtil.dpToPx(getContext(), 20);
        // The width is the screen width minus 20dp, e.g. a 1080px screen at density 3 gives 1080 −
        // 60 = 1020px; the height follows the content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        v.findViewById(R.id.fragment_dialog_telsuggestdialog_company_info_layout)
                .setVisibility(View.VISIBLE);

        TextView titleTextView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_title_textview);
        titleTextView.setText(getString(
                R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_title));

        TextView bodyTextView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_body_textview);
        bodyTextView.setText(getString(
                R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_body));

        TextView subBodyTextView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_contact_textview);
        subBodyTextView.setText(getString(
                R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_tel_contact));

        View closeImageView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_close_imageview);
        closeImageView.setVisibility(View.VISIBLE);
        closeImageView.setOnClickListener(this);

        TextView businessHoursAndRegularHolidayText =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_company_name_textview);

        // With detailed hours, the company name, hours and holiday go in separate rows, and each
        // row is filled or hidden depending on its value.
        if (telInfo.hasDetailedHours) {
            businessHoursAndRegularHolidayText.setText(telInfo.companyName);

            ToastHelper.setTextOrHide(v.findViewById(R.id.fragment_dialog_telsuggestdialog_hours_textview),
                    telInfo.businessHours);

            ToastHelper.setTextOrHide(v.findViewById(R.id.fragment_dialog_telsuggestdialog_holiday_textview),
                    telInfo.regularHoliday);
        } else {
            // Without detailed hours, the name is stretched to full width and centred, the
            // separate rows are hidden and one combined row shows only businessHours;
            // regularHoliday is not shown in this case.
            LinearLayout.LayoutParams titleLayoutParams =
                    (LinearLayout.LayoutParams) businessHoursAndRegularHolidayText.getLayoutParams();
            titleLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            businessHoursAndRegularHolidayText.setLayoutParams(titleLayoutParams);
            businessHoursAndRegularHolidayText.setGravity(Gravity.CENTER_HORIZONTAL);
            businessHoursAndRegularHolidayText.setText(telInfo.companyName);

            v.findViewById(R.id.fragment_dialog_telsuggestdialog_hours_layout).setVisibility(View.GONE);
            v.findViewById(R.id.fragment_dialog_telsuggestdialog_holiday_layout).setVisibility(View.GONE);
            v.findViewById(R.id.fragment_dialog_telsuggestdialog_business_hours_and_regular_holiday_layout)
                    .setVisibility(View.VISIBLE);

            ToastHelper.setTextOrHide(v.findViewById(R.id.fragment_dialog_telsuggestdialog_business_hours_and_regular_holiday_text),
                    telInfo.businessHours);
        }

        ButtonsView buttonsView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_close_buttonsview);
        // Registers closeTag with this fragment as click listener, which is how onClick recognises
        // the close button.
        buttonsView.addButtonFromResourceWithDefaultWeight(
                R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_close_button,
                4,
                ButtonsView.ButtonType.closeTag, this);

        // 電話をかける部分
        View telLayout =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_layout);
        // This tag is the value onClick matches to start a call.
        telLayout.setTag(ButtonsView.ButtonType.telTag);
        telLayout.setOnClickListener(this);

        // The phone text is the number (empty when null), a space, then the free-call label in its
        // own style only when isFreeCall is set.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // 電話番号
        ToastHelper.appendText(spannableStringBuilder,
                StringUtils.nullToDefault(telInfo.telNumber, ""));

        // 電話番号と携帯無料 マージン
        spannableStringBuilder.append(" ");

        // 携帯無料
        if (telInfo.isFreeCall) {
            ToastHelper.appendStyledText(getContext(), spannableStringBuilder,
                    getContext().getString(R.string.label_fragment_dialog_telsuggestdialog_tel_free),
                    R.style.fragment_dialog_telsuggestdialog_tel_free_span);
        }

        TextView telTextView =
                v.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_text);
        telTextView.setText(spannableStringBuilder);

        return dialog;
    }

    public interface TelSuggestListener {
        void onDismiss(String tag);
        void onTelCalled(String tag);
        void onCloseButtonTapped(String tag);
    }

    public static class TelInfo implements Parcelable {
        public String companyName;
        public String telNumber;
        public String businessHours;
        public String regularHoliday;
        public boolean isFreeCall;
        public boolean hasDetailedHours;
        public String note;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(companyName);
            dest.writeString(telNumber);
            dest.writeString(businessHours);
            dest.writeString(regularHoliday);
            // Each boolean is written as a one-element array, and the Parcel constructor reads
            // element 0 back in the same order.
            dest.writeBooleanArray(new boolean[]{isFreeCall});
            dest.writeBooleanArray(new boolean[]{hasDetailedHours});
            dest.writeString(note);
        }

        public static final Parcelable.Creator<TelInfo> CREATOR = new Parcelable.Creator<TelInfo>() {
            @Override
            public TelInfo createFromParcel(Parcel source) {
                return new TelInfo(source);
            }

            @Override
            public TelInfo[] newArray(int size) {
                return new TelInfo[size];
            }
        };

        public TelInfo(Parcel in) {
            companyName = in.readString();
            telNumber = in.readString();
            businessHours = in.readString();
            regularHoliday = in.readString();
            // If the parcel holds no array at this position, requireNonNull throws
            // NullPointerException here rather than failing later.
            isFreeCall = Objects.requireNonNull(in.createBooleanArray())[0];
            hasDetailedHours = Objects.requireNonNull(in.createBooleanArray())[0];
            note = in.readString();
        }

        /**
         * Leaves the strings null and the flags false; callers set the public fields directly
         * before putting the object into the arguments.
         */
        public TelInfo() {
        }
    }
}
