/*
 * Base binding for a group row in the choice list, holding a check box, an expand indicator image
 * and a divider view as public final fields, with no observed fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsMitaTixChoiceGroupItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView expandImageView;
    public final View dividerView;

    /**
     * The constructor takes the divider before the image, the reverse of the field order; callers
     * must match the parameter types, not the field order.
     */
    public MsMitaTixChoiceGroupItemBinding(DataBindingComponent bindingComponent, View root_, CheckBox checkBox,
            View dividerView, ImageView expandImageView) {
        super(bindingComponent, root_, 0);
        this.checkBox = checkBox;
        this.dividerView = dividerView;
        this.expandImageView = expandImageView;
    }
}
