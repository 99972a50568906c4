/*
 * Declares the sale schedule row binding with an inquiry layout and a text view, and no observed
 * local fields; like the price row, its constructor takes the root first and the
 * DataBindingComponent last.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentFeatureSaleScheduleRowBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureSaleScheduleRowBinding(final View root, final LinearLayout inquiryLayout, final TextView textView, final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.inquiryLayout=inquiryLayout;
        this.textView=textView;
    }

    public final LinearLayout inquiryLayout;
    public final TextView textView;

}
