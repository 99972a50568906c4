/*
 * Abstract base holding the single AspectImageView of a photo grid cell as a final field,
 * observing no fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class MsPhotoGridViewItemBinding extends ViewDataBinding {
    public final AspectImageView imageView;

    /**
     * The superclass gets 0 as its count of observed fields.
     */
    public MsPhotoGridViewItemBinding(DataBindingComponent bindingComponent, View view, AspectImageView aspectImageView) {
        super(bindingComponent, view, 0);
        this.imageView = aspectImageView;
    }
}
