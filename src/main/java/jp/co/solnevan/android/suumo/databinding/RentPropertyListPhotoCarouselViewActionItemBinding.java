/*
 * Holds the views of a carousel action item, three action layouts and two labels, together with
 * the mSelected flag. setSelected is abstract, so storing the flag and updating the views is left
 * to a subclass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListPhotoCarouselViewActionItemBinding extends ViewDataBinding {

    public final android.widget.LinearLayout firstActionLayout;

    public final android.widget.LinearLayout secondActionLayout;

    public final android.widget.LinearLayout thirdActionLayout;

    public final android.widget.TextView firstLabel;

    public final android.widget.TextView secondLabel;

    public boolean mSelected;


    public RentPropertyListPhotoCarouselViewActionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.LinearLayout firstActionLayout
        , android.widget.LinearLayout secondActionLayout
        , android.widget.LinearLayout thirdActionLayout
        , android.widget.TextView firstLabel
        , android.widget.TextView secondLabel
    ) {
        // Zero local observable fields, so nothing here is watched for changes; the five views
        // arrive already located from the caller.
        super(bindingComponent, root, 0);
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.thirdActionLayout = thirdActionLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
    public abstract void setSelected(boolean selected);

}
