/*
 * Shows either a progress bar or a card view depending on one nullable Boolean. setLoading stores
 * the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it hands both
 * views to the binding adapter with opposite visibility values.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RentPropertylistmapLoadingitemBindingImpl extends RentPropertylistmapLoadingitemBinding  {

    /**
     * Starts at -1 so every bit counts as pending until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ProgressBar progressBar;
    public final CardView mboundView2;

    public RentPropertylistmapLoadingitemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views under root into an array indexed 0 to 2, where index 0
        // is the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        // Throws during construction if no binding component was given, because executeBindings
        // gets its adapter from that component.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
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
        java.lang.Boolean loading = this.mLoading;
        boolean notLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so a null loading gives notLoading true; loading =
            // TRUE gives notLoading = false.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // the progress bar gets the negated flag, the card the flag itself
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.progressBar, notLoading);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, loading);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
