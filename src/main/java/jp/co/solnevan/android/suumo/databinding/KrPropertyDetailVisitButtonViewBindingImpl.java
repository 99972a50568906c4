/*
 * Binds the visit-button view, which has no variables or expressions. The constructor only tags
 * the root and does not schedule a bind, so mDirtyFlags stays 0 and hasPendingBindings returns
 * false until invalidateAll runs. executeBindings just clears the flag, since no view values are
 * written.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailVisitButtonViewBindingImpl extends KrPropertyDetailVisitButtonViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_textview, 1);
    }

    /**
     * No views are looked up here; the caller chooses the local field count handed to
     * ViewDataBinding.
     */
    public KrPropertyDetailVisitButtonViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Once bit 0x1 is set, hasPendingBindings reports true until executeBindings
                // zeroes the flags.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
