/*
 * Declares the binding base for a layout with a header, a list, a row of action buttons and a root
 * frame, and holds those four views as final fields set once in the constructor. The title and
 * both listeners are stored here, but they change only through the abstract setters, which a
 * subclass implements to mark its dirty bits and request a rebind.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.ui.HeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.odan.ComparisonActionButtonsView;

public abstract class ComparisonActivityBinding extends ViewDataBinding {
    public View.OnClickListener listener;
    protected String title;
    public ClickDispatcher clickListener;
    public final ComparisonActionButtonsView actionButtons;
    public final HeaderView headerView;
    public final RecyclerView recyclerView;
    public final FrameLayout rootLayout;

    public ComparisonActivityBinding(DataBindingComponent bindingComponent, View root,
            ComparisonActionButtonsView actionButtons, HeaderView headerView, RecyclerView recyclerView,
            FrameLayout rootLayout) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(bindingComponent, root, 0);
        this.actionButtons = actionButtons;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setListener(View.OnClickListener listener);

    /**
     * Takes any View.OnClickListener, although the clickListener field it feeds is a
     * ClickDispatcher.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTitle(String title);

    public String getTitle() {
        return title;
    }
}
