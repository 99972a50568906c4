/*
 * Declares the row binding for one line in the station screen, holding an arrow image, a check box
 * and line and company text views that are fixed at construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentStationActivityLineItemBinding extends ViewDataBinding {

    public final ImageView arrowImageView;

    public final CheckBox checkBox;

    public final TextView lineTextView;

    public final TextView companyTextView;

    public RentStationActivityLineItemBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView arrowImageView
        , CheckBox checkBox
        , TextView lineTextView
        , TextView companyTextView
    ) {
        // 0 local fields: nothing observable is tracked, so no field change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.arrowImageView = arrowImageView;
        this.checkBox = checkBox;
        this.lineTextView = lineTextView;
        this.companyTextView = companyTextView;
    }
}
