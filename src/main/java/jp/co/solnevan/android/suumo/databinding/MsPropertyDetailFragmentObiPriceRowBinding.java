/*
 * Abstract binding base holding final references to two TextViews of its layout, with no
 * observable fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentObiPriceRowBinding extends ViewDataBinding {
    public final TextView priceMailTextView;
    public final TextView textView;

    /**
     * Both view arguments are TextViews, so passing them in the wrong order silently swaps which
     * field names which view.
     */
    public MsPropertyDetailFragmentObiPriceRowBinding(DataBindingComponent dataBindingComponent, View view, TextView priceMailTextView, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.priceMailTextView = priceMailTextView;
        this.textView = textView;
    }
}
