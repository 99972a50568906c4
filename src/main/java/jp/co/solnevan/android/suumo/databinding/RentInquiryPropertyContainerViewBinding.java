/*
 * Binding for the property container layout, holding the binding of one included list-item layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentInquiryPropertyContainerViewBinding extends ViewDataBinding {

    public final RentInquiryExtendedPropertyListitemBinding rentInquiryExtendedPropertyListitem;

    public RentInquiryPropertyContainerViewBinding(DataBindingComponent component, View view, RentInquiryExtendedPropertyListitemBinding rentInquiryExtendedPropertyListitem) {
        // The 1 gives the base class one slot for an observed field.
        super(component, view, 1);
        this.rentInquiryExtendedPropertyListitem = rentInquiryExtendedPropertyListitem;
    }
}
