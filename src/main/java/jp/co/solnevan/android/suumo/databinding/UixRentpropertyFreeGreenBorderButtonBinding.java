/*
 * Declares the text and icon of a bordered button layout, with abstract setters that a subclass
 * defines, plus the container LinearLayout fixed at construction and a local field count of 0.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UixRentpropertyFreeGreenBorderButtonBinding extends ViewDataBinding {

    /**
     * The views pick up a new value only on a pass whose dirty bit is set, so assigning these
     * fields directly, without a setter or invalidateAll, leaves the screen unchanged.
     */
    public String mText;
    public Drawable mIcon;

    public abstract void setIcon(Drawable icon);

    public abstract void setText(String text);

    public final LinearLayout container;

    public UixRentpropertyFreeGreenBorderButtonBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;
    }
}
