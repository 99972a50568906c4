/*
 * Binds a footer's progress bar and card from one Boolean, giving the bar the negated value and
 * the card the value itself. setFooterVisible stores the value, marks bit 0 and requests a rebind,
 * and invalidateAll marks bit 1. executeBindings then takes and clears the flags under the lock
 * and passes both values to SuumoBindingAdapterImpl.setVisible. The DataBindingComponent given to
 * the constructor must supply that adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RentPropertyListActivityFooterBindingImpl extends RentPropertyListActivityFooterBinding  {

    public final ProgressBar mboundView2;
    public final CardView mboundView3;

    public RentPropertyListActivityFooterBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Maps three tagged views with no includes and no id-only views: index 0 is the root
        // LinearLayout, 1 the ProgressBar and 2 the CardView.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        // Fails early when no component was passed, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView2 = (ProgressBar) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[2];
        this.mboundView3.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass sets both views.
        invalidateAll();
    }
    // bit 0: footerVisible changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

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
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0x0L) {
	            return true;
            }
        }
        return false;
	}

	@Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final void setFooterVisible(java.lang.Boolean footerVisible) {
        this.mFooterVisible = footerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a setter that runs in between sets bit 0 again and
        // requests another pass, so its value is not lost.
        java.lang.Boolean footerVisible = mFooterVisible;
        boolean footerVisibleBooleanFalse1 = false;

        // A null footerVisible unboxes to false, so the bar receives true and the card receives
        // null; true gives the bar false and the card true.
        if ((dirtyFlags & 0x3L) != 0) {
                // read !footerVisible
                footerVisibleBooleanFalse1 = !ViewDataBinding.safeUnbox(footerVisible);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, footerVisibleBooleanFalse1);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView3, footerVisible);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
