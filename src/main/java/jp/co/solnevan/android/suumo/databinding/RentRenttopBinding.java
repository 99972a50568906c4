/*
 * Abstract binding for a screen made of an image, a toolbar and an included button layout, with
 * the view model exposed through a getter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;

public abstract class RentRenttopBinding extends ViewDataBinding {
    public RentTopViewModel mViewModel;
    /**
     * The included button arrives as its own binding object, so its variables are set through that
     * binding's setters and not through this one.
     */
    public final RentRenttopButtonBinding button;
    public final ImageView imageView;
    public final Toolbar toolbar;
    public RentRenttopBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView imageView
        , RentRenttopButtonBinding button
        , Toolbar toolbar
) {
        // Reserves six local observable-field slots for the subclass.
        super(_bindingComponent, _root, 6);
        this.imageView = imageView;
        this.button = button;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(RentTopViewModel viewModel);

    public RentTopViewModel getViewModel() {
        return mViewModel;
    }
}
