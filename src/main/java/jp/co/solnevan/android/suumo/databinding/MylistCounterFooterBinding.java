package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistClickListener;

/**
 * Footer with two listeners. The setters take View.OnClickListener, while the fields hold
 * MylistClickListener.
 */
public abstract class MylistCounterFooterBinding extends ViewDataBinding {
    public MylistClickListener upperClickListener;
    public MylistClickListener lowerClickListener;

    public abstract void setUpperClickListener(View.OnClickListener upperClickListener);

    public abstract void setLowerClickListener(View.OnClickListener lowerClickListener);

    /**
     * localFieldCount is passed through unchanged to ViewDataBinding.
     */
    public MylistCounterFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
