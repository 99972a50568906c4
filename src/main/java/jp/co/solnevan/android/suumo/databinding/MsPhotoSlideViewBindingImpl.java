/*
 * Binds two click listeners of a photo slide layout onto its image views through a dirty-bit
 * scheme. Each setter stores its listener, sets one bit in mDirtyFlags and asks for a rebind,
 * while invalidateAll sets a third bit that stands for everything. executeBindings takes and
 * clears the bits under the object lock, then reattaches only the listeners whose own bit, or the
 * all bit, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.PhotoSlideClickListener;

public class MsPhotoSlideViewBindingImpl extends MsPhotoSlideViewBinding  {

    /**
     * Pairs each layout view id with a slot number; the pager, the page text and the loupe image
     * take slots 3 to 5, and the map is static and shared by every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.page_textView, 4);
        sViewsWithIds.put(R.id.loupe_imageView, 5);
    }

    public MsPhotoSlideViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView loupeImageView,
            ImageView nextButton, TextView pageTextView, ImageView photoImage, MsPhotoSlideViewPager viewPager) {
        super(bindingComponent, root, loupeImageView, nextButton, pageTextView, photoImage, viewPager);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the all bit 0x4, which both masks in
                // executeBindings include, so the next pass reattaches both listeners.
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
    public final void setPreviousClickListener(View.OnClickListener PreviousClickListener) {
        // The cast throws ClassCastException unless the listener is a PhotoSlideClickListener,
        // while a null listener passes the cast and is stored as null.
        this.mPreviousListener = (PhotoSlideClickListener) PreviousClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    @Override
    public final void setNextClickListener(View.OnClickListener NextClickListener) {
        this.mNextListener = (PhotoSlideClickListener) NextClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(276);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // previousListener
        PhotoSlideClickListener previousListener = mPreviousListener;
        // nextListener
        PhotoSlideClickListener nextListener = mNextListener;

        // Mask 0x5 is the previous-listener bit 0x1 plus the all bit 0x4; after only
        // setNextClickListener the flags are 0x2, 0x2 & 0x5 is 0 and this step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.nextButton.setOnClickListener(previousListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.photoImage.setOnClickListener(nextListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): previousListener
        flag 1 (0x2L): nextListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
