/*
 * Declares the PR card's id-found views, its popular-condition view and the mPrItem slot.
 * RentPropertyListActivityPrBindingImpl supplies the views from mapBindings and implements
 * setPrItem.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListActivityPrBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;

    public final android.widget.LinearLayout inquiryButton;

    public final android.widget.LinearLayout mylistButton;

    public final jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView popularConditionPictsView;

    public jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PrItemVariable mPrItem;


    public RentPropertyListActivityPrBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout inquiryButton
        , android.widget.LinearLayout mylistButton
        , jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentPropertyListPopularConditionPictsView popularConditionPictsView
    ) {
        // Zero local observable fields, so changes inside mPrItem reach the views only when the
        // item is set again or the binding is invalidated.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.inquiryButton = inquiryButton;
        this.mylistButton = mylistButton;
        this.popularConditionPictsView = popularConditionPictsView;
    }
    /**
     * RentPropertyListActivityPrBindingImpl stores the item, raises dirty bit 0x1 and requests a
     * rebind.
     */
    public abstract void setPrItem(jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.PrItemVariable prItem);
}
