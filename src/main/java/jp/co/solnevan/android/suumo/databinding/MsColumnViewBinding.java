/*
 * Base binding for a column card with an image, a text, a button and a linear layout, plus one
 * click listener. The listener is the only bound value; the subclass applies it to the outer
 * frame.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsColumnViewBinding extends ViewDataBinding {
    public final Button button;
    public final AspectImageView imageView;
    public final LinearLayout linearLayout;
    /**
     * Not final, unlike the views: setListener in the Impl assigns it after a cast to
     * ViewClickListener.
     */
    public ViewClickListener mListener;
    public final TextView textView;

    public MsColumnViewBinding(DataBindingComponent bindingComponent, View root_, Button button,
            AspectImageView imageView, LinearLayout linearLayout, TextView textView) {
        super(bindingComponent, root_, 0);
        this.button = button;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
    /**
     * Implementations store the listener and schedule a rebind.
     */
    public abstract void setListener(View.OnClickListener listener);
}
