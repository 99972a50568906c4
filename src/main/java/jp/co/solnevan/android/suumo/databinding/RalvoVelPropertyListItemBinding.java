/*
 * Abstract binding for one property list row that holds only the view showing the property name,
 * with no variables and no observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelPropertyListItemBinding extends ViewDataBinding {
    public final TextView propertyNameView;

    public RalvoVelPropertyListItemBinding(DataBindingComponent bindingComponent, View root,
        TextView propertyNameView) {
        super(bindingComponent, root, 0);
        this.propertyNameView = propertyNameView;
    }
}
