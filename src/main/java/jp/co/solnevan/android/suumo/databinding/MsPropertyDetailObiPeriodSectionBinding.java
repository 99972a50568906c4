/*
 * Abstract binding for one period section that keeps direct references to the section's picture
 * view, name and code text views and info table. Callers can reach these views without searching
 * the hierarchy.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailObiPeriodSectionBinding extends ViewDataBinding {

    // views
    public final jp.co.solnevan.android.suumo.legacy.ui.InfoTable infoTable;
    public final jp.co.solnevan.android.suumo.legacy.ui.PictView pictView;
    public final android.widget.TextView propertyCodeTextView;
    public final android.widget.TextView propertyNameTextView;

    public MsPropertyDetailObiPeriodSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , jp.co.solnevan.android.suumo.legacy.ui.InfoTable infoTable
        , jp.co.solnevan.android.suumo.legacy.ui.PictView pictView
        , android.widget.TextView propertyCodeTextView
        , android.widget.TextView propertyNameTextView
        ) {
        // The 0 is the count of observed local fields; the subclass binds no data, so these stored
        // references are the whole contract.
        super(bindingComponent, root, 0);
        this.infoTable = infoTable;
        this.pictView = pictView;
        this.propertyCodeTextView = propertyCodeTextView;
        this.propertyNameTextView = propertyNameTextView;
    }
}
