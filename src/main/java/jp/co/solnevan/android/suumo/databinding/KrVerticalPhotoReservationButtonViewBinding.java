/*
 * Holds the three views of the vertical photo reservation button layout as final fields that
 * callers reach directly. The constructor expects the views already found and passes the binding
 * component and root on to ViewDataBinding with zero observed local fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrVerticalPhotoReservationButtonViewBinding extends ViewDataBinding {
    public final ImageView balloonImageView;
    public final LinearLayout buttonLayout;
    public final TextView buttonTextView;

    public KrVerticalPhotoReservationButtonViewBinding(View _root, ImageView balloonImageView,
        LinearLayout buttonLayout, TextView buttonTextView, DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.balloonImageView = balloonImageView;
        this.buttonLayout = buttonLayout;
        this.buttonTextView = buttonTextView;
    }
}
