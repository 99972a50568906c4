/*
 * Binding implementation that binds nothing: invalidateAll marks it dirty and requests a rebind,
 * executeBindings just clears the mark, and the LinearLayout is never written.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class MsPropertyDetailFragmentPremiumListHeaderBindingImpl extends MsPropertyDetailFragmentPremiumListHeaderBinding {
    /**
     * Holds only 0 or 1, always accessed under the instance lock.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between an invalidateAll and the following executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public MsPropertyDetailFragmentPremiumListHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
        // Lets the library look up this binding from its root view.
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
