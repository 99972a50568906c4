/*
 * Declares the binding base for a layout with an AspectImageView and a TextView, plus a click
 * listener that the subclass applies to a wrapping view on each rebind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsSimpleColumnsViewBinding extends ViewDataBinding {

    /**
     * Holds the listener last passed to setListener and stays null until then; executeBindings
     * reads it from here.
     */
    public ClickDispatchListener listener;
    public final AspectImageView imageView;
    public final TextView textView;

    public MsSimpleColumnsViewBinding(View root, TextView textView, DataBindingComponent bindingComponent, AspectImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setListener(View.OnClickListener l);
}
