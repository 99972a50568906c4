/*
 * Abstract data-binding class for an update-info list item. It holds the four child views passed
 * to its constructor and the click-listener variable, which a subclass stores and applies through
 * setClickListener. getClickListener only reads back the stored field, so it returns null until a
 * setter has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsUpdateInfoViewItemBinding extends ViewDataBinding {

    public ClickDispatchListener mClickListener;

    /**
     * Passes zero as the parent's local field count, so no observable variable is tracked, and
     * stores each view reference once in a final field.
     */
    public MsUpdateInfoViewItemBinding(DataBindingComponent _bindingComponent, View _root, TextView dateTextView, View itemBorder, TextView itemTextView, FrameLayout itemLayout) {
        super(_bindingComponent, _root, 0);
        this.dateTextView = dateTextView;
        this.itemBorder = itemBorder;
        this.itemTextView = itemTextView;
        this.itemLayout = itemLayout;
    }

    public final TextView dateTextView;
    public final View itemBorder;
    public final TextView itemTextView;
    public final FrameLayout itemLayout;

    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
