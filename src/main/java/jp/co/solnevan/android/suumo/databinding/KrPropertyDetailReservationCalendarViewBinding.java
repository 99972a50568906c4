/*
 * Declares a binding that exposes one linear layout, supplied by the subclass constructor, and
 * binds no data variables; callers reach the container through its public field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailReservationCalendarViewBinding extends ViewDataBinding {
    public final LinearLayout itemContainer;

    public KrPropertyDetailReservationCalendarViewBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout itemContainer) {
        super(_bindingComponent, _root, 0);
        this.itemContainer = itemContainer;
    }

}
