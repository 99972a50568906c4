/*
 * Holds a photo slide pager, its two arrow buttons, and two click listener fields that a subclass
 * applies to those buttons when bindings run. Subclasses implement the two setters. Each setter
 * takes a plain View.OnClickListener but stores it in a PriceListPhotoSlideClickListener field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.PriceListPhotoSlideClickListener;

public abstract class MsPriceListPhotoSlideViewBinding extends ViewDataBinding {

    /**
     * setPrevListener in the subclass stores this field, and at bind time the subclass attaches it
     * to nextButton.
     */
    public PriceListPhotoSlideClickListener prevListener;
    /**
     * setNextListener in the subclass stores this field, and at bind time the subclass attaches it
     * to prevButton.
     */
    public PriceListPhotoSlideClickListener nextListener;

    public final ImageView nextButton;
    public final ImageView prevButton;
    public final MsPhotoSlideViewPager viewPager;

    /**
     * The 0 passed to ViewDataBinding is the count of observed fields, so no observable change
     * ever reaches onFieldChange for this layout.
     */
    public MsPriceListPhotoSlideViewBinding(DataBindingComponent bindingComponent, View root_, ImageView nextButton, ImageView prevButton, MsPhotoSlideViewPager viewPager) {
        super(bindingComponent, root_, 0);
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.viewPager = viewPager;
    }

    /**
     * Sets the click listener of {@link #prevButton}.
     */
    public abstract void setNextListener(View.OnClickListener listener);

    /**
     * Sets the click listener of {@link #nextButton}.
     */
    public abstract void setPrevListener(View.OnClickListener listener);
}
