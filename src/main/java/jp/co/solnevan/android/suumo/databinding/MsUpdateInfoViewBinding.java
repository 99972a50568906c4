/*
 * Declares an update-info layout's arrow image, item and count layouts, count text and first-item
 * frame, plus a ClickDispatchListener slot. The subclass stores the listener and attaches it to
 * the arrow, and getClickListener hands the listener back typed as View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public abstract class MsUpdateInfoViewBinding extends ViewDataBinding {
    /**
     * Holds the listener after the subclass casts it to ClickDispatchListener; it is null until
     * setClickListener runs.
     */
    public ClickDispatchListener mClickListener;

    public final ImageView arrowImageView;
    public final NonMultipleLinearLayout itemsLayout;
    public final TextView countTextView;
    public final FrameLayout firstItemLayout;
    public final LinearLayout countLayout;

    public MsUpdateInfoViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView arrowImageView, NonMultipleLinearLayout itemsLayout, TextView countTextView, FrameLayout firstItemLayout, LinearLayout countLayout) {
        // Passing 0 means this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.arrowImageView = arrowImageView;
        this.itemsLayout = itemsLayout;
        this.countTextView = countTextView;
        this.firstItemLayout = firstItemLayout;
        this.countLayout = countLayout;
    }
    /**
     * Implementations cast the argument, so passing a View.OnClickListener that is not a
     * ClickDispatchListener throws ClassCastException.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
