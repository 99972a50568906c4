/*
 * Applies a visibility flag and a click listener to a single root card. Each setter records its
 * value, sets a dirty bit and requests a rebind. executeBindings hands each changed value to the
 * project's binding adapter, and the 0x4 bit from invalidateAll forces both updates.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailClickListener;

public class RentRentrecommenddetailInterestbuttonviewBindingImpl extends RentRentrecommenddetailInterestbuttonviewBinding {

    public final CardView mboundView0;

    // 0x1: visible, 0x2: clickListener, 0x4: everything
    public long mDirtyFlags = -1L;

    public RentRentrecommenddetailInterestbuttonviewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps one slot, index 0, which holds the root card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RentRentrecommenddetailInterestbuttonviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Both updates go through getSuumoBindingAdapterImpl, so a binding component must be
        // supplied.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them, leaving only the full-refresh bit 0x4,
            // which matches both masks in executeBindings.
            mDirtyFlags = 0x4L;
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
    public final void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast requires the listener to be a RentRecommendDetailClickListener or null. Any
        // other View.OnClickListener throws ClassCastException before the dirty bit is set.
        this.mClickListener = (RentRecommendDetailClickListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter called during binding
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.mVisible;
        RentRecommendDetailClickListener clickListener = this.mClickListener;

        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means a listener change or a full refresh. The click is attached through
            // safeClick rather than through setOnClickListener.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means a visibility change or a full refresh; a null Boolean is passed on as
            // it is.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView0, visible);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
