/*
 * Concrete binding for the row that hands all of its work to the included map-button binding. Bit
 * 1 of the dirty flags marks a change reported by the included binding, and bit 2 marks a full
 * invalidation. executeBindings clears both and then runs the included binding's pending work, and
 * hasPendingBindings asks both levels.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentInfoTableTextAndMapButtonRowBindingImpl extends RentInfoTableTextAndMapButtonRowBinding  {

    /**
     * Three binding slots; the include rule places the rent_mapbutton layout inside view 1, and
     * its binding takes slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    static {
        String[] includes0 = new String[]{"rent_mapbutton"};
        int[] includes1 = new int[]{2};
        int[] includes2 = new int[]{R.layout.rent_mapbutton};
        sIncludes.setIncludes(1, includes0, includes1, includes2);
    }

    public long mDirtyFlags;

    public RentInfoTableTextAndMapButtonRowBindingImpl(DataBindingComponent bindingComponent, View root, RentMapbuttonBinding mapButtonBinding) {
        super(bindingComponent, root, mapButtonBinding);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Clearing first means that a change the included binding reports after this point sets
        // bit 1 again and is not lost.
        executeBindingsOn(mapButtonBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mapButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated first, so both levels are dirty when the rebind is
        // requested.
        mapButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0 :
                RentMapbuttonBinding mapButton = (RentMapbuttonBinding) object;
                // Only field id 0 of the included binding counts as a change. Any other id, and
                // any other local field, returns false and schedules nothing.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    return true;
                }
        }
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
