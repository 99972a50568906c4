/*
 * Abstract binding for the price-list gallery screen. It holds the view pager, the page-number
 * TextView and the frame layouts used for navigation, plus three click listeners. The setters are
 * abstract and take a plain View.OnClickListener, but the fields are typed GalleryClickListener.
 * The getters return those fields as View.OnClickListener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.ui.view.WelneVikViewPager;

import app.evmevex.GalleryClickListener;

public abstract class MsPriceListGalleryActivityBinding extends ViewDataBinding {

    public final FrameLayout leftFrameLayout;
    public final FrameLayout rightFrameLayout;
    public final TextView pageTextView;
    public final FrameLayout navigationLayout;
    public final WelneVikViewPager viewPager;

    public GalleryClickListener mPhotoClickListener;

    public GalleryClickListener mLayoutClickListener;

    public GalleryClickListener mNextClickListener;

    /**
     * The five views are found by the Impl and passed in; this constructor only stores them and
     * registers no observable fields.
     */
    public MsPriceListGalleryActivityBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout leftFrameLayout, FrameLayout rightFrameLayout, TextView pageTextView, FrameLayout navigationLayout, WelneVikViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.leftFrameLayout = leftFrameLayout;
        this.rightFrameLayout = rightFrameLayout;
        this.pageTextView = pageTextView;
        this.navigationLayout = navigationLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPhotoClickListener(View.OnClickListener photoClickListener);
    
    public abstract void setNextClickListener(View.OnClickListener nextClickListener);
    
    public abstract void setLayoutClickListener(View.OnClickListener layoutClickListener);

    public View.OnClickListener getPhotoClickListener() {
        return mPhotoClickListener;
    }

    public View.OnClickListener getNextClickListener() {
        return mNextClickListener;
    }

    public View.OnClickListener getLayoutClickListener() {
        return mLayoutClickListener;
    }
}
