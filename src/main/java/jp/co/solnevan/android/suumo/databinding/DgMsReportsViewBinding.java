/*
 * Base binding for a root view alone; it adds no views or variables and passes every argument to
 * ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DgMsReportsViewBinding extends ViewDataBinding {

    public DgMsReportsViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
