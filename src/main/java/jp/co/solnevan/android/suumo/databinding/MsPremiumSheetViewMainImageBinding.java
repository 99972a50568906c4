/*
 * Abstract binding for the main-image layout that only holds references to its FrameLayout and
 * AspectImageView. It declares no variables, so nothing here is bound; the views are just exposed
 * to callers.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class MsPremiumSheetViewMainImageBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final AspectImageView imageView;

    public MsPremiumSheetViewMainImageBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameLayout, AspectImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
