/*
 * Base of a binding with a text view and a grid of items, plus one click listener that the
 * subclass binds to the text view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import shopmap.ShopMapClickListener;

public abstract class MsPremiumSheetQuickVisitInfoViewBinding extends ViewDataBinding {

    public final TextView quickVisitInfoTextView;
    public final GridLayout itemsLayout;

    /**
     * Null until setListener runs; assigning it directly skips the rebind that the setter
     * schedules.
     */
    public View.OnClickListener mListener;

    /**
     * The grid comes before the text view in this parameter list, unlike the field order, so
     * callers must pass them in this order.
     */
    public MsPremiumSheetQuickVisitInfoViewBinding(DataBindingComponent dataBindingComponent, View root,  GridLayout itemsLayout,TextView quickVisitInfoTextView  ) {
        super(dataBindingComponent, root, 0);
        this.itemsLayout = itemsLayout;
        this.quickVisitInfoTextView = quickVisitInfoTextView;
    }
    public abstract void setListener(View.OnClickListener listener);

    public View.OnClickListener getListener() {
        return mListener;
    }
}
