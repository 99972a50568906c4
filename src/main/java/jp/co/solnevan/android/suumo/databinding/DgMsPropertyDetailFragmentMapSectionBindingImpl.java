/*
 * Concrete binding for the map section with no variables to bind. invalidateAll sets one dirty bit
 * and requests a rebind, hasPendingBindings reports the bit, and executeBindings clears it without
 * touching the map view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public class DgMsPropertyDetailFragmentMapSectionBindingImpl extends DgMsPropertyDetailFragmentMapSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the static map view id with index 1.
        sViewsWithIds.put(R.id.staticMapImageview, 1);
    }
    /**
     * Starts at 0, since the constructor does not call invalidateAll, so nothing is pending right
     * after construction.
     */
    public long mDirtyFlags;

    public DgMsPropertyDetailFragmentMapSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            StaticMapImageView staticMapImageView) {
        super(bindingComponent, root, staticMapImageView);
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
