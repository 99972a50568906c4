/*
 * Declares the photo list item binding: the footer and pager views found by id, plus the variable
 * fields that RentListPhotoBindingImpl's setters fill, mark dirty and apply to its views in
 * executeBindings. Each listener setter takes a plain View.OnClickListener, but the implementation
 * casts it to the field's narrower type.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager;

import app.rent.photo.PhotoPagerClickListener;

/**
 * Photo list item with a pager, a footer and sixteen variables for the overlay, caption, label,
 * name, icon, thumbnail and inquiry button views. Writing the public fields directly sets no dirty bit, so the
 * views only update when the setters are used.
 */
public abstract class RentListPhotoBinding extends ViewDataBinding {
    public final LinearLayout footer;
    public final PhotoViewPager viewPager;
    public PhotoPagerClickListener thumbnailClickListener;
    public PhotoPagerClickListener iconClickListener;
    /**
     * Drives mboundView6's visibility through the project adapter's setVisible.
     */
    public Boolean thumbnailVisible;
    public Boolean iconVisible;
    /**
     * One value drives two views in the implementation: setGone on mboundView1 and setVisible on
     * mboundView4.
     */
    public Boolean visibleFlagC;
    public ClickDispatchListener overlayClickListener;
    public SpannedString captionText;
    public String photoLabel;
    public Boolean visibleFlagB;
    public Boolean overlayVisible;
    /**
     * Applied with the adapter's safeClick on mboundView8, not with setOnClickListener.
     */
    public InquiryConfirmClickListener bottomClickListener;
    public Boolean visibleFlagA;
    public String photoName;
    /**
     * Attached to mboundView2.
     */
    public InquiryConfirmClickListener firstClickListener;
    public SpannedString inquiryButtonText;
    /**
     * Passed to setGone for the detail button.
     */
    public Boolean showDetailButtonGone;

    public RentListPhotoBinding(DataBindingComponent component, View view, LinearLayout footer, PhotoViewPager viewPager) {
        super(component, view, 0);
        this.footer = footer;
        this.viewPager = viewPager;
    }

    /**
     * The implementation needs a PhotoPagerClickListener here, as for setIconClickListener; any
     * other listener throws ClassCastException.
     */
    public abstract void setThumbnailClickListener(View.OnClickListener thumbnailClickListener);

    public abstract void setIconClickListener(View.OnClickListener iconClickListener);

    public abstract void setThumbnailVisible(Boolean thumbnailVisible);

    public abstract void setIconVisible(Boolean iconVisible);

    public abstract void setVisibleFlagC(Boolean visibleFlagC);

    /**
     * Must be a ClickDispatchListener for the implementation's cast to succeed.
     */
    public abstract void setOverlayClickListener(View.OnClickListener overlayClickListener);

    public abstract void setCaptionText(SpannedString captionText);

    public abstract void setPhotoLabel(String photoLabel);

    public abstract void setVisibleFlagB(Boolean visibleFlagB);

    public abstract void setOverlayVisible(Boolean overlayVisible);

    /**
     * Must be an InquiryConfirmClickListener, as for setFirstClickListener.
     */
    public abstract void setBottomClickListener(View.OnClickListener bottomClickListener);

    public abstract void setVisibleFlagA(Boolean visibleFlagA);

    public abstract void setPhotoName(String photoName);

    public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

    public abstract void setInquiryButtonText(SpannedString inquiryButtonText);

    public abstract void setShowDetailButtonGone(Boolean showDetailButtonGone);
}
