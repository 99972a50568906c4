/*
 * Abstract binding for a button layout that exposes its TextView and holds an icon Drawable set
 * through the abstract setIcon; it declares no observable fields (count 0).
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BuyMstopButtonBinding extends ViewDataBinding {
    public Drawable mIcon;

    public final TextView textView;

    public abstract void setIcon(Drawable icon);

    public BuyMstopButtonBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

}
