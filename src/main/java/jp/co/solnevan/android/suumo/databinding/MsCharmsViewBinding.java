/*
 * Abstract charms view binding that only forwards the binding component, root view and field count
 * to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsCharmsViewBinding extends ViewDataBinding {
    public MsCharmsViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
