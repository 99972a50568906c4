/*
 * Holds an image, a frame and a text view for a slide item, plus a public MultiClickListener
 * field; the setter is abstract and takes View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class MsCharmSlideViewItemBinding extends ViewDataBinding {
    public final AspectImageView imageView;

    public final FrameLayout frameLayout;

    public final TextView textView;
    
    
    public MultiClickListener charmListener;
    
    
    /**
     * The parameter order differs from the super call: root comes first and the binding component
     * fourth, so callers must follow this order rather than the order of ViewDataBinding's
     * constructor.
     */
    public MsCharmSlideViewItemBinding(View root, FrameLayout frameLayout, TextView textView, DataBindingComponent bindingComponent, AspectImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public abstract void setCharmListener(View.OnClickListener charmListener);
}
