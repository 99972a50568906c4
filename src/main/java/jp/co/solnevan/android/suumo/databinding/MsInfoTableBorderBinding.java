/*
 * Base binding for the info-table border layout; it adds no views and passes each constructor
 * argument straight to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsInfoTableBorderBinding extends ViewDataBinding {


    public MsInfoTableBorderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
