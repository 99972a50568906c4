/*
 * Base type for a checkbox item inside a card. It holds the card, the checkbox and the label
 * string, and leaves setLabel to the implementation. Its static bind(view) attaches a binding to
 * an already inflated item using the default component.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

public abstract class UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding extends ViewDataBinding {
    public String mLabel;
    public final CardView cardView;
    public final CheckBox checkBox;

    public UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding(DataBindingComponent component,
            View view, CardView cardView, CheckBox checkBox) {
        // Zero observable slots: the label is a plain String, so nothing is registered for change
        // callbacks.
        super(component, view, 0);
        this.cardView = cardView;
        this.checkBox = checkBox;
    }

    public abstract void setLabel(String label);

    public static UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item);
    }
}
