/*
 * Abstract binding for one inquiry card that exposes the card view and stores the item variable.
 * Set the item through setItem, since assigning mItem directly marks nothing dirty. No field is
 * watched, so changes inside an item appear only after setItem is called again.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquirycards.data.RentInquiryCardsItemVariable;

public abstract class RentInquiryCardsCardBinding extends ViewDataBinding {
    // views
    public final CardView cardView;
    // variables
    public RentInquiryCardsItemVariable mItem;

    public RentInquiryCardsCardBinding(DataBindingComponent _bindingComponent, View _root, CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }

    public abstract void setItem(RentInquiryCardsItemVariable item);

    public RentInquiryCardsItemVariable getItem() {
        return mItem;
    }
}
