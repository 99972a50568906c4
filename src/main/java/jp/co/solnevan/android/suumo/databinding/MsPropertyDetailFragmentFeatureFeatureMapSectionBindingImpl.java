/*
 * Concrete binding for the map section layout, which has no bound variables. Its lifecycle methods
 * only manage one dirty flag: invalidateAll sets it before requesting a rebind, and
 * executeBindings clears it without updating the map view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView;

public class MsPropertyDetailFragmentFeatureFeatureMapSectionBindingImpl extends MsPropertyDetailFragmentFeatureFeatureMapSectionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Pairs the map image view's id with index 1.
        sViewsWithIds.put(R.id.staticMapImageview, 1);
    }

    public MsPropertyDetailFragmentFeatureFeatureMapSectionBindingImpl(Object bindingComponent, View root, StaticMapImageView staticMapImageView) {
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
        // No observable field is registered, so field changes are ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Stays zero after construction because invalidateAll is not called there.
     */
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
