/*
 * Holds the root LinearLayout of the layout and two listener slots, one for clicks and one for the
 * sheet. Subclasses store and bind these through the two setters.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsRetentionViewBinding extends ViewDataBinding {

    /**
     * Assigning either public listener field directly skips the dirty flag and rebind that its
     * setter performs.
     */
    public ClickDispatchListener clickHandler;

    public ViewClickListener sheetClickHandler;

    public final LinearLayout rootLayout;

    public MsRetentionViewBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public abstract void setSheetClickHandler(View.OnClickListener sheetClickHandler);
}
