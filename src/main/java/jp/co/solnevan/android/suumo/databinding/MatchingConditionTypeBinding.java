/*
 * Holds the condition-type screen's button, button container and toolbar, plus one dialog listener
 * variable. setDialogListener accepts any View.OnClickListener while the field is typed
 * InquiryConfirmClickListener, so the Impl casts the value when storing it. getDialogListener
 * hands the stored value back as a plain click listener and returns null until one is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class MatchingConditionTypeBinding extends ViewDataBinding {
    public final Button button;
    public final NonMultipleLinearLayout buttonsView;
    public final Toolbar toolbar;
    public InquiryConfirmClickListener mDialogListener;

    public MatchingConditionTypeBinding(DataBindingComponent _bindingComponent, View _root
        , Button button
        , NonMultipleLinearLayout buttonsView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.buttonsView = buttonsView;
        this.toolbar = toolbar;
    }
    public abstract void setDialogListener(View.OnClickListener dialogListener);

    public View.OnClickListener getDialogListener() {
        return mDialogListener;
    }
}
