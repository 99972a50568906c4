/*
 * Implements the map view binding, which has no variables. The constructor takes the two
 * FrameLayouts ready-made instead of mapping them from the root. executeBindings only clears the
 * dirty flags, because there is nothing to bind.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyListMapViewBindingImpl extends MsPropertyListMapViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_latlng_layout, 1);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll. hasPendingBindings therefore
     * returns false until invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    public MsPropertyListMapViewBindingImpl(DataBindingComponent bindingComponent, View root
            , FrameLayout mapLayout
            , FrameLayout noLatlngLayout
            ) {
        super(bindingComponent, root, mapLayout, noLatlngLayout);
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
        // Clearing the flags is the whole pass, which makes hasPendingBindings return false again.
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
