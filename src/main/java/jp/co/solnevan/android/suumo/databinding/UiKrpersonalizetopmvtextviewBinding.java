package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a view with no fields or variables; it only passes its arguments to
 * ViewDataBinding.
 */
public abstract class UiKrpersonalizetopmvtextviewBinding extends ViewDataBinding {
    public UiKrpersonalizetopmvtextviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
