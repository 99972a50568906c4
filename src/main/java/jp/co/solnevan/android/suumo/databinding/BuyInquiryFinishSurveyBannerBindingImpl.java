/*
 * Binds a banner card's click listener and image URL. The public constructor collects two tagged
 * views with mapBindings, and the private one stores them and calls invalidateAll so the first
 * pass binds both. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then updates, through the binding component's adapter, only the views whose bit
 * or the full-rebind bit 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;

public class BuyInquiryFinishSurveyBannerBindingImpl extends BuyInquiryFinishSurveyBannerBinding  {

    public final CardView bannerCard;
    public final AspectImageView bannerImage;

    public BuyInquiryFinishSurveyBannerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Both views are collected by tag only, since neither an include layout nor an id map is
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private BuyInquiryFinishSurveyBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // executeBindings calls mBindingComponent for every update, so a missing component is
        // rejected here rather than at bind time.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.bannerCard = (CardView) bindings[0];
        // Clearing the tag removes the binding marker now that the view is stored in a field.
        this.bannerCard.setTag(null);
        this.bannerImage = (AspectImageView) bindings[1];
        this.bannerImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass updates both the
        // listener and the image.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public final void setListener(InquiryConfirmClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(314);
        super.requestRebind();
    }
    @Override
    public final void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during binding set its bit again for
            // a later pass.
            mDirtyFlags = 0;
        }
        InquiryConfirmClickListener Listener = mListener;
        java.lang.String imageUrl = mImageUrl;

        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is listener bit 0x1 plus the full-rebind bit; for example, after only
            // setImageUrl, flags 0x2 & 0x5 is 0, so the click handler is left as it was.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.bannerCard, Listener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is image-URL bit 0x2 plus the full-rebind bit 0x4; the URL goes to
            // setSrcAsync with the fixed arguments 0 and false.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.bannerImage, imageUrl, 0, false);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
