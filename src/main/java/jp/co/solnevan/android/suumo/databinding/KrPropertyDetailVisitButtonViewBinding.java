/*
 * Abstract binding base for the visit-button view that declares no views or variables and only
 * passes the component, root and local field count to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailVisitButtonViewBinding extends ViewDataBinding {

    public KrPropertyDetailVisitButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
