/*
 * Declares an abstract binding that holds no view fields and forwards the component, root view and
 * caller-chosen local field count unchanged to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsInfoTableTextAndLinkRowBinding extends ViewDataBinding {

    public MsInfoTableTextAndLinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
