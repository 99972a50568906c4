/*
 * Exposes the OK button, root layout and toolbar of the people condition page and keeps one click
 * listener. The abstract setClickListener takes a View.OnClickListener while the field holds an
 * InquiryConfirmClickListener. getClickListener returns the stored listener, or null until one is
 * set, and the constructor reserves no observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public abstract class MatchingConditionPeopleBinding extends ViewDataBinding {
    public InquiryConfirmClickListener mClickListener;
    public final Button okButton;
    public final NonMultipleLinearLayout rootLayout;
    public final Toolbar toolbarPeople;

    public MatchingConditionPeopleBinding(DataBindingComponent _bindingComponent, View _root
        , Button okButton, NonMultipleLinearLayout rootLayout, Toolbar toolbarPeople) {
        super(_bindingComponent, _root, 0);
        this.okButton = okButton;
        this.rootLayout = rootLayout;
        this.toolbarPeople = toolbarPeople;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
