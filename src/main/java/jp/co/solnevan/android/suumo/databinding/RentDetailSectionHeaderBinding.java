package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Header of a rent detail section: a title and an open/close icon that the screens rotate.
 */
public abstract class RentDetailSectionHeaderBinding extends ViewDataBinding {

    public String mTitle;

    public final LinearLayout container;

    public final TextView titleTextView;

    public final ImageView icon;

    public RentDetailSectionHeaderBinding(DataBindingComponent bindingComponent, View root, LinearLayout container,
            TextView titleTextView, ImageView icon) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.titleTextView = titleTextView;
        this.icon = icon;
    }

    public abstract void setTitle(String title);
}
