/*
 * Abstract binding for one slide-pager page holding an ImageView and a MultiClickListener. The
 * setter takes any View.OnClickListener; the Impl implements it and casts the listener to the
 * field's type.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPriceListPhotoSlidePagerPageItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public MultiClickListener mClickListener;

    public abstract void setClickListener(View.OnClickListener OnEventListener);

    public MsPriceListPhotoSlidePagerPageItemBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }
}
