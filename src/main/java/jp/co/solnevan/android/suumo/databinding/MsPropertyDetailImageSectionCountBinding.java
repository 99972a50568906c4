/*
 * Abstract binding base exposing one TextView as countTextView, with no observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailImageSectionCountBinding extends ViewDataBinding {
    public final TextView countTextView;

    public MsPropertyDetailImageSectionCountBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        // The single TextView argument becomes countTextView and is never reassigned.
        super(dataBindingComponent, view, 0);
        this.countTextView = textView;
    }
}
