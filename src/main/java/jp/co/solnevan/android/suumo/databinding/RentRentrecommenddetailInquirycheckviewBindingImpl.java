/*
 * Binds three inputs to two views: a visibility flag and a click listener for the root card, and a
 * checked state for the check box. Each setter stores its value, raises its own bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and pushes only the
 * changed values to the views. The 0x8 bit set by invalidateAll forces every update.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class RentRentrecommenddetailInquirycheckviewBindingImpl extends RentRentrecommenddetailInquirycheckviewBinding {

    // 0x1: inquiryEnabled, 0x2: checkClickListener, 0x4: inquiryChecked, 0x8: everything
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;
    public final CheckBox mboundView1;

    public RentRentrecommenddetailInquirycheckviewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Asks mapBindings for two slots, 0 for the root card and 1 for the check box, with no
        // included layouts and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RentRentrecommenddetailInquirycheckviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The visibility update calls getSuumoBindingAdapterImpl on the binding component, so
        // construction first checks that a component supplying that adapter was passed in.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        // Clearing the tag removes the marker that the layout used to locate this view during
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the 0x8 bit, so the first executeBindings applies all three values, including any
        // still at their defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setInquiryChecked(Boolean InquiryChecked) {
        this.mInquiryChecked = InquiryChecked;
        synchronized(this) {
            // Each setter ORs in its own bit, so several setter calls before one rebind combine
            // into a single pass; a null value is stored as it is.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setCheckClickListener(View.OnClickListener CheckClickListener) {
        this.mCheckClickListener = CheckClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
    @Override
    public final void setInquiryEnabled(Boolean InquiryEnabled) {
        this.mInquiryEnabled = InquiryEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs while the views are
        // being updated sets its bit again and so triggers a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean inquiryEnabled = this.mInquiryEnabled;
        View.OnClickListener checkClickListener = this.mCheckClickListener;
        Boolean inquiryChecked = this.mInquiryChecked;

        boolean inquiryChecked2 = false;

        // Mask 0xc means the checked bit or the full-refresh bit. A null Boolean leaves
        // inquiryChecked2 false, so setInquiryChecked(null) shows an unchecked box.
        if ((dirtyFlags & 0xcL) != 0) {
                if (inquiryChecked != null) {
                    inquiryChecked2 = ViewDataBinding.safeUnbox(inquiryChecked);
                }
        }
        // Mask 0xa means a listener change or a full refresh; a null listener is passed straight
        // to setOnClickListener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(checkClickListener);
        }
        // Mask 0x9 means an enabled change or a full refresh. The Boolean is passed on still
        // boxed, null included.
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView0, inquiryEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView1, inquiryChecked2);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
