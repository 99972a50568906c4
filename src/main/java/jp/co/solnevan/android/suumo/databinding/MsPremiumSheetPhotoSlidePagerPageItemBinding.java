/*
 * Base of a pager page binding that holds one image view and a click listener for the page; the
 * subclass implements setPageListener to store the listener and rebind it.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPremiumSheetPhotoSlidePagerPageItemBinding extends ViewDataBinding {

    public final ImageView imageView;

    /**
     * Written by the subclass's setter; the getter returns whatever was last set, and null before
     * any call.
     */
    public View.OnClickListener mPageListener;

    public MsPremiumSheetPhotoSlidePagerPageItemBinding(DataBindingComponent dataBindingComponent, View root,  ImageView imageView  ) {
        super(dataBindingComponent, root, 0);
        this.imageView = imageView;
    }
    public abstract void setPageListener(View.OnClickListener pageListener);

    public View.OnClickListener getPageListener() {
        return mPageListener;
    }
}
