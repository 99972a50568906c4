/*
 * Base binding for a property list item, holding one PropertyItemVariable and three views the
 * subclass passes in: coachMarkLayout, jukosLayout and containerLayout.
 * setVariable(PropertyItemVariable) is an overload beside ViewDataBinding.setVariable(int,
 * Object), which the subclass overrides to return false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;

public abstract class RentPropertyListActivityItemBinding extends ViewDataBinding {

    public RentPropertyListVariables.PropertyItemVariable mVariable;

    public final LinearLayout coachMarkLayout;
    public final LinearLayout jukosLayout;
    public final RelativeLayout containerLayout;

    public abstract void setVariable(RentPropertyListVariables.PropertyItemVariable variable);

    public RentPropertyListActivityItemBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout coachMarkLayout
        , LinearLayout jukosLayout
        , RelativeLayout containerLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.coachMarkLayout = coachMarkLayout;
        this.jukosLayout = jukosLayout;
        this.containerLayout = containerLayout;
    }
}
