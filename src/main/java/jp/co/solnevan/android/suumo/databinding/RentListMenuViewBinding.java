/*
 * Declares the list menu binding. It exposes the container and save-condition text view, plus two
 * click-listener fields whose setters RentListMenuViewBindingImpl implements by storing the value,
 * marking it dirty and scheduling a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuClickListener;

public abstract class RentListMenuViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView saveConditionTextView;
    /**
     * Assigning these fields directly marks nothing dirty, so the views change only when a setter
     * is used.
     */
    public RentListMenuClickListener clickListenerA;
    public RentListMenuClickListener clickListenerB;

    public RentListMenuViewBinding(View view, LinearLayout container, TextView saveConditionTextView,
        DataBindingComponent component) {
        super(component, view, 0);
        this.container = container;
        this.saveConditionTextView = saveConditionTextView;
    }

    public abstract void setClickListenerA(View.OnClickListener clickListenerA);

    public abstract void setClickListenerB(View.OnClickListener clickListenerB);
}
