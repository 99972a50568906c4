package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

public class RentPropertyListActivityConditionBindingImpl extends RentPropertyListActivityConditionBinding  {

    public RentPropertyListActivityConditionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            ,jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView conditionView
            ) {
        super(bindingComponent, root
            ,conditionView
            );
        // Registers this binding on its root, as a generated binding does (DataBindingUtil.getBinding and
        // the rebind on attach read it).
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The only flag. It just marks the binding as pending.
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
            // Nothing depends on data. A pass only clears the flag so that hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
