/*
 * Completes the loading binding, which has no data to bind. The constructor tags the root,
 * invalidateAll marks bit 0x1 and schedules a pass, and that pass only clears the bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class MsPropertyListItemRecommendLoadingBindingImpl extends MsPropertyListItemRecommendLoadingBinding  {

    /**
     * Zero by default, so no pass is pending until invalidateAll is called.
     */
    public long mDirtyFlags;
    public MsPropertyListItemRecommendLoadingBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout loadingLayout) {
        super(bindingComponent, root, loadingLayout);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting the bits to 0 is the whole pass, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
