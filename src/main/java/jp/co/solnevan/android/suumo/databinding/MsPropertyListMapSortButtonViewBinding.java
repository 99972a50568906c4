package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the sort button. It holds the one click listener set through its setter.
 */
abstract public class MsPropertyListMapSortButtonViewBinding extends ViewDataBinding {

    // variables
    public View.OnClickListener mSortButtonListener;

    public MsPropertyListMapSortButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSortButtonListener(View.OnClickListener SortButtonListener);
}
