/*
 * Wraps the sort popup's root and RecyclerView with no bound variables, so executeBindings only
 * clears the flags. The constructor takes the views directly instead of mapping them and tags the
 * root. It leaves mDirtyFlags at 0, so hasPendingBindings stays false until invalidateAll sets bit
 * 0x1.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyListMapSortPopupWindowBindingImpl extends MsPropertyListMapSortPopupWindowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tipView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // dirty flag
    public long mDirtyFlags;

    /**
     * The caller must supply the RecyclerView; nothing here looks it up from root.
     */
    public MsPropertyListMapSortPopupWindowBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView popupRecyclerView) {
        super(bindingComponent, root, popupRecyclerView);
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
        // Clearing the flag is all a pass does, so after it hasPendingBindings returns false
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
