/*
 * Base type for the name row. It holds the error label, the two name inputs, the property name
 * view and the current NameVariable, and declares setNameVariable for the implementation. Its
 * static bind(view) attaches a binding to an inflated row using the default component. The
 * property name view is only held as a reference; no binding shown here writes to it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerPropertyNameView;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding extends ViewDataBinding {
    public MsInputQuestionOneAnswerFormView.NameVariable mNameVariable;
    public final TextView nameLabel;
    public final TextInputEditText nameEditText;
    public final TextInputEditText rubyEditText;
    public final MsInputQuestionOneAnswerPropertyNameView propertyNameView;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding(DataBindingComponent component,
            View view, TextView nameLabel, TextInputEditText nameEditText, TextInputEditText rubyEditText,
            MsInputQuestionOneAnswerPropertyNameView propertyNameView) {
        // One observable slot, which the implementation fills with the NameVariable at index 0.
        super(component, view, 1);
        this.nameLabel = nameLabel;
        this.nameEditText = nameEditText;
        this.rubyEditText = rubyEditText;
        this.propertyNameView = propertyNameView;
    }

    public abstract void setNameVariable(MsInputQuestionOneAnswerFormView.NameVariable nameVariable);

    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout);
    }

    /**
     * Returns the variable last passed to setNameVariable, or null before any is set.
     */
    public MsInputQuestionOneAnswerFormView.NameVariable getNameVariable() {
        return mNameVariable;
    }
}
