/*
 * Pushes a nullable Boolean onto a check box. setChecked stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later unboxes the stored value and applies it only when bit
 * 0x1 or the full-rebind bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class BuyInquiryFinishMessageBindingImpl extends BuyInquiryFinishMessageBinding  {
    /**
     * Bit 0x1 means checked changed and bit 0x2 means a full rebind; the field is read and cleared
     * under this object's lock.
     */
    public long mDirtyFlags;

    public BuyInquiryFinishMessageBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox) {
        super(bindingComponent, root, checkBox);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() { synchronized(this) { mDirtyFlags = 0x2L; } requestRebind(); }
    @Override
    public final boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; }
    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) { return false; }
    @Override
    public final void setChecked(java.lang.Boolean checked) { this.mChecked = checked; synchronized(this) { mDirtyFlags |= 0x1L; } notifyPropertyChanged(74); super.requestRebind(); }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear together, so a setChecked call during binding schedules another pass
        // instead of being dropped.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        java.lang.Boolean checked = mChecked;
        // safeUnbox turns null into false, so setChecked(null) leaves the box unchecked; for
        // example, flags 0x1 & 0x3 is nonzero, so the value is computed and applied.
        boolean checkedValue = (dirtyFlags & 0x3L) != 0 ? ViewDataBinding.safeUnbox(checked) : false;
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
