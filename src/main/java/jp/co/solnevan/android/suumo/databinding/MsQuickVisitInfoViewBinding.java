/*
 * Holds the items grid, title text and remarks layout of the layout, plus a sheet listener.
 * Subclasses bind that listener through setSheetClickHandler, and getSheetClickHandler returns it
 * as stored.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsQuickVisitInfoViewBinding extends ViewDataBinding {

	public final GridLayout itemsLayout;
	public final TextView titleTextView;
	public final LinearLayout remarksLayout;

    /**
     * Returned as View.OnClickListener, so ViewClickListener must be assignable to that interface.
     * Being protected, it is set from outside the package and subclasses only through the setter.
     */
    protected ViewClickListener sheetClickHandler;

    public MsQuickVisitInfoViewBinding(DataBindingComponent _bindingComponent, View _root,
        GridLayout itemsLayout, TextView titleTextView, LinearLayout remarksLayout) {
        super(_bindingComponent, _root, 0);
        this.itemsLayout = itemsLayout;
        this.titleTextView = titleTextView;
        this.remarksLayout = remarksLayout;
    }

    public abstract void setSheetClickHandler(View.OnClickListener sheetClickHandler);

    public View.OnClickListener getSheetClickHandler() {
        return sheetClickHandler;
    }
}
