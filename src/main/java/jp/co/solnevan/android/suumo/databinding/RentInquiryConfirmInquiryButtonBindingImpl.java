/*
 * Binds one click handler to the root FrameLayout of the inquiry button layout. setClickHandler
 * casts the listener, sets bit 0x1 and requests a rebind. executeBindings clears the flags and
 * calls safeClick on the root when bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmClickListener;

public class RentInquiryConfirmInquiryButtonBindingImpl extends RentInquiryConfirmInquiryButtonBinding  {

    // views
    public final FrameLayout mboundView0;

    @Override
    public final void setClickHandler(View.OnClickListener ClickHandler) {
        // The cast throws ClassCastException for a listener that is not a
        // RentInquiryConfirmClickListener; null passes the cast.
        this.mClickHandler = (RentInquiryConfirmClickListener) ClickHandler;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    public RentInquiryConfirmInquiryButtonBindingImpl(View view, DataBindingComponent component) {
        // One binding slot, no includes and no id-only views: only the root view is bound.
        this(view, component, mapBindings(component, view, 1, null, null));
    }
    private RentInquiryConfirmInquiryButtonBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails fast without a component, since executeBindings reaches safeClick through
        // mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 in executeBindings covers this bit, so the first pass calls safeClick
                // even while the handler is still null.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a handler set during this pass schedules another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RentInquiryConfirmClickListener clickHandler = mClickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, clickHandler);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
