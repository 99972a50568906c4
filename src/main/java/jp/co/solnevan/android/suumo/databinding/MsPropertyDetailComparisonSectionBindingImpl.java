/*
 * Binds nothing and has no id map. The constructor stores the container and tags the root.
 * invalidateAll sets the one dirty bit and requests a rebind, and executeBindings clears it
 * without changing any view. setVariable rejects every id by returning false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class MsPropertyDetailComparisonSectionBindingImpl extends MsPropertyDetailComparisonSectionBinding  {

    public MsPropertyDetailComparisonSectionBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout comparisonContainer) {
        super(bindingComponent, root, comparisonContainer);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so it stands for a full invalidation.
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
        // No variable or field is bound, so clearing the mask is all this pass does, and
        // hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
