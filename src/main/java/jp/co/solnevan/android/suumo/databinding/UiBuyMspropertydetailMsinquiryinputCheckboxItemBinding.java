/*
 * Holds the card and checkbox of one inquiry checkbox item and keeps its label text in mText. A
 * subclass's setText stores the text and schedules a rebind that puts it on the checkbox.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import jp.co.solnevan.android.suumo.R;
import androidx.databinding.ViewDataBinding;

public abstract class UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding extends ViewDataBinding {


    public final CardView cardView;

    public final CheckBox checkBox;

    public String mText;

    public UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
        , CheckBox checkBox
    ) {
        // No local observable slots: the text is a plain String and is not watched for changes.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.checkBox = checkBox;
    }

    public abstract void setText(String Text);

    public static UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding bind(android.view.View view) {
        return (UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item);
    }

    /**
     * Returns the last value given to setText, or null before any call.
     */
    public String getText() {
        return mText;
    }
}
