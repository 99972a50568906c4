/*
 * Abstract binding base whose only exposed view is one ImageView of its layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentPremiumListItemBinding extends ViewDataBinding {
    public final ImageView imageView;

    public MsPropertyDetailFragmentPremiumListItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        // The zero tells ViewDataBinding that this binding observes no fields.
        super(dataBindingComponent, view, 0);
        this.imageView = imageView;
    }
}
