/*
 * Declares the bulk-inquiry row binding, which exposes a single text view and has no variables to
 * bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyListItemBulkInquiryBinding extends ViewDataBinding {
    public final TextView bulkInquiryText;

    public MsPropertyListItemBulkInquiryBinding(DataBindingComponent component, View view, TextView bulkInquiryText) {
        // The trailing 0 registers no observed fields.
        super(component, view, 0);
        this.bulkInquiryText = bulkInquiryText;
    }
}
