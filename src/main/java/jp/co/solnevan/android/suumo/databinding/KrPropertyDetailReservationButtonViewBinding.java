/*
 * Declares a binding that exposes a button and a balloon image view, both supplied by the subclass
 * constructor, with no data variables of its own.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailReservationButtonViewBinding extends ViewDataBinding {
    public final ImageView balloonImage;
    public final Button button;

    public KrPropertyDetailReservationButtonViewBinding(DataBindingComponent _bindingComponent, View _root, ImageView balloonImage, Button button) {
        super(_bindingComponent, _root, 0);
        this.balloonImage = balloonImage;
        this.button = button;
    }

}
