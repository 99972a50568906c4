/*
 * Declares the two text views and a ViewClickListener slot of a search-history card layout; the
 * subclass stores the listener and attaches it to the card root.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class MsTopSearchHistoryViewBinding extends ViewDataBinding {
    /**
     * Holds the value from setPremiumSheetItem and is null until that setter is called.
     */
    public ViewClickListener mPremiumSheetItem;

    public final TextView conditionTextView;
    public final TextView countTextView;

    public MsTopSearchHistoryViewBinding(DataBindingComponent _bindingComponent, View _root, TextView conditionTextView, TextView countTextView) {
        super(_bindingComponent, _root, 0);
        this.conditionTextView = conditionTextView;
        this.countTextView = countTextView;
    }
    public abstract void setPremiumSheetItem(ViewClickListener premiumSheetItem);
}
