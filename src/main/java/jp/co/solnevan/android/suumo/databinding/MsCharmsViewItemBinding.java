/*
 * Abstract binding for one charms item, forwarding the binding component, root view and field
 * count to ViewDataBinding unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsCharmsViewItemBinding extends ViewDataBinding {
    public MsCharmsViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
