/*
 * Exposes eight views of a menu item layout as final fields: a header layout, title, time, main
 * and catch-copy texts, an expand image, a body frame and a border view. It declares no variables
 * and observes 0 fields, so everything shown is set on these views directly.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsQuickVisitMenuViewItemBinding extends ViewDataBinding {

	public final LinearLayout headerLayout;
    /**
     * Typed as plain View, so any view class fits the border slot.
     */
    public final View borderView;
    public final TextView titleTextView;
    public final ImageView expandImageView;
    public final FrameLayout bodyLayout;
    public final TextView catchCopyTextView;
    public final TextView mainTextView;
    public final TextView timeTextView;

    public MsQuickVisitMenuViewItemBinding(DataBindingComponent _bindingComponent, View _root,
        LinearLayout headerLayout, View borderView, TextView titleTextView, ImageView expandImageView,
        FrameLayout bodyLayout, TextView catchCopyTextView, TextView mainTextView, TextView timeTextView) {
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.borderView = borderView;
        this.titleTextView = titleTextView;
        this.expandImageView = expandImageView;
        this.bodyLayout = bodyLayout;
        this.catchCopyTextView = catchCopyTextView;
        this.mainTextView = mainTextView;
        this.timeTextView = timeTextView;
    }

}
