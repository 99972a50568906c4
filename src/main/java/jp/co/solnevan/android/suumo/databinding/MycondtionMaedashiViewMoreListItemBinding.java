/*
 * Abstract binding for a card item that stores one click listener in mListener; the subclass
 * decides how setClickListener fills it and applies it to cardView.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MycondtionMaedashiViewMoreListItemBinding extends ViewDataBinding {

    /**
     * Typed as ClickDispatcher, so a setter taking a plain OnClickListener must cast before
     * storing.
     */
    public ClickDispatcher mListener;

    public final CardView cardView;

    public MycondtionMaedashiViewMoreListItemBinding(DataBindingComponent _bindingComponent, View _root, CardView cardView) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
