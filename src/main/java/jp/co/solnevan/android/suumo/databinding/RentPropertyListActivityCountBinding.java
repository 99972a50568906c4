/*
 * Abstract binding for the list screen's count row. It exposes countTextView and keeps the current
 * CountSortItemVariable, which RentPropertyListActivityCountBindingImpl's setter stores and its
 * executeBindings turns into text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListActivityCountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView countTextView;
    /**
     * Null until setCountSortItem runs; while it is null, both texts are set to null.
     */
    @Nullable
    public jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.CountSortItemVariable mCountSortItem;

    public RentPropertyListActivityCountBinding(DataBindingComponent _bindingComponent, View _root
        ,android.widget.TextView countTextView
        ) {
        super(_bindingComponent, _root, 0);
        this.countTextView = countTextView;
    }
    public abstract void setCountSortItem(@Nullable jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables.CountSortItemVariable CountSortItem);
}
