/*
 * Declares a carousel binding: a container layout, the pager inside it, and a nullable visibility
 * flag that the implementation applies to the container.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselViewPager;

public abstract class MylistMapCarouselViewBinding extends ViewDataBinding {

    public MylistMapCarouselViewBinding(DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout carouselLayout
        , jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselViewPager carouselViewPager
        ) {
        // No observed fields, so changes reach the views only through setCarouselVisible.
        super(_bindingComponent, _root, 0);
        this.carouselLayout = carouselLayout;
        this.carouselViewPager = carouselViewPager;
    }

    @NonNull
    public final LinearLayout carouselLayout;
    @NonNull
    public final MylistMapCarouselViewPager carouselViewPager;
    /**
     * Boxed and null until set; its value is passed to the visibility adapter unchanged.
     */
    @Nullable
    public Boolean carouselVisible;
    public abstract void setCarouselVisible(@Nullable Boolean carouselVisible);

}
