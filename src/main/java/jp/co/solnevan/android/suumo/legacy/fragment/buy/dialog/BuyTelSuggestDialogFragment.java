/*
 * Shows a dialog with a company's phone details and lets the user call, close or cancel, reporting
 * each choice through DialogListener. The caller puts a TelInfo into the arguments under this
 * class's canonical name. onCreateDialog reads it into telInfo and fills the layout from it, and
 * onClick later dials telInfo.telNumber. onAttach chooses the listener, the target fragment first
 * and then the activity, and TelInfo passes through a Parcel with its fields in a fixed order.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

public class BuyTelSuggestDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Dialogの操作時のcallbackを実装するinterface
     */
    public interface DialogListener {

        void onCancelled2(String tag);

        void onCloseClicked(String tag);

        void onTelClicked(String tag);
    }

    /**
     * Null when neither the target fragment nor the activity implements DialogListener; the tel
     * branch then does nothing, while both close paths still dismiss.
     */
    public DialogListener listener;

    /**
     * Filled from the arguments in onCreateDialog, before any of the dialog's views can be
     * clicked.
     */
    public TelInfo telInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getTargetFragment();

        if (fragment instanceof DialogListener) {
            this.listener = (DialogListener) fragment;
            return;
        }

        FragmentActivity parent = getActivity();
        if (parent instanceof DialogListener) {
            this.listener = (DialogListener) parent;
        }
    }

    /**
     * Runs on back press or outside touch; the dismiss() calls in onClick do not trigger it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onCancelled2(getTag());
        }
    }

    @Override
    public void onClick(View pView) {
        // 電話ボタン
        if (ButtonsView.Tag.telTag.equals(pView.getTag())) {
            if (this.listener != null) {
                try {
                    // onTelClicked and dismiss only follow a successful start. If no app handles
                    // the dial intent, an alert is shown and this dialog stays open.
                    startActivity(IntentUtil.createDialIntent(this.telInfo.telNumber));

                    this.listener.onTelClicked(getTag());
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    DialogUtil.showAlertDialog(getFragmentManager(), null, "alert", "", getString(R.string.label_common_app_not_found_dialog_body));
                }
            }
        } else if (ButtonsView.Tag.closeTag.equals(pView.getTag())) {
            // The text close button reports onCloseClicked.
            if (this.listener != null) {
                this.listener.onCloseClicked(getTag());
            }
            dismiss();

        } else if (pView.getId() == R.id.fragment_dialog_telsuggestdialog_close_imageview) {
            // The close image is treated like a cancel and reports onCancelled2.
            if (this.listener != null) {
                this.listener.onCancelled2(getTag());
            }
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 電話情報の復元
        this.telInfo = getArguments().getParcelable(BuyTelSuggestDialogFragment.class.getCanonicalName());

        // The feature request precedes setContentView, as Window requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_telsuggestdialog, null, false);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // 横幅計算(画面幅 - dip(20px) = パディング)
        int width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(20, getContext());

        // For a 1080 px wide screen at density 3.0 the width is 1080 − 60 = 1020 px; the height
        // wraps the content.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        // 会社情報表示
        view.findViewById(R.id.fragment_dialog_telsuggestdialog_company_info_layout).setVisibility(View.VISIBLE);
        // タイトル
        ((TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_title_textview)).setText(getString(R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_title));
        // 説明文
        ((TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_body_textview)).setText(getString(R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_body));
        // テキスト
        ((TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_contact_textview)).setText(getString(R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_tel_contact));
        // クローズ
        View closeView = view.findViewById(R.id.fragment_dialog_telsuggestdialog_close_imageview);
        closeView.setVisibility(View.VISIBLE);
        closeView.setOnClickListener(this);

        // 会社名
        final TextView companyNameTextView = (TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_company_name_textview);
        // 名称のみの場合、レイアウトが異なる判定
        if (!this.telInfo.hasDetailedHours) {
            // Without detailed hours, the company name spans the full width and is centered. The
            // separate hours and holiday rows are hidden, and one combined row shows
            // businessHours.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) companyNameTextView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            companyNameTextView.setLayoutParams(params);
            companyNameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            companyNameTextView.setText(this.telInfo.companyName);

            // 営業時間と定休日非表示
            view.findViewById(R.id.fragment_dialog_telsuggestdialog_hours_layout).setVisibility(View.GONE);
            view.findViewById(R.id.fragment_dialog_telsuggestdialog_holiday_layout).setVisibility(View.GONE);

            // 営業時間・定休日表示
            view.findViewById(R.id.fragment_dialog_telsuggestdialog_business_hours_and_regular_holiday_layout).setVisibility(View.VISIBLE);

            TextView holidayTextView = (TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_business_hours_and_regular_holiday_text);
            SuumoViewUtil.setTextOrDash(holidayTextView, this.telInfo.businessHours);

        } else {
            // With detailed hours, business hours and the regular holiday each go into their own
            // row.
            companyNameTextView.setText(this.telInfo.companyName);

            final TextView hoursTextView = (TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_hours_textview);
            SuumoViewUtil.setTextOrDash(hoursTextView, this.telInfo.businessHours);
            final TextView holidayTextView = (TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_holiday_textview);
            SuumoViewUtil.setTextOrDash(holidayTextView, this.telInfo.regularHoliday);
        }

        // ボタン
        ButtonsView buttonsView = (ButtonsView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_close_buttonsview);
        buttonsView.addButtonFromResourceNoWeight(R.string.label_fragment_dialog_telsuggestdialog_buy_dialog_close_button, 4, ButtonsView.Tag.closeTag, this);

        // テキスト
        View telLayout = view.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_layout);
        // Tagging the row with telTag makes onClick treat a tap anywhere on it like the tel
        // button.
        telLayout.setTag(ButtonsView.Tag.telTag);
        telLayout.setOnClickListener(this);
        // Builds the number in bold monospace, then a space, then the tel_free string only when
        // telFree is set; a null or empty number becomes an empty string first.
        SpannableStringBuilder telText = new SpannableStringBuilder();
        SuumoViewUtil.appendBoldMonospace(telText, StringUtil.defaultIfEmpty(this.telInfo.telNumber, ""));
        telText.append(" ");
        if (this.telInfo.telFree) {
            SuumoViewUtil.appendTextAppearance(getContext(), telText, getContext().getString(R.string.label_fragment_dialog_telsuggestdialog_tel_free), R.style.fragment_dialog_telsuggestdialog_tel_free_span);
        }
        ((TextView) view.findViewById(R.id.fragment_dialog_telsuggestdialog_tel_text)).setText(telText);

        return dialog;
    }

    /**
     * 電話情報 Parcelable-DTO
     */
    public static class TelInfo implements Parcelable {

        public String companyName;

        public String telNumber;

        public String businessHours;

        public String regularHoliday;

        public boolean telFree;

        /**
         * Chooses the layout in onCreateDialog: false for the combined hours row, true for
         * separate hours and holiday rows.
         */
        public boolean hasDetailedHours;

        public String remarks;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match createFromParcel exactly, because a Parcel is read
            // back in sequence.
            dest.writeString(this.companyName);
            dest.writeString(this.telNumber);
            dest.writeString(this.businessHours);
            dest.writeString(this.regularHoliday);
            // Each boolean is written as a one-element array, and createFromParcel reads it back
            // with createBooleanArray()[0].
            dest.writeBooleanArray(new boolean[] {this.telFree});
            dest.writeBooleanArray(new boolean[] {this.hasDetailedHours});
            dest.writeString(this.remarks);
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a TelInfo when getParcelable
         * reads the arguments.
         */
        public static final Creator<TelInfo> CREATOR = new Creator<TelInfo>() {

            @Override
            public TelInfo createFromParcel(Parcel source) {
                TelInfo info = new TelInfo();
                info.companyName = source.readString();
                info.telNumber = source.readString();
                info.businessHours = source.readString();
                info.regularHoliday = source.readString();
                info.telFree = source.createBooleanArray()[0];
                info.hasDetailedHours = source.createBooleanArray()[0];
                info.remarks = source.readString();
                return info;
            }

            @Override
            public TelInfo[] newArray(int size) {
                return new TelInfo[size];
            }
        };
    }
}
