/*
 * Abstract binding for the vertical inquiry buttons that exposes only the buttonsLayout container,
 * declares no variables and passes 0 observable local fields to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyDetailVerticalInquiryButtonsViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;

    public RentPropertyDetailVerticalInquiryButtonsViewBinding(DataBindingComponent _bindingComponent, View _root
        ,android.widget.LinearLayout buttonsLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.buttonsLayout = buttonsLayout;
    }

}
