/*
 * Base type for the mail address row. It keeps the edit text, its error label and the current
 * MailVariable, and declares setMailVariable for the implementation. Its static bind(view)
 * attaches a binding to an inflated row using the default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding extends ViewDataBinding {
    public MsInputQuestionOneAnswerFormView.MailVariable mMailVariable;
    public final TextInputEditText mailEditText;
    public final TextView mailLabel;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding(DataBindingComponent component,
            View view, TextInputEditText mailEditText, TextView mailLabel) {
        // One observable slot, which the implementation fills with the MailVariable at index 0.
        super(component, view, 1);
        this.mailEditText = mailEditText;
        this.mailLabel = mailLabel;
    }

    public abstract void setMailVariable(MsInputQuestionOneAnswerFormView.MailVariable mailVariable);

    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout);
    }

    /**
     * Returns the variable last passed to setMailVariable, or null before any is set.
     */
    public MsInputQuestionOneAnswerFormView.MailVariable getMailVariable() {
        return mMailVariable;
    }
}
