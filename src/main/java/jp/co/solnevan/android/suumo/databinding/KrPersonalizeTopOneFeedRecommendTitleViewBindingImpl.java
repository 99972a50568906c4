/*
 * Binds a section title and its action link. setTitle and setPhotoClickListener set bits 0x1 and
 * 0x2, and invalidateAll sets 0x4. executeBindings takes and clears the mask under the lock, then
 * updates only what changed: the title text for mask 0x5 and the action click handler for mask
 * 0x6. The constructor receives views that were already found and ends with invalidateAll, so both
 * views are bound on the first pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class KrPersonalizeTopOneFeedRecommendTitleViewBindingImpl extends KrPersonalizeTopOneFeedRecommendTitleViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.KrPersonalizeTopHistoryViewCassette, 3);
        sViewsWithIds.put(R.id.matching_condition_title, 4);
    }

    public long mDirtyFlags;

    public KrPersonalizeTopOneFeedRecommendTitleViewBindingImpl(DataBindingComponent bindingComponent, View root, TextView actionTextView, TextView titleTextView) {
        super(bindingComponent, root, actionTextView, titleTextView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so a full invalidation rebinds
                // both views.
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
    public final void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            // Marks only the title, so the next pass leaves the action listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(369);
        requestRebind();
    }

    @Override
    public final void setPhotoClickListener(ViewClickListener photoClickListener) {
        this.mPhotoClickListener = photoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(233);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.mTitle;
        ViewClickListener photoClickListener = this.mPhotoClickListener;

        // For example, calling only setPhotoClickListener leaves the mask at 0x2. That matches 0x6
        // here but not 0x5, so only the click handler is reattached.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.actionTextView, photoClickListener);
        }
        // A null title is passed to setText as is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
