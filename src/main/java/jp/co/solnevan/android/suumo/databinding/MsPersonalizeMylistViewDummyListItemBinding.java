/*
 * Abstract binding with no view fields or variables of its own; its constructor only passes its
 * arguments on to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPersonalizeMylistViewDummyListItemBinding extends ViewDataBinding {
    public MsPersonalizeMylistViewDummyListItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
