/*
 * Declares the row binding for one station, holding a check box, a divider view, a linear layout
 * and a text view that are fixed at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentStationActivityStationItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final View divider;

    public final LinearLayout layout;

    public final TextView textView;

    /**
     * Takes the root first and the binding component last, unlike the line-row binding, so callers
     * must follow this order.
     */
    public RentStationActivityStationItemBinding(View _root
        , View divider
        , CheckBox checkBox
        , LinearLayout layout
        , TextView textView
        , DataBindingComponent _bindingComponent
    ) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.divider = divider;
        this.layout = layout;
        this.textView = textView;
    }
}
