/*
 * Declares a button layout binding that keeps a Drawable icon and a String label for a
 * LinearLayout container; setIcon and setLabel are left to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class UixOdanFreeGreenBorderButtonBinding extends ViewDataBinding {


    public final LinearLayout buttonLayout;

    public Drawable mIcon;

    public String mLabel;

    public UixOdanFreeGreenBorderButtonBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout buttonLayout
    ) {
        // No local observable slots, since neither value is observed.
        super(_bindingComponent, _root, 0);
        this.buttonLayout = buttonLayout;
    }

    public abstract void setIcon(Drawable Icon);

    public abstract void setLabel(String Label);

}
