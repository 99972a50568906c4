/*
 * Holds the date text, status image and container frame of an item layout, plus a click listener
 * held as a ClickDispatchListener. Subclasses store it through setClickHandler, and
 * getClickHandler returns it as a View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsQuickVisitInfoViewBodyItemBinding extends ViewDataBinding {

	public final TextView dateTextView;
    public final FrameLayout container;
    public final ImageView statusImageView;

    /**
     * Returning it as View.OnClickListener compiles only because ClickDispatchListener is
     * assignable to that interface.
     */
    protected ClickDispatchListener clickHandler;

    /**
     * Parameter order puts root and views first and the binding component last.
     */
    public MsQuickVisitInfoViewBodyItemBinding(View _root, FrameLayout container, ImageView statusImageView,
        TextView dateTextView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.dateTextView = dateTextView;
        this.statusImageView = statusImageView;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
