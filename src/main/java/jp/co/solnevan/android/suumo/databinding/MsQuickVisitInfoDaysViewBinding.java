/*
 * Declares the base of the quick-visit days view binding. It holds the days GridLayout, the
 * other-date TextView and one ViewClickListener field that the implementation sets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsQuickVisitInfoDaysViewBinding extends ViewDataBinding {
    public final GridLayout itemsLayout;
    public final TextView otherDateText;

    public ViewClickListener clickListener;

    public MsQuickVisitInfoDaysViewBinding(DataBindingComponent _bindingComponent, View _root
        , GridLayout itemsLayout
        , TextView otherDateText
        ) {
        super(_bindingComponent, _root, 0);
        this.itemsLayout = itemsLayout;
        this.otherDateText = otherDateText;
    }
    /**
     * Accepts any View.OnClickListener, but the implementation casts the argument to
     * ViewClickListener.
     */
    public abstract void setClickListener(View.OnClickListener ClickListener);
}
