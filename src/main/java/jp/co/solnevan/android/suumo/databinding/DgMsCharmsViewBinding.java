/*
 * Declares a binding base that keeps a LinearLayout and a title TextView as final fields and hands
 * the root view and component to ViewDataBinding with no observed fields; like the headline base,
 * it takes the component as its last parameter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsCharmsViewBinding extends ViewDataBinding {
    public final LinearLayout root;
    public final TextView titleText;

    public DgMsCharmsViewBinding(View _root, LinearLayout root, TextView titleText,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, _root, 0);
        this.root = root;
        this.titleText = titleText;
    }
}
