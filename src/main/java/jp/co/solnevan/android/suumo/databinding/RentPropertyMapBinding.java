/*
 * Declares the map screen's binding: an inquiry button, a notice text and a toolbar, all handed in
 * by the constructor. It has no bindable variables and no observable local fields, as the 0 passed
 * to super shows.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

public abstract class RentPropertyMapBinding extends ViewDataBinding {
    @NonNull
    public final RentButtonView inquiryButtonView;
    @NonNull
    public final TextView noticeTextView;
    @NonNull
    public final Toolbar toolbar;

    public RentPropertyMapBinding(DataBindingComponent _bindingComponent, View _root, RentButtonView inquiryButtonView,
        TextView noticeTextView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.inquiryButtonView = inquiryButtonView;
        this.noticeTextView = noticeTextView;
        this.toolbar = toolbar;
    }

}
