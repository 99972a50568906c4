/*
 * Declares the binding for a comparison target item: a frame root, a content layout, a thumbnail,
 * the item variable and two click listeners. The subclass reads these fields when it rebinds,
 * using the item for the texts and each listener for one clickable view. The item and listeners
 * are set only through the abstract setters, each of which marks its own dirty bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.ComparisonItemClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public abstract class MsPropertyDetailComparisonViewTargetItemBinding extends ViewDataBinding {
    /**
     * The clickable frame that receives the detail listener in the subclass.
     */
    public final FrameLayout rootView;
    public final LinearLayout contentLayout;
    public final ImageView thumbnailView;
    /**
     * Source of all the text the subclass shows; it stays null until setItemVariable is called.
     */
    public MsPropertyDetailComparisonView.ItemVariable mItemVariable;
    /**
     * Attached to the card view in the subclass; it is stored as ComparisonItemClickListener.
     */
    public ComparisonItemClickListener mActionListener;
    /**
     * Attached to the frame root in the subclass.
     */
    public ComparisonItemClickListener mDetailListener;

    public MsPropertyDetailComparisonViewTargetItemBinding(DataBindingComponent bindingComponent, View root_, FrameLayout rootView, LinearLayout contentLayout, ImageView thumbnailView) {
        // No observed local fields, so only the setters trigger rebinds.
        super(bindingComponent, root_, 0);
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.thumbnailView = thumbnailView;
    }

    public abstract void setItemVariable(MsPropertyDetailComparisonView.ItemVariable itemVariable);
    /**
     * The implementation casts the argument to ComparisonItemClickListener, so a listener of any
     * other type fails with ClassCastException.
     */
    public abstract void setDetailClickListener(View.OnClickListener listener);
    public abstract void setActionClickListener(View.OnClickListener listener);

    /**
     * Returns the stored item as set, which may be null.
     */
    public MsPropertyDetailComparisonView.ItemVariable getItemVariable() {
        return mItemVariable;
    }
}
