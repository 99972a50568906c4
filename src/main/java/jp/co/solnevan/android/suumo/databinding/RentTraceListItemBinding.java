/*
 * Declares the binding for one card in the trace list: a card view, a content layout, and title
 * and sub text views. It also holds a variable for the property shown and three listeners for
 * click, call and detail actions. The views are fixed at construction, and the variables are set
 * through abstract setters and read back through the getters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.ui.adapter.RentTraceListClickListener;

public abstract class RentTraceListItemBinding extends ViewDataBinding {

    /**
     * The property shown in this card, set through setProperty.
     */
    public RentTraceListVariables.PropertyVariable mProperty;

    public RentTraceListClickListener mClickListener;

    public RentTraceListClickListener mCallListener;

    public RentTraceListClickListener mDetailListener;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final TextView subTextView;

    public final TextView titleTextView;

    public RentTraceListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
        , TextView titleTextView
        , TextView subTextView
        , LinearLayout contentLayout
    ) {
        // 0 local fields: no observable is tracked for this card.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.subTextView = subTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Abstract; the concrete binding decides how the property reaches the views.
     */
    public abstract void setProperty(RentTraceListVariables.PropertyVariable property);

    /**
     * These three setters take View.OnClickListener, but the fields are
     * RentTraceListClickListener, so an implementation has to convert the argument before
     * storing it.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setCallListener(View.OnClickListener callListener);

    public abstract void setDetailListener(View.OnClickListener detailListener);

    public RentTraceListVariables.PropertyVariable getProperty() {
        return mProperty;
    }

    /**
     * Returns the stored RentTraceListClickListener as a View.OnClickListener; it is null until
     * setClickListener stores a value.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public View.OnClickListener getCallListener() {
        return mCallListener;
    }

    public View.OnClickListener getDetailListener() {
        return mDetailListener;
    }
}
