/*
 * Abstract binding for the inquiry-cards confirm layout, holding a container and a title view plus
 * ten variables. Implementations receive the values through the abstract setters. No getters are
 * declared, so callers read the public fields, and writing those fields directly does not go
 * through a setter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmClickListener;

public abstract class RentInquiryCardsConfirmBinding extends ViewDataBinding {
    // views
    public final LinearLayout container;
    public final TextView titleView;
    // variables
    public RentInquiryCardsConfirmClickListener nameClickListener;
    public String headerText;
    public RentInquiryCardsConfirmClickListener addressClickListener;
    public View.OnClickListener checkListener;
    public RentInquiryCardsConfirmClickListener iconClickListener;
    /**
     * Boxed Booleans, so the checked state and the checkbox flag can be null besides true and
     * false.
     */
    public Boolean checkedState;
    public RentInquiryCardsConfirmClickListener stationClickListener;
    public String footerText;
    public Boolean showCheckbox;
    public View.OnClickListener editListener;

    /**
     * Unlike the sibling bindings, the root comes first and the binding component last; the count
     * 0 passed to super means no variable is watched.
     */
    public RentInquiryCardsConfirmBinding(View _root, LinearLayout container, TextView titleView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.container = container;
    }

    /**
     * The name, address, icon and station listeners are typed
     * RentInquiryCardsConfirmClickListener, so only that type can be set for them.
     */
    public abstract void setNameClickListener(RentInquiryCardsConfirmClickListener listener);

    public abstract void setHeaderText(String headerText);

    public abstract void setAddressClickListener(RentInquiryCardsConfirmClickListener listener);

    /**
     * The check and edit setters take a View.OnClickListener, and their fields hold it as given,
     * a RentInquiryCardsConfirmClickListener or any other.
     */
    public abstract void setCheckListener(View.OnClickListener listener);

    public abstract void setIconClickListener(RentInquiryCardsConfirmClickListener listener);

    public abstract void setCheckedState(Boolean checkedState);

    public abstract void setStationClickListener(RentInquiryCardsConfirmClickListener listener);

    public abstract void setFooterText(String footerText);

    public abstract void setShowCheckbox(Boolean showCheckbox);

    public abstract void setEditListener(View.OnClickListener listener);
}
