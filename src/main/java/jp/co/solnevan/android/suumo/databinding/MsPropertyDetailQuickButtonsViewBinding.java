/*
 * Abstract binding for the quick-buttons view that exposes only its balloon image view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailQuickButtonsViewBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView balloonImageView;

    public MsPropertyDetailQuickButtonsViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , android.widget.ImageView balloonImageView
        ) {
        // Zero observed fields; only the view reference is kept.
        super(bindingComponent, root, 0);
        this.balloonImageView = balloonImageView;
    }
}
