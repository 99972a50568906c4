/*
 * Concrete binding for the charm section with no variables to bind. invalidateAll sets one dirty
 * bit and requests a rebind, hasPendingBindings reports the bit, and executeBindings clears it
 * without touching the slide view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView;

public class DgMsPropertyDetailCharmSectionBindingImpl extends DgMsPropertyDetailCharmSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charmsSlideView, 1);
    }
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending right
     * after construction.
     */
    public long mDirtyFlags;

    public DgMsPropertyDetailCharmSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            DgMsCharmsSlideView charmsSlideView) {
        super(bindingComponent, root, charmsSlideView);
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
        // No observable fields are registered, so a field change never schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
