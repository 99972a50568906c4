/*
 * Attaches a click listener to the single photo view. The setter stores the listener and sets
 * dirty bit 0x1, and invalidateAll sets 0x2. executeBindings copies and clears the mask under the
 * lock, then calls safeClick whenever either bit was set. Because the constructor ends with
 * invalidateAll, the first pass attaches the listener even if it is still null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;

public class KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBindingImpl extends KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBinding  {

    /**
     * Starts at 0, but the constructor immediately sets 0x2 through invalidateAll.
     */
    public long mDirtyFlags;

    public KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, ImageView photoView) {
        super(bindingComponent, root, photoView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and is included in the 0x3 mask below.
                mDirtyFlags = 0x2L;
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
    public final void setPhotoClickListener(View.OnClickListener photoClickListener) {
        // A listener that is not a ViewClickListener throws ClassCastException here.
        this.mPhotoClickListener = (ViewClickListener) photoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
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
        ViewClickListener photoClickListener = this.mPhotoClickListener;

        // Runs when the listener changed (0x1) or on full invalidation (0x2). A null listener is
        // passed through to safeClick unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.photoView, photoClickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
