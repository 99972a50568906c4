package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView;

public class RentPropertyListActivityMenuBindingImpl extends RentPropertyListActivityMenuBinding  {

    public RentPropertyListActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root, RentListMenuView menuView) {
        super(bindingComponent, root, menuView);
        // Registers this binding on its root, as a generated binding does (DataBindingUtil.getBinding and
        // the rebind on attach read it).
        setRootTag(root);
    }
    /**
     * Starts at 0, unlike the other bindings, and the constructor does not invalidate, so no bind
     * is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0x0L) {
	            return true;
            }
        }
        return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
            // Bit 0 is the only flag. executeBindings just clears it, since nothing is bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
	}

	@Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
