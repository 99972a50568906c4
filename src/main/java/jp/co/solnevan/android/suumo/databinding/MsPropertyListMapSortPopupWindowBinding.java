/*
 * Declares the sort popup binding, which only exposes the popup RecyclerView passed in by the
 * constructor and has no variables, so there is no setter to call.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class MsPropertyListMapSortPopupWindowBinding extends ViewDataBinding {

    // fields
    public final RecyclerView popupRecyclerView;

    public MsPropertyListMapSortPopupWindowBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView popupRecyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.popupRecyclerView = popupRecyclerView;
    }
}
