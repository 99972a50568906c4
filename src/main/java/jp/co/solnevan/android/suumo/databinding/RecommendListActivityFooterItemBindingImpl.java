/*
 * Binding for the footer row, which has nothing to bind; it keeps only a dirty flag so the
 * framework's pending-binding checks work.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class RecommendListActivityFooterItemBindingImpl extends RecommendListActivityFooterItemBinding  {

    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit ever set, and it keeps hasPendingBindings true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RecommendListActivityFooterItemBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
