/*
 * Declares the binding for a title row, which holds one String, mTitle, that a subclass stores and
 * shows when setTitle is called.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class RentPersonalizePropertyListTitleBinding extends androidx.databinding.ViewDataBinding {

    public java.lang.String mTitle;

    public RentPersonalizePropertyListTitleBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable java.lang.String Title);
}
