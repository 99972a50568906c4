/*
 * Declares the shop-info section binding: a bindable section, a guide view, an info table, a tel
 * button, and the binding of an included wide tel button layout. The 1 passed to super reserves
 * one observable local field, which the Impl uses to track the included binding. setSection is
 * abstract so the Impl can mark the section dirty.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyShopInfoSection;

public abstract class RentPropertyShopInfoViewBinding extends ViewDataBinding {
    /**
     * Holds the section whose Variable decides the tel button and the include's state. It may be
     * null.
     */
    @Bindable public RentPropertyShopInfoSection mSection;
    @NonNull
    public final View guideView;
    @NonNull
    public final RentInfoTable infoTable;
    @NonNull
    public final Button telButton;
    @NonNull
    public final RentPropertyWideTelButtonBinding wideTelButtonBinding;

    public RentPropertyShopInfoViewBinding(DataBindingComponent _bindingComponent, View _root
        , View guideView, RentInfoTable infoTable
        , Button telButton, RentPropertyWideTelButtonBinding wideTelButtonBinding
        ) {
        super(_bindingComponent, _root, 1
        );
        this.guideView = guideView;
        this.infoTable = infoTable;
        this.telButton = telButton;
        this.wideTelButtonBinding = wideTelButtonBinding;
    }
    public abstract void setSection(@Nullable RentPropertyShopInfoSection Section);

}
