/*
 * Concrete recommend-view binding that passes the recycler view to the parent and tags the root.
 * Its dirty flag starts at 0, is set to 0x1 by invalidateAll, and is cleared by executeBindings,
 * which binds nothing.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailRecommendViewBindingImpl extends MsPropertyDetailRecommendViewBinding  {

    public MsPropertyDetailRecommendViewBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
        // Attaches this binding to the root view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets the single flag bit before the rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flag means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * All ids rejected.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
