/*
 * Base binding for a layout that exposes two TextViews. Passing 0 to ViewDataBinding registers no
 * observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RalvoVelCompanyInfoBinding extends ViewDataBinding {
    public final TextView companyInfoTextView;
    public final TextView propertyNameTextView;

    public RalvoVelCompanyInfoBinding(DataBindingComponent bindingComponent, View root, TextView companyInfoTextView, TextView propertyNameTextView) {
        super(bindingComponent, root, 0);
        this.companyInfoTextView = companyInfoTextView;
        this.propertyNameTextView = propertyNameTextView;
    }
}
