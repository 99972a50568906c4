/*
 * Base binding for a footer row that exposes no views or variables; it only passes the component,
 * root and field count to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InquiryHistoryActivityFooterItemBinding extends ViewDataBinding {

    public InquiryHistoryActivityFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                                     ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
