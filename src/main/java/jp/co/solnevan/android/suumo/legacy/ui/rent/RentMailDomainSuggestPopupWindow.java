/*
 * Popup that offers six mail-domain choices for the inquiry form's mail field and writes the
 * chosen one into it. The constructor inflates the layout and routes clicks on all six item views
 * to onClick. onClick reaches the EditText through the SuggestClickHandler's formView and rewrites
 * its text. It then restores the cursor, clears the suggestion flag on the form view model and
 * closes the popup.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent;

import listener.SuggestClickHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel;

import calvizo.core.util.StringUtil;

public class RentMailDomainSuggestPopupWindow extends PopupWindow implements View.OnClickListener {

    public final FragmentActivity activity;
    /**
     * Gives onClick its route to the form; its formView must be a RentInquiryFormView, or the cast
     * in onClick fails.
     */
    public final SuggestClickHandler inquiryForm;

    public interface OnSuggestClickListener {
    }

    public RentMailDomainSuggestPopupWindow(FragmentActivity activity, SuggestClickHandler form) {
        super(activity);
        this.activity = activity;
        this.inquiryForm = form;
        View view = LayoutInflater.from(activity).inflate(R.layout.rent_inquiryinput_maildomainsuggestpopupwindow, null);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_1_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_2_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_3_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_4_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_5_textview).setOnClickListener(this);
        view.findViewById(R.id.ui_maildomainsuggestpopupwindow_item_6_textview).setOnClickListener(this);
        setContentView(view);
        // Sets a transparent background drawable so only the inflated layout is visible, while the
        // width and height follow the content.
        setBackgroundDrawable(ContextCompat.getDrawable(activity, android.R.color.transparent));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onClick(View v) {
        // The tapped item's own text is the value appended, so each item view must be a TextView.
        String textData = ((TextView) v).getText().toString();
        RentInquiryFormView formView = (RentInquiryFormView) inquiryForm.formView;
        EditText mailEditText = formView.getBinding().mailEditText;
        String mail = mailEditText.getText().toString();
        int selectionStart = mailEditText.getSelectionStart();
        int selectionEnd = mailEditText.getSelectionEnd();
        // Keep the part before "@" and append the chosen domain
        mailEditText.setText(StringUtil.defaultIfNull(mail.contains("@") ? mail.substring(0, mail.indexOf('@')) : mail, "") + textData);
        // The old selection is clamped to the new length: text "abc@x" with the cursor at 5 and an
        // item reading "z" becomes "abcz" of length 4, so both selection ends become 4.
        int length = mailEditText.getText().length();
        mailEditText.setSelection(length < selectionStart ? length : selectionStart, length < selectionEnd ? length : selectionEnd);
        RentInquiryFormViewModel viewModel = formView.viewModel;
        // The view model may be null; then only the text changes, and the popup still closes.
        if (viewModel != null) {
            viewModel.setMailSuggestVisible(false);
        }
        dismiss();
    }
}
