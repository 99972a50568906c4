/*
 * Binds the photo list item. Each of sixteen setters stores its value, sets its own dirty bit
 * under the instance lock and schedules a rebind. executeBindings then takes and clears all bits
 * and updates only the views whose inputs are marked. Visibility values pass through the project's
 * binding adapter, texts through TextViewBindingAdapter, and listeners go straight onto the views,
 * except on mboundView8, which uses the adapter's safeClick. The full-rebind bit is in every mask,
 * so invalidateAll, which the constructor calls last, makes the first pass bind everything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager;

import app.rent.photo.PhotoPagerClickListener;

/**
 * Dirty bits: photoName 0x1, thumbnailVisible 0x2, iconClickListener 0x4, photoLabel 0x8,
 * bottomClickListener 0x10, visibleFlagB 0x20, iconVisible 0x40, overlayClickListener 0x80,
 * visibleFlagC 0x100, captionText 0x200, firstClickListener 0x400, thumbnailClickListener 0x800,
 * visibleFlagA 0x1000, overlayVisible 0x2000, 0x4000 for a full rebind, inquiryButtonText 0x8000 and
 * showDetailButtonGone 0x10000.
 */
public class RentListPhotoBindingImpl extends RentListPhotoBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Needs seventeen bits, up to 0x10000, so it is a long; the initial -1 is replaced by 0x4000
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout mboundView1;
    public final LinearLayout mboundView10;
    public final ImageView mboundView2;
    public final TextView mboundView3;
    public final FrameLayout mboundView4;
    public final ImageView mboundView5;
    public final ImageView mboundView6;
    public final TextView mboundView7;
    public final LinearLayout mboundView8;
    public final TextView mboundView9;
    public final TextView inquiryButtonTextView;
    public final TextView detailButton;

    static {
        // The pager and footer are looked up by id rather than by binding tag.
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.footer, 12);
    }

    public RentListPhotoBindingImpl(View view, DataBindingComponent component) {
        // 15 slots: 0 is the root, 1 to 10 are the bound views, 11 is the pager, 12 the footer, 13 the
        // inquiry button's label and 14 the detail button.
        this(view, component, ViewDataBinding.mapBindings(component, view, 15, null, sViewsWithIds));
    }

    // binds the views found by mapBindings
    private RentListPhotoBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (LinearLayout) bindings[12], (PhotoViewPager) bindings[11]);
        // Construction fails without a component, since the visibility bindings and safeClick go
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each bound view's tag is cleared once the view is held in a field.
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.inquiryButtonTextView = (TextView) bindings[13];
        this.inquiryButtonTextView.setTag(null);
        this.detailButton = (TextView) bindings[14];
        this.detailButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setThumbnailClickListener(View.OnClickListener thumbnailClickListener) {
        // Throws ClassCastException for any listener that is not a PhotoPagerClickListener; the
        // other listener setters behave the same way with their own types.
        this.thumbnailClickListener = (PhotoPagerClickListener) thumbnailClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(204);
        requestRebind();
    }

    @Override
    public final void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = (PhotoPagerClickListener) iconClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void setThumbnailVisible(Boolean thumbnailVisible) {
        // Stored as given, so a null is passed on to setVisible for mboundView6.
        this.thumbnailVisible = thumbnailVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(136);
        requestRebind();
    }

    @Override
    public final void setIconVisible(Boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(334);
        requestRebind();
    }

    @Override
    public final void setVisibleFlagC(Boolean visibleFlagC) {
        this.visibleFlagC = visibleFlagC;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(127);
        requestRebind();
    }

    @Override
    public final void setOverlayClickListener(View.OnClickListener overlayClickListener) {
        this.overlayClickListener = (ClickDispatchListener) overlayClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(218);
        requestRebind();
    }

    @Override
    public final void setCaptionText(SpannedString captionText) {
        this.captionText = captionText;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }

    @Override
    public final void setPhotoLabel(String photoLabel) {
        this.photoLabel = photoLabel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(328);
        requestRebind();
    }

    @Override
    public final void setVisibleFlagB(Boolean visibleFlagB) {
        this.visibleFlagB = visibleFlagB;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(329);
        requestRebind();
    }

    @Override
    public final void setOverlayVisible(Boolean overlayVisible) {
        this.overlayVisible = overlayVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(364);
        requestRebind();
    }

    @Override
    public final void setBottomClickListener(View.OnClickListener bottomClickListener) {
        this.bottomClickListener = (InquiryConfirmClickListener) bottomClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    @Override
    public final void setVisibleFlagA(Boolean visibleFlagA) {
        this.visibleFlagA = visibleFlagA;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setPhotoName(String photoName) {
        this.photoName = photoName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener firstClickListener) {
        this.firstClickListener = (InquiryConfirmClickListener) firstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(179);
        requestRebind();
    }

    @Override
    public final void setInquiryButtonText(SpannedString inquiryButtonText) {
        this.inquiryButtonText = inquiryButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Unlike the setters above, this one and setShowDetailButtonGone notify no property
        // change; the view still updates on the scheduled rebind.
        requestRebind();
    }

    @Override
    public final void setShowDetailButtonGone(Boolean showDetailButtonGone) {
        this.showDetailButtonGone = showDetailButtonGone;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a setter that runs during
            // binding for the next pass. Example: setPhotoName then setPhotoLabel before the frame
            // leave 0x9, so only the blocks masked 0x4001 and 0x4008 run.
            mDirtyFlags = 0;
        }
        String photoName = this.photoName;
        Boolean thumbnailVisible = this.thumbnailVisible;
        PhotoPagerClickListener iconClickListener = this.iconClickListener;
        String photoLabel = this.photoLabel;
        InquiryConfirmClickListener bottomClickListener = this.bottomClickListener;
        Boolean visibleFlagB = this.visibleFlagB;
        Boolean iconVisible = this.iconVisible;
        ClickDispatchListener overlayClickListener = this.overlayClickListener;
        Boolean visibleFlagC = this.visibleFlagC;
        SpannedString captionText = this.captionText;
        InquiryConfirmClickListener firstClickListener = this.firstClickListener;
        PhotoPagerClickListener thumbnailClickListener = this.thumbnailClickListener;
        Boolean visibleFlagA = this.visibleFlagA;
        Boolean overlayVisible = this.overlayVisible;
        SpannedString inquiryButtonText = this.inquiryButtonText;
        Boolean showDetailButtonGone = this.showDetailButtonGone;

        // 0x4100 is visibleFlagC or a full rebind; the same value goes to setGone for mboundView1
        // and setVisible for mboundView4, so both always switch together.
        if ((dirtyFlags & 0x4100L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView1, visibleFlagC);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView4, visibleFlagC);
        }
        // mboundView10's visibility (0x2000) and its listener (0x80) have separate bits, so
        // changing one does not reapply the other.
        if ((dirtyFlags & 0x6000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView10, overlayVisible);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.mboundView10.setOnClickListener(overlayClickListener);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            this.mboundView2.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            // mboundView3 takes its visibility from visibleFlagB and its text from photoLabel,
            // each in its own block.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView3, visibleFlagB);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, photoLabel);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView5, iconVisible);
        }
        // A null iconClickListener replaces any earlier listener on mboundView5.
        if ((dirtyFlags & 0x4004L) != 0) {
            this.mboundView5.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView6, thumbnailVisible);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            this.mboundView6.setOnClickListener(thumbnailClickListener);
        }
        // 0x5000 is visibleFlagA (0x1000) or the full bit; mboundView7 takes its visibility here
        // and its text from photoName below.
        if ((dirtyFlags & 0x5000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView7, visibleFlagA);
        }
        if ((dirtyFlags & 0x4001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, photoName);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            // 0x4010 is bottomClickListener or the full bit; this listener goes through the
            // adapter, while the other four go directly onto their views.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView8, bottomClickListener);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, captionText);
        }
        // 0xc000 combines inquiryButtonText (0x8000) and the full bit; only this mask and the next
        // reach above 0x4000.
        if ((dirtyFlags & 0xc000L) != 0) {
            TextViewBindingAdapter.setText(this.inquiryButtonTextView, inquiryButtonText);
        }
        // 0x14000 is showDetailButtonGone (0x10000) plus the full bit; after
        // setShowDetailButtonGone(true) alone the flags are 0x10000, and only this block runs.
        if ((dirtyFlags & 0x14000L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.detailButton, showDetailButtonGone);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the seventeen bits is set, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 16384 is 0x4000; it replaces pending bits, and since every mask includes it, the
                // next pass rebinds all twelve held views.
                mDirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
