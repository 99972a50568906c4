/*
 * Abstract base exposing a GridLayout of items and a header TextView, plus a visit listener that
 * the implementation binds to the header. It registers zero observable fields with
 * ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class DgMsQuickVisitInfoViewBinding extends ViewDataBinding {
    /**
     * A public, non-final field typed ViewClickListener. The abstract setter accepts any
     * View.OnClickListener, so the implementation has to narrow it with a cast.
     */
    public ViewClickListener visitListener;
    public final GridLayout itemsLayout;
    public final TextView headerTextView;

    public DgMsQuickVisitInfoViewBinding(DataBindingComponent bindingComponent, View root
        , GridLayout itemsLayout
        , TextView headerTextView
        ) {
        super(bindingComponent, root, 0);
        this.itemsLayout = itemsLayout;
        this.headerTextView = headerTextView;
    }
    /**
     * Subclasses must store the listener, mark it dirty and request a rebind.
     */
    public abstract void setVisitListener(View.OnClickListener listener);
}
