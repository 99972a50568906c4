/*
 * Binds a click listener to a card and a Boolean to the checkbox inside it. Each setter stores its
 * value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose bit, or the full-rebind bit set by
 * invalidateAll, is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class RentRentrecommenddetailInquirycheckboxBindingImpl extends RentRentrecommenddetailInquirycheckboxBinding  {

    public final CardView mboundView0;
    public final CheckBox mboundView1;

    public RentRentrecommenddetailInquirycheckboxBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Asks for two slots: 0 is the card at the root and 1 is the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private RentRentrecommenddetailInquirycheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final void setCheckboxClickListener(View.OnClickListener CheckboxClickListener) {
        this.mCheckboxClickListener = CheckboxClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        requestRebind();
    }
    @Override
    public final void setInquiryChecked(Boolean InquiryChecked) {
        this.mInquiryChecked = InquiryChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener checkboxClickListener = mCheckboxClickListener;
        java.lang.Boolean inquiryChecked = mInquiryChecked;
        boolean javaLangObjectNullInquiryChecked = false;

        // Mask 0x6 is the checked bit or the full-rebind bit. A null Boolean unboxes to false, so
        // setInquiryChecked(null) leaves the box unchecked.
        if ((dirtyFlags & 0x6L) != 0) {
            javaLangObjectNullInquiryChecked = ViewDataBinding.safeUnbox(inquiryChecked);
        }
        // Mask 0x5 is the listener bit or the full-rebind bit. The listener goes on the card view,
        // not on the checkbox.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(checkboxClickListener);
        }
        // For example, after setInquiryChecked(true) alone the bits are 0x2, which passes 0x6 but
        // not 0x5, so only the checkbox is updated.
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, javaLangObjectNullInquiryChecked);
        }
    }
    // bit 0: click listener, bit 1: checked state, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
