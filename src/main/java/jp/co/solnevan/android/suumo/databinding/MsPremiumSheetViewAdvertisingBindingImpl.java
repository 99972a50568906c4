/*
 * Binds one integer, a background resource id set through setIndex, to the background of the
 * layout's root FrameLayout. The setter stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock and applies the value
 * through the component's SuumoBindingAdapterImpl.setBackgroundRes. The constructor calls
 * invalidateAll, so the first pass applies the stored value even if setIndex was never called.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class MsPremiumSheetViewAdvertisingBindingImpl extends MsPremiumSheetViewAdvertisingBinding {

    // one bit per variable; the highest bit is set by m() to rebind everything
    public long       dirtyFlags = -1;
    
    public final FrameLayout mboundView0;

    public MsPremiumSheetViewAdvertisingBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 0);
        // mapBindings walks the inflated tree and returns one slot per bound view; only slot 0,
        // the root, is bound here.
        Object[] allBindings = mapBindings(dataBindingComponent, view, 1, null, null);
        // Fails at construction when no DataBindingComponent was supplied, since executeBindings
        // reaches the adapter through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        mboundView0 = (FrameLayout) allBindings[0];

        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int i, Object o, int k) {
        return false;
    }

    @Override
    public final void setIndex(int BackgroundColorId) {
        this.mIndex = BackgroundColorId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int BackgroundColorId = this.mIndex;

        // 0x3 is the setIndex bit 0x1 plus the invalidateAll bit 0x2; e.g. after construction the
        // flags are 0x2, 0x2 & 0x3 is nonzero, so the background is applied once.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(this.mboundView0, BackgroundColorId);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
