package jp.co.solnevan.android.suumo.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Play button over a rent detail movie or panorama image, with its label.
 */
public abstract class RentDetailPlayButtonBinding extends ViewDataBinding {

    public String mLabel;

    public Drawable mIcon;

    public final FrameLayout container;

    public final TextView labelTextView;

    public RentDetailPlayButtonBinding(DataBindingComponent bindingComponent, View root, FrameLayout container,
            TextView labelTextView) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.labelTextView = labelTextView;
    }

    public abstract void setLabel(String label);

    /** Shown at the start of the label. */
    public abstract void setIcon(Drawable icon);
}
