/*
 * Holds references to the shop-map screen's inquiry card, notice text and toolbar for direct
 * access. It has no variables, and its local field count of 0 means nothing here is observed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentShopMapActivityBinding extends ViewDataBinding {

    public final CardView inquiryButton;

    public final TextView noticeTextView;

    public final Toolbar toolbar;

    public RentShopMapActivityBinding(DataBindingComponent _bindingComponent, View _root
        , CardView inquiryButton
        , TextView noticeTextView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, 0);
        this.inquiryButton = inquiryButton;
        this.noticeTextView = noticeTextView;
        this.toolbar = toolbar;
    }
}
