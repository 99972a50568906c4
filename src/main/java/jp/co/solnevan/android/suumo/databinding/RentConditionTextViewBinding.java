/*
 * Declares the variables of a labelled text row (a text, a text resource id, a label and a click
 * handler) as fields, with abstract setters for the subclass to implement.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class RentConditionTextViewBinding extends ViewDataBinding {
    public String mText;
    public InquiryConfirmClickListener mClickHandler;
    public String mLabel;
    public Integer mTextResId;

    public abstract void setText(String text);

    /**
     * Takes a plain View.OnClickListener, but the field holds an InquiryConfirmClickListener. The
     * implementation casts, so the listener passed must be of that type.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTextResId(Integer text);

    public abstract void setLabel(String label);

    /**
     * The bindingComponent is typed as Object here and handed to ViewDataBinding unchanged.
     */
    public RentConditionTextViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
