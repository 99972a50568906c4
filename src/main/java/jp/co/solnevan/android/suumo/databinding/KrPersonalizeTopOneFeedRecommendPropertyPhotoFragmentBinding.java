/*
 * Declares the photo page binding: one ImageView and a click listener variable. The subclass
 * implements the setter, and the getter returns the stored listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public abstract class KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding extends ViewDataBinding {
    public ViewClickListener mPhotoClickListener;
    public final ImageView photoView;

    /**
     * Passes 0 as the count of locally observed fields, since the listener is a plain variable.
     */
    public KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding(DataBindingComponent bindingComponent,View view, ImageView photoView){super(bindingComponent, view, 0);this.photoView = photoView;
    }

    public abstract void setPhotoClickListener(View.OnClickListener photoClickListener);

    /**
     * The return type is View.OnClickListener while the field is ViewClickListener. This only
     * compiles because ViewClickListener is assignable to View.OnClickListener.
     */
    public View.OnClickListener getPhotoClickListener() {
        return mPhotoClickListener;
    }
}
