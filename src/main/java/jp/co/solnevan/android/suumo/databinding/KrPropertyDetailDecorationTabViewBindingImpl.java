/*
 * Concrete binding for the tab view layout. It has no variables, so executeBindings only clears
 * the dirty flags and never writes a view. The static table maps the grid layout's id to binding
 * slot 1 so the view can be found in the inflated tree.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.gridlayout.widget.GridLayout;

import jp.co.solnevan.android.suumo.R;

public class KrPropertyDetailDecorationTabViewBindingImpl extends KrPropertyDetailDecorationTabViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is where the grid layout is placed when the layout's views are collected into the
        // bindings array.
        sViewsWithIds.put(R.id.container_gridLayout, 1);
    }

    public KrPropertyDetailDecorationTabViewBindingImpl(DataBindingComponent bindingComponent, View root, GridLayout layout) {
        super(bindingComponent, root, layout);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single refresh bit; since a pass writes nothing, its only effect is
                // that hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x2L;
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
            // Clears every bit, so hasPendingBindings returns false right after a pass.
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
