package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

/**
 * Base for the sort button. It holds one ClickDispatchListener, set through a View.OnClickListener
 * setter that the implementation casts.
 */
abstract public class MsPropertyListMapSortButtonViewBinding extends ViewDataBinding {

    // variables
    public ClickDispatchListener mSortButtonListener;

    public MsPropertyListMapSortButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSortButtonListener(View.OnClickListener SortButtonListener);
}
