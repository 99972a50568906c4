/*
 * Base type for the reading row. It holds the error label, the two reading inputs and the current
 * RubyVariable, and declares setRubyVariable for the implementation. Its static bind(view)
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

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding extends ViewDataBinding {
    public MsInputQuestionOneAnswerFormView.RubyVariable mRubyVariable;
    public final TextView rubyLabel;
    public final TextInputEditText rubyEditText;
    public final TextInputEditText rubyPairEditText;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding(DataBindingComponent component,
            View view, TextView rubyLabel, TextInputEditText rubyEditText, TextInputEditText rubyPairEditText) {
        // One observable slot, which the implementation fills with the RubyVariable at index 0.
        super(component, view, 1);
        this.rubyLabel = rubyLabel;
        this.rubyEditText = rubyEditText;
        this.rubyPairEditText = rubyPairEditText;
    }

    public abstract void setRubyVariable(MsInputQuestionOneAnswerFormView.RubyVariable rubyVariable);

    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout);
    }

    /**
     * Returns the variable last passed to setRubyVariable, or null before any is set.
     */
    public MsInputQuestionOneAnswerFormView.RubyVariable getRubyVariable() {
        return mRubyVariable;
    }
}
