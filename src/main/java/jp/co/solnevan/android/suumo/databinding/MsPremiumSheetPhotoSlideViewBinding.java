/*
 * Base of a photo slide binding that exposes a pager, a page count text and previous and next
 * arrow images, plus one click listener for each arrow. The subclass's setters store the listeners
 * in these fields and schedule a rebind that attaches them, and the getters return the stored
 * values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.PhotoSlideNavClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;

public abstract class MsPremiumSheetPhotoSlideViewBinding extends ViewDataBinding {

    public final ImageView nextImageView;
    public final TextView pageTextView;
    public final ImageView prevImageView;
    public final MsPhotoSlideViewPager viewPager;

    /**
     * Public and non-final, so code that assigns these directly bypasses the dirty bits and
     * nothing rebinds until a setter or invalidateAll runs.
     */
    public View.OnClickListener mNextListener;
    public View.OnClickListener mPrevListener;

    public MsPremiumSheetPhotoSlideViewBinding(DataBindingComponent dataBindingComponent, View root,  ImageView nextImageView, TextView pageTextView, ImageView prevImageView, MsPhotoSlideViewPager viewPager  ) {
        super(dataBindingComponent, root, 0);
        this.nextImageView = nextImageView;
        this.pageTextView = pageTextView;
        this.prevImageView = prevImageView;
        this.viewPager = viewPager;
    }
    public abstract void setNextListener(View.OnClickListener nextListener);

    public abstract void setPrevListener(View.OnClickListener prevListener);

    public View.OnClickListener getNextListener() {
        return mNextListener;
    }

    public View.OnClickListener getPrevListener() {
        return mPrevListener;
    }
}
