/*
 * Binds a layout with no variables. The only dirty bit, 0x1, records a full invalidation set by
 * invalidateAll. executeBindings just clears it, so hasPendingBindings turns false again without
 * any view being changed.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView;

public class MsPropertyDetailSubCharmSectionBindingImpl extends MsPropertyDetailSubCharmSectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the slide view's id with index 1.
        sViewsWithIds.put(R.id.charmsSlideView, 1);
    }

    public MsPropertyDetailSubCharmSectionBindingImpl(DataBindingComponent bindingComponent, View root,
        DgMsCharmsSlideView charmsSlideView) {
        super(bindingComponent, root, charmsSlideView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The lock shared with invalidateAll and hasPendingBindings keeps this 64-bit write
            // whole and visible to other threads. Without it, a check on another thread could read
            // a stale or torn value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, since the constructor registers no observed fields and there is nothing to
        // react to.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
