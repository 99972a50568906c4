/*
 * Concrete binding for the info window. No variables are bound and it keeps no id table. Its only
 * state is a dirty flag that invalidateAll raises before requesting a rebind and that
 * executeBindings resets.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class MsSurroundingMakerHandlerInfoWindowBindingImpl extends MsSurroundingMakerHandlerInfoWindowBinding {

    /**
     * Zero means no rebind is pending.
     */
    public long dirtyFlags;

    public MsSurroundingMakerHandlerInfoWindowBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The pass updates no view, so resetting the flag is all it does.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind() is called.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No fields are observed, so this always returns false.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
