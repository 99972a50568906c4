/*
 * Abstract base for one body cell of the quick-visit info view, with a FrameLayout, a date
 * TextView and a status ImageView. It registers zero observable fields with ViewDataBinding and
 * declares a settable click listener. The constructor takes the root first and the binding
 * component last, with the status image before the date text.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DgMsQuickVisitInfoViewBodyItemBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final TextView dateTextView;
    public final ImageView statusImageView;
    /**
     * Public and non-final. It holds whatever setClickListener last stored and is null until then.
     */
    public View.OnClickListener mClickListener;

    public DgMsQuickVisitInfoViewBodyItemBinding(View root
        , FrameLayout frameLayout
        , ImageView statusImageView
        , TextView dateTextView
        , DataBindingComponent bindingComponent
        ) {
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.dateTextView = dateTextView;
        this.statusImageView = statusImageView;
    }
    /**
     * Subclasses must store the listener in mClickListener, mark it dirty and request a rebind.
     */
    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * Returns the stored field as is, null before the first setClickListener.
     */
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
