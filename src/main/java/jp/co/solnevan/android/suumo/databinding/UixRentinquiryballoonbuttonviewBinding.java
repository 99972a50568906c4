/*
 * Abstract binding with no view fields or variables; the constructor hands the component, root and
 * local field count straight to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UixRentinquiryballoonbuttonviewBinding extends ViewDataBinding {

    public UixRentinquiryballoonbuttonviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
