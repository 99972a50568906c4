/*
 * Binds no values. It only tracks a pending flag that the rebind cycle clears. invalidateAll sets
 * 0x2 and requests a rebind, and executeBindings resets the flag to 0, after which
 * hasPendingBindings returns false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MylistMapViewBindingImpl extends MylistMapViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so no rebind is pending after
     * construction.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.no_latlng_layout, 1);
    }

    public MylistMapViewBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout mapLayout,
            LinearLayout noLatlngLayout) {
        super(bindingComponent, root, mapLayout, noLatlngLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view has bound values, so clearing the flag under the lock is all this pass does.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
