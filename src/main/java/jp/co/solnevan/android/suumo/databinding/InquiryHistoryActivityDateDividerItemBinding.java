/*
 * Holds direct references to a date divider row's text view and top space, handed in by the
 * subclass constructor, so callers reach them without view lookups; the row binds no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InquiryHistoryActivityDateDividerItemBinding extends ViewDataBinding {
    public final TextView dateDividerTextView;
    public final Space dateDividerTopSpace;

    public InquiryHistoryActivityDateDividerItemBinding(DataBindingComponent _bindingComponent, View _root,
                                                        TextView dateDividerTextView, Space dateDividerTopSpace) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(_bindingComponent, _root, 0);
        this.dateDividerTextView = dateDividerTextView;
        this.dateDividerTopSpace = dateDividerTopSpace;
    }
}
