/*
 * Base for one photo pager page: final image and advertising text views, plus a mutable
 * MultiClickListener that the concrete setter fills.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners2.MultiClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPhotoSlidePagerPageItemBinding extends ViewDataBinding {
    public final TextView advertisingText;
    public final ImageView itemImage;
    public MultiClickListener pageListener;

    /**
     * The view comes first and the component last; the ImageView becomes itemImage and the
     * TextView becomes advertisingText.
     */
    public MsPhotoSlidePagerPageItemBinding(View view, ImageView imageView, TextView textView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.advertisingText = textView;
        this.itemImage = imageView;
    }

    public abstract void setPageClickListener(View.OnClickListener clickListener);
}
