/*
 * Abstract base for the mylist placeholder cell; it adds no views or variables and passes every
 * constructor argument straight to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonalizeMylistViewDummyListItemBinding extends ViewDataBinding {
    public PersonalizeMylistViewDummyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
