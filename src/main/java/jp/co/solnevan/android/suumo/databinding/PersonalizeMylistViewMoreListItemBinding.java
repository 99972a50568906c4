/*
 * Declares the binding for the mylist more cell: one CardView and a ClickDispatcher variable. Its
 * abstract setter accepts any View.OnClickListener, while the field is typed as ClickDispatcher.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PersonalizeMylistViewMoreListItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    /**
     * Null until setClickDispatcher is called; the implementation sets it as the card's click
     * listener.
     */
    public ClickDispatcher mClickDispatcher;

    public PersonalizeMylistViewMoreListItemBinding(DataBindingComponent _bindingComponent, View _root
        , CardView cardView
    ) {
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }
    public abstract void setClickDispatcher(@Nullable View.OnClickListener ClickDispatcher);

}
