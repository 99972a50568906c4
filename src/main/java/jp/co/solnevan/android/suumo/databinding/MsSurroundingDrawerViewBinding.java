/*
 * Declares the binding base for a drawer holding a close ImageView and a LinearLayout of items.
 * The constructor takes the root first and the component last.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsSurroundingDrawerViewBinding extends ViewDataBinding {

    public final ImageView closeImageView;
    public final LinearLayout itemsLayout;

    public MsSurroundingDrawerViewBinding(View root, ImageView closeImageView, LinearLayout itemsLayout, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.closeImageView = closeImageView;
        this.itemsLayout = itemsLayout;
    }
}
