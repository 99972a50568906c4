/*
 * Declares a read-more row binding with expanded, visible and listener variables and no view
 * fields. The constructor passes the untyped binding component and the local field count straight
 * to the base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.matching.listeners.AdapterClickListener;

public abstract class MatchingListReadMoreViewBinding extends ViewDataBinding {
    public Boolean mExpanded;
    public Boolean mVisible;
    public AdapterClickListener mListener;

    public MatchingListReadMoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setExpanded(Boolean expanded);
    public abstract void setVisible(Boolean visible);
    public abstract void setListener(View.OnClickListener listener);
}
