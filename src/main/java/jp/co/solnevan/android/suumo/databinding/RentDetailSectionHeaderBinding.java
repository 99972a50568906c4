package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Header of a rent detail section: a title, an open/close icon that the screens rotate and an
 * optional divider line above.
 */
public abstract class RentDetailSectionHeaderBinding extends ViewDataBinding {

    public String mTitle;

    public Boolean mShowDivider;

    public final LinearLayout container;

    public final TextView titleTextView;

    public final ImageView icon;

    public final View divider;

    public RentDetailSectionHeaderBinding(DataBindingComponent bindingComponent, View root, LinearLayout container,
            TextView titleTextView, ImageView icon, View divider) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleTextView = titleTextView;
        this.icon = icon;
        this.divider = divider;
    }

    public abstract void setTitle(String title);

    /** A line above the header; a null flag counts as false. */
    public abstract void setShowDivider(Boolean showDivider);
}
