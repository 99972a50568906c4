/*
 * Concrete binding for the toggle row; the switch is passed in and nothing is bound to it.
 * invalidateAll sets bit 0x2 rather than 0x1, which makes no difference because executeBindings
 * clears every bit without checking any. mDirtyFlags starts at zero and the constructor does not
 * invalidate, so a new instance has no pending bindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyConditionsToggleBindingImpl extends MatchingPropertyConditionsToggleBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // bus_switch is the only mapped id, at slot 1.
        sViewsWithIds.put(R.id.bus_switch, 1);
    }

    public MatchingPropertyConditionsToggleBindingImpl(DataBindingComponent bindingComponent, View root, SwitchCompat busSwitch) {
        super(bindingComponent, root, busSwitch);
        // Stores this binding as the root's tag so it can be found from the view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
