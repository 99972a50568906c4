/*
 * Declares the header row's binding: one public header variable that subclasses must accept
 * through setHeader. The component is taken as a plain Object and passed on together with the
 * caller's local field count.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.shoplist.data.RentShopListVariables;

public abstract class RentShopListHeaderBinding extends ViewDataBinding {

    public RentShopListVariables.HeaderVariable header;

    public RentShopListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeader(RentShopListVariables.HeaderVariable header);
}
