/*
 * Binds a single ImageButton root. setVisibleFlag and setClickListener each store a value, set a
 * dirty bit and schedule a rebind. executeBindings applies the visibility through the project
 * adapter and sets the listener directly. Bits: visibleFlag 0x1, clickListener 0x2, full rebind
 * 0x4.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RentMapbuttonBindingImpl extends RentMapbuttonBinding  {

    public long mDirtyFlags = -1;
    public final ImageButton mboundView0;

    public RentMapbuttonBindingImpl(View view, DataBindingComponent component) {
        // One slot, holding the root ImageButton itself.
        this(view, component, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    // binds the views found by mapBindings
    private RentMapbuttonBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, 0);
        // executeBindings needs the project adapter through mBindingComponent, so a missing
        // component fails here.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (ImageButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setVisibleFlag(Boolean visibleFlag) {
        this.mVisibleFlag = visibleFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Kept without a cast, so any View.OnClickListener is accepted.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(167);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared in one locked step, so a setter running during binding is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        Boolean visibleFlag = mVisibleFlag;
        View.OnClickListener clickListener = mClickListener;

        // 0x5 is visibleFlag or the full bit; setClickListener alone leaves 0x2, so visibility is
        // not reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView0, visibleFlag);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both masks include, so the visibility and the listener are
                // both reapplied.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
