/*
 * Base binding for a report item layout; it keeps only its ImageView as a field and registers zero
 * observable local fields with ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsReportsViewItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    public DgMsReportsViewItemBinding(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }
}
