/*
 * Declares the list/map menu binding. It holds a container and a save-condition text view, plus
 * three listener fields that SyleFenMenuViewBindingImpl's setters store, mark dirty and attach to
 * the menu's views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sylefen.menu.ListMapMenuClickListener;

public abstract class SyleFenMenuViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView saveConditionTextView;
    /**
     * Attached to mboundView2 in the implementation; writing any of these fields directly sets no
     * dirty bit.
     */
    public View.OnClickListener mapMenuClickListener;
    /**
     * Attached to the container.
     */
    public View.OnClickListener mapMenuFirstClickListener;
    /**
     * Attached to mboundView3.
     */
    public ListMapMenuClickListener mapMenuSecondClickListener;

    public SyleFenMenuViewBinding(View view, LinearLayout container, TextView saveConditionTextView,
        DataBindingComponent component) {
        super(component, view, 0);
        this.container = container;
        this.saveConditionTextView = saveConditionTextView;
    }

    public abstract void setMapMenuClickListener(View.OnClickListener mapMenuClickListener);

    public abstract void setMapMenuFirstClickListener(View.OnClickListener mapMenuFirstClickListener);

    /**
     * Takes the concrete type, unlike the two setters above, whose View.OnClickListener argument
     * the implementation keeps as given.
     */
    public abstract void setMapMenuSecondClickListener(ListMapMenuClickListener mapMenuSecondClickListener);
}
