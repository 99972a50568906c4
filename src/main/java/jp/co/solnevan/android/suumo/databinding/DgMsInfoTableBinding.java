/*
 * Abstract base for a binding whose only exposed view is a LinearLayout; it registers zero
 * observable fields with ViewDataBinding and keeps the layout in infoTable.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsInfoTableBinding extends ViewDataBinding {
    public final LinearLayout infoTable;

    public DgMsInfoTableBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout infoTable
        ) {
        super(bindingComponent, root, 0);
        this.infoTable = infoTable;
    }
}
