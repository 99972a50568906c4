/*
 * Abstract binding for a footer that holds an upper and a lower click listener, with an abstract
 * setter for each and a constructor that passes the component, root and observed-field count
 * unchanged to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


/**
 * Footer with two listeners.
 */
public abstract class MylistCounterFooterBinding extends ViewDataBinding {
    public View.OnClickListener upperClickListener;
    public View.OnClickListener lowerClickListener;

    public abstract void setUpperClickListener(View.OnClickListener upperClickListener);

    public abstract void setLowerClickListener(View.OnClickListener lowerClickListener);

    public MylistCounterFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
