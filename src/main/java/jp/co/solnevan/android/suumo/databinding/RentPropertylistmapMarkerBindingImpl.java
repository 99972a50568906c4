/*
 * Concrete marker binding with no data variables; its only state is a dirty flag that
 * invalidateAll sets to 0x1, hasPendingBindings reads and executeBindings clears, all under the
 * instance lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class RentPropertylistmapMarkerBindingImpl extends RentPropertylistmapMarkerBinding  {

    /**
     * Defaults to zero, so a newly built binding reports no pending bindings until invalidateAll
     * runs.
     */
    public long mDirtyFlags;

    public RentPropertylistmapMarkerBindingImpl(DataBindingComponent bindingComponent, View root, TextView text) {
        super(bindingComponent, root, text);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false: no observable fields are registered, so no field change can require a
        // rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
