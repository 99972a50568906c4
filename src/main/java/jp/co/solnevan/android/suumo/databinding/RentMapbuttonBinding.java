/*
 * Declares the map button binding with a visibility flag and a click listener, which
 * RentMapbuttonBindingImpl's setters store, mark dirty and apply.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class RentMapbuttonBinding extends ViewDataBinding {

    public View.OnClickListener mClickListener;
    /**
     * Assigning either field directly marks nothing dirty.
     */
    public Boolean mVisibleFlag;

    abstract public void setVisibleFlag(Boolean visibleFlag);

    abstract public void setClickListener(View.OnClickListener clickListener);

    public RentMapbuttonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
