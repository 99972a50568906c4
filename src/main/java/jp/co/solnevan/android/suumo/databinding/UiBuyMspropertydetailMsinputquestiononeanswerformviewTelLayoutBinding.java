/*
 * Declares the phone part of a question form: two checkboxes, a phone text input and a label, plus
 * a phone variable and a mail permission variable. A subclass implements the setters, which store
 * the variables in mTel and mMailPermission and schedule a rebind. That rebind writes the number,
 * its error state and both checkbox states.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding extends ViewDataBinding {


    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final TextInputEditText telInput;

    public final TextView telLabel;

    public MsInputQuestionOneAnswerFormView.MailPermissionVariable mMailPermission;

    public MsInputQuestionOneAnswerFormView.TelVariable mTel;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , CheckBox firstCheckBox
        , CheckBox secondCheckBox
        , TextInputEditText telInput
        , TextView telLabel
    ) {
        // Two local observable slots: slot 0 for the phone variable and slot 1 for mail
        // permission, matching the setters' updateRegistration calls.
        super(_bindingComponent, _root, 2);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.telInput = telInput;
        this.telLabel = telLabel;
    }

    public abstract void setMailPermission(MsInputQuestionOneAnswerFormView.MailPermissionVariable mailPermission);

    public abstract void setTel(MsInputQuestionOneAnswerFormView.TelVariable tel);

    /**
     * Binds an already inflated view of the phone layout using the default component.
     */
    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout);
    }
}
