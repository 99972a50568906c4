/*
 * Keeps one dirty bit, which invalidateAll sets and executeBindings clears, with no view updated
 * on either. sViewsWithIds maps the slide view id to index 1. The constructor takes the view as
 * already found and only tags the root, so hasPendingBindings is false until invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsCharmsSlideView;

public class MsPropertyDetailCharmSectionBindingImpl extends MsPropertyDetailCharmSectionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.charmsSlideView, 1);
    }

    public MsPropertyDetailCharmSectionBindingImpl(DataBindingComponent bindingComponent, View root, MsCharmsSlideView charmsSlideView) {
        super(bindingComponent, root, charmsSlideView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, so this single bit stands for everything being
                // dirty.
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
            // With nothing bound, resetting the bit is the whole pass.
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
