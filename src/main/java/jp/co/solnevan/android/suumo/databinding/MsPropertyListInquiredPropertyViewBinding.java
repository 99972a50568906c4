/*
 * Declares the views of the inquired-property list view: an outer layout, a frame, an overlay and
 * a RecyclerView. Its one variable is a boxed Boolean, enabled, set through an abstract setter.
 * Passing 0 to the base constructor means no observable fields are tracked.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MsPropertyListInquiredPropertyViewBinding extends ViewDataBinding {

    /**
     * Boxed, so it may be null; the implementation unboxes null as false when deciding which views
     * to hide.
     */
    public Boolean enabled;
    public final LinearLayout inquiredLayout;
    public final FrameLayout inquiredFrame;
    public final RecyclerView inquiredRecyclerView;
    public final FrameLayout inquiredOverlay;

    public MsPropertyListInquiredPropertyViewBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout InquiredLayout
        , FrameLayout InquiredFrame
        , RecyclerView RecyclerView
        , FrameLayout InquiredOverlay
        ) {
        // The RecyclerView parameter is stored as inquiredRecyclerView; the other three views keep
        // their parameter names.
        super(bindingComponent, root, 0);
        this.inquiredLayout = InquiredLayout;
        this.inquiredFrame = InquiredFrame;
        this.inquiredRecyclerView = RecyclerView;
        this.inquiredOverlay = InquiredOverlay;
    }

    public abstract void setEnabled(Boolean enabled);
}
