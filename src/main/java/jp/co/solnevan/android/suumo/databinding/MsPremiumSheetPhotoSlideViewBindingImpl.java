/*
 * Attaches the next and previous arrow listeners to their image views using three dirty bits: 0x1
 * for next, 0x2 for previous and 0x4 for all. Each setter records its bit and requests a rebind;
 * executeBindings snapshots and clears the bits, then reattaches only the arrows whose own bit or
 * the all bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;

public class MsPremiumSheetPhotoSlideViewBindingImpl extends MsPremiumSheetPhotoSlideViewBinding  {

    /**
     * Only the pager and the page text have id entries; the arrow images reach the constructor
     * directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.page_textView, 4);
    }

    public MsPremiumSheetPhotoSlideViewBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView nextImageView, TextView pageTextView, ImageView prevImageView, MsPhotoSlideViewPager viewPager) {
        super(bindingComponent, root, nextImageView, pageTextView, prevImageView, viewPager);
        // The constructor does not call invalidateAll, so nothing is bound until a setter or an
        // explicit invalidateAll sets a bit.
        setRootTag(root);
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
    public final void setNextListener(View.OnClickListener NextListener) {
        this.mNextListener = NextListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        super.requestRebind();
    }
    @Override
    public final void setPrevListener(View.OnClickListener PrevListener) {
        this.mPrevListener = PrevListener;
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
            // Clearing inside the lock means a setter that runs after this point sets a fresh bit,
            // and its requestRebind schedules another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // nextListener
        View.OnClickListener nextListener = mNextListener;
        // prevListener
        View.OnClickListener prevListener = mPrevListener;

        // Mask 0x5 is next plus all; after only setPrevListener the flags are 0x2, so this step is
        // skipped and only the previous arrow is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            this.nextImageView.setOnClickListener(nextListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.prevImageView.setOnClickListener(prevListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): nextListener
        flag 1 (0x2L): prevListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
