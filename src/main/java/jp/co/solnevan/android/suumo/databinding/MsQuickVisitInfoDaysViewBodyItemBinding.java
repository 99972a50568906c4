/*
 * Holds three views of an item layout (a date text, a status image and a container frame) and a
 * public click listener slot. Binding that listener onto a view is left to the subclass's
 * setClickHandler.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class MsQuickVisitInfoDaysViewBodyItemBinding extends ViewDataBinding {

	public final TextView dateTextView;
    public final FrameLayout container;
    public final ImageView statusImageView;

    /**
     * Assigning this public field directly skips the dirty flag and rebind that setClickHandler
     * performs.
     */
    public View.OnClickListener clickHandler;

    public MsQuickVisitInfoDaysViewBodyItemBinding(View _root, FrameLayout container, ImageView statusImageView,
        TextView dateTextView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.dateTextView = dateTextView;
        this.statusImageView = statusImageView;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

}
