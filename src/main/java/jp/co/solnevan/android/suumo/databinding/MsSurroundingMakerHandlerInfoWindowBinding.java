/*
 * Declares the binding base for an info window layout that exposes a single TextView, which
 * callers fill directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsSurroundingMakerHandlerInfoWindowBinding extends ViewDataBinding {

    public final TextView textView;

    public MsSurroundingMakerHandlerInfoWindowBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
