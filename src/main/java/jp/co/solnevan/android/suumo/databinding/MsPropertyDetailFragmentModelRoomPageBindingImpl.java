/*
 * Implementation of the RecyclerView page binding whose only state is a dirty flag; invalidateAll
 * sets it and asks for a rebind, executeBindings clears it without updating any view, and
 * hasPendingBindings reports it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MsPropertyDetailFragmentModelRoomPageBindingImpl extends MsPropertyDetailFragmentModelRoomPageBinding {
    /**
     * Either 0 or 1; each access is inside synchronized(this).
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After this pass hasPendingBindings reports false until invalidateAll sets the flag
            // again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Flag is set before requestRebind(), so l() reports pending while requestRebind() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No field change ever asks for a rebind here.
        return false;
    }

    public MsPropertyDetailFragmentModelRoomPageBindingImpl(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        super(dataBindingComponent, view, recyclerView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
