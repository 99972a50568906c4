/*
 * Abstract holder for the address form of a one-answer question input view: two spinners, a
 * button, two text inputs and three labels, plus a nullable AddressVariable. The constructor
 * reserves one local field for change tracking. The static bind attaches this binding to an
 * already inflated view using the default component and this layout's resource id. Subclasses
 * implement setAddressVariable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextInputEditText inputEditText1;
    @NonNull
    public final TextInputEditText inputEditText2;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final Spinner spinner1;
    @NonNull
    public final Spinner spinner2;
    @Nullable
    public MsInputQuestionOneAnswerFormView.AddressVariable addressVariable;

    /**
     * The parameters come in the order spinner1, label1, spinner2, button, inputEditText1, label2,
     * inputEditText2, label3, which differs from the field order, so callers must keep this
     * sequence or views end up in the wrong fields.
     */
    public UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , Spinner spinner1
        , TextView label1
        , Spinner spinner2
        , Button button
        , TextInputEditText inputEditText1
        , TextView label2
        , TextInputEditText inputEditText2
        , TextView label3
    ) {
        // The 1 reserves a single local field slot for change tracking.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.inputEditText1 = inputEditText1;
        this.inputEditText2 = inputEditText2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
    }
    public abstract void setAddressVariable(@Nullable MsInputQuestionOneAnswerFormView.AddressVariable addressVariable);

    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding bind(android.view.View view) {
        // Passes this layout's resource id along with the default component when binding the view,
        // and casts the result to this type.
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout);
    }
}
