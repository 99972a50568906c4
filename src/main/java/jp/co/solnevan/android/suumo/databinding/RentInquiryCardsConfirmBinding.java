package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmClickListener;

/**
 * Binding for the confirm screen: two views plus ten plain variables.
 */
public abstract class RentInquiryCardsConfirmBinding extends ViewDataBinding {
    // views
    public final LinearLayout container;
    public final TextView titleView;
    // variables
    public String headerText;
    public String footerText;
    public RentInquiryCardsConfirmClickListener overwriteHandler;
    public Boolean showCheckbox;
    public RentInquiryCardsConfirmClickListener detailHandler;
    public RentInquiryCardsConfirmClickListener editHandler;
    public RentInquiryCardsConfirmClickListener deleteHandler;
    public Boolean checkedState;
    public RentInquiryCardsConfirmClickListener mapHandler;
    public RentInquiryCardsConfirmClickListener cardHandler;

    /**
     * Unlike the other bindings here, the root comes first and the binding component last. The
     * super call puts them back in the usual order.
     */
    public RentInquiryCardsConfirmBinding(View _root, LinearLayout container, TextView titleView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void setHeaderText(String headerText);

    public abstract void setFooterText(String footerText);

    public abstract void setOverwriteHandler(RentInquiryCardsConfirmClickListener overwriteHandler);

    public abstract void setShowCheckbox(Boolean showCheckbox);

    public abstract void setDetailHandler(RentInquiryCardsConfirmClickListener detailHandler);

    /**
     * The edit and delete setters take a View.OnClickListener, while their fields hold
     * RentInquiryCardsConfirmClickListener. An implementation has to convert between the two.
     */
    public abstract void setEditHandler(View.OnClickListener editHandler);

    public abstract void setDeleteHandler(View.OnClickListener deleteHandler);

    public abstract void setCheckedState(Boolean checkedState);

    public abstract void setMapHandler(RentInquiryCardsConfirmClickListener mapHandler);

    public abstract void setCardHandler(RentInquiryCardsConfirmClickListener cardHandler);
}
