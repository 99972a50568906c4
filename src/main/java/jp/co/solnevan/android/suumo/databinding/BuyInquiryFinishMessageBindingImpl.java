package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class BuyInquiryFinishMessageBindingImpl extends BuyInquiryFinishMessageBinding  {
    public long mDirtyFlags;

    public BuyInquiryFinishMessageBindingImpl(DataBindingComponent bindingComponent, View root, CheckBox checkBox) {
        super(bindingComponent, root, checkBox);
    }

    @Override
    public final void m() { synchronized(this) { mDirtyFlags = 0x2L; } s(); }
    @Override
    public final boolean l() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; }
    @Override
    public final boolean q(int localFieldId, Object variable, int fieldId) { return false; }
    @Override
    public final void setChecked(java.lang.Boolean checked) { this.mChecked = checked; synchronized(this) { mDirtyFlags |= 0x1L; } d(74); super.s(); }
    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        java.lang.Boolean checked = mChecked;
        // 0x3 is the checked bit 0x1 plus the rebind bit 0x2. When neither bit is set, the
        // computed value is never applied.
        boolean checkedValue = (dirtyFlags & 0x3L) != 0 ? ViewDataBinding.u(checked) : false;
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.a(this.checkBox, checkedValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): null
    flag mapping end*/
}
