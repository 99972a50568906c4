/*
 * Binds nothing for the rent list header. The dirty flag only records whether invalidateAll has
 * run since the last executeBindings, which clears it.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class ActivityxRentpropertylistListheaderBindingImpl extends ActivityxRentpropertylistListheaderBinding  {

    // dirty flag
    public long mDirtyFlags;

    /**
     * This form skips setRootTag and invalidateAll, so the root is not registered and mDirtyFlags
     * stays at its default 0.
     */
    public ActivityxRentpropertylistListheaderBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The form the binding mapper builds: the row binds nothing, so only its root is registered. */
    public ActivityxRentpropertylistListheaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
        // Clears the layout tag left on the root at inflation.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding pending until the first executeBindings clears the flag.
        invalidateAll();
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
        synchronized(this) {
            // No view depends on a variable, so clearing the flag under the lock is the whole
            // pass.
            mDirtyFlags = 0;
        }
    }

  /**
   * Returns false for every id, because this layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
