/*
 * Declares the binding base for a layout that exposes one GridLayout as itemsLayout. The
 * superclass receives 0 as its count of observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class MsRoomViewBinding extends ViewDataBinding {

    public final GridLayout itemsLayout;

    public MsRoomViewBinding(DataBindingComponent bindingComponent, View root, GridLayout itemsLayout) {
        super(bindingComponent, root, 0);
        this.itemsLayout = itemsLayout;
    }
}
