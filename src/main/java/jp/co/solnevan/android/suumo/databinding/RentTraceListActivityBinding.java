/*
 * Declares the binding for the trace-list screen: a toolbar, a menu row with info, sort,
 * condition-change and show-map button layouts, a recycler view, and a footer with an inquiry
 * button. All view references are fixed at construction, and the only variable is the enabled flag
 * set through setEnabled.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RentTraceListActivityBinding extends ViewDataBinding {

    /**
     * Boxed, so it can be null; the implementation skips applying a null value.
     */
    public Boolean mEnabled;

    public final FrameLayout conditionChangeButtonLayout;

    public final TextView conditionChangeButtonTextView;

    public final FrameLayout footerLayout;

    public final RecyclerView recyclerView;

    public final FrameLayout infoButtonLayout;

    public final TextView inquiryButton;

    public final LinearLayout menuLayout;

    public final FrameLayout showMapButtonLayout;

    public final TextView showMapButtonTextView;

    public final FrameLayout sortButtonLayout;

    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order and each argument is assigned by name, so
     * callers must follow this signature.
     */
    public RentTraceListActivityBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout infoButtonLayout
        , LinearLayout menuLayout
        , FrameLayout sortButtonLayout
        , FrameLayout conditionChangeButtonLayout
        , TextView conditionChangeButtonTextView
        , RecyclerView recyclerView
        , FrameLayout showMapButtonLayout
        , TextView showMapButtonTextView
        , FrameLayout footerLayout
        , TextView inquiryButton
        , Toolbar toolbar
    ) {
        // 0 local fields: no observable is tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.conditionChangeButtonLayout = conditionChangeButtonLayout;
        this.conditionChangeButtonTextView = conditionChangeButtonTextView;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.infoButtonLayout = infoButtonLayout;
        this.inquiryButton = inquiryButton;
        this.menuLayout = menuLayout;
        this.showMapButtonLayout = showMapButtonLayout;
        this.showMapButtonTextView = showMapButtonTextView;
        this.sortButtonLayout = sortButtonLayout;
        this.toolbar = toolbar;
    }

    /**
     * The implementation sets a dirty bit and requests a rebind that applies the value to
     * conditionChangeButtonTextView.
     */
    public abstract void setEnabled(Boolean enabled);
}
