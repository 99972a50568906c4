/*
 * Declares the binding for one image-tab grid item, holding its advertising TextView, FrameLayout
 * and ImageView. Unlike the grid binding, its constructor takes the root first and the binding
 * component last.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsImageTabGridViewItemBinding extends ViewDataBinding {

    public final TextView advertisingTextView;
    public final FrameLayout frameLayout;
    public final ImageView imageView;


    public MsImageTabGridViewItemBinding(View _root,
        FrameLayout frameLayout,
        ImageView imageView,
        TextView advertisingTextView,
        DataBindingComponent _bindingComponent
    ) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.advertisingTextView = advertisingTextView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
