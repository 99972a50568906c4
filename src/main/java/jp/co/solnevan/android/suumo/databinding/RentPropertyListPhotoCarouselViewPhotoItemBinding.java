/*
 * Declares the photo item binding with one bindable image URL, written only through the abstract
 * setImageUrl so the Impl can flag it dirty. Here the binding component is typed as Object.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RentPropertyListPhotoCarouselViewPhotoItemBinding extends ViewDataBinding {
    @Bindable public String mImageUrl;

    public RentPropertyListPhotoCarouselViewPhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setImageUrl(@Nullable String ImageUrl);

}
