/*
 * Completes the checkbox binding, which has no bound expressions. invalidateAll sets dirty bit 0x1
 * and schedules a rebind, and executeBindings only clears it. The id table maps the checkbox id to
 * slot 1.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentConditionsCheckboxBindingImpl extends RentConditionsCheckboxBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero at construction, since the constructor does not invalidate. hasPendingBindings is true
     * only between invalidateAll and the next executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
    }

    public RentConditionsCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox) {
        super(bindingComponent, root, checkBox);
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
        // Nothing is written to the checkbox, so a checked state set by the user or the owner
        // survives every rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
