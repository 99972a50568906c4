/*
 * Exposes the image view of the mail domain suggestion popup; this layout binds no variables.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RentInquiryinputMaildomainsuggestpopupwindowBinding extends ViewDataBinding {
    public final ImageView imageView;

    public RentInquiryinputMaildomainsuggestpopupwindowBinding(DataBindingComponent dataBindingComponent, View root, ImageView imageView) {
        // Zero tracked observable fields are passed to the base class.
        super(dataBindingComponent, root, 0);
        this.imageView = imageView;
    }
}
