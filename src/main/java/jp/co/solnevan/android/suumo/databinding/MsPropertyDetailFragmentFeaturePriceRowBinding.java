/*
 * Declares the price row binding with an inquiry layout and two text views, and no observed local
 * fields. Its constructor takes the root first and the DataBindingComponent last, unlike the
 * section bindings, so callers must pass the arguments in that order.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentFeaturePriceRowBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeaturePriceRowBinding(final View root, final LinearLayout inquiryLayout, final TextView textView, final TextView priceMailTextView, final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.inquiryLayout=inquiryLayout;
        this.textView=textView;
        this.priceMailTextView=priceMailTextView;
    }

    public final LinearLayout inquiryLayout;
    public final TextView textView;
    public final TextView priceMailTextView;

}
