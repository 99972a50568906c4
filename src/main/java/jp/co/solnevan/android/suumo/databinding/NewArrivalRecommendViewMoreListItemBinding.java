/*
 * Binding for a "more" list item that exposes its card view and stores one click handler. The
 * implementation sets that handler as the card's click listener during a binding pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NewArrivalRecommendViewMoreListItemBinding extends ViewDataBinding {
    /**
     * Declared as ClickDispatcher, but the getter below returns it as a View.OnClickListener. It
     * is null until setClickHandler is called.
     */
    public ClickDispatcher mClickHandler;

    public final CardView cardView;

    public NewArrivalRecommendViewMoreListItemBinding(DataBindingComponent bindingComponent, View root
        , CardView cardView
    ) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
    }

    /**
     * Takes the wider listener type; the implementation casts the argument to ClickDispatcher.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }
}
