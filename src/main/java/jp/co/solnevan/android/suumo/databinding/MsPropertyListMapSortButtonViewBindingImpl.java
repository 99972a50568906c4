/*
 * Binds the sort button: the root CardView is the only bound view, and the sort button listener is
 * attached to it. setSortButtonListener sets bit 0x1 and schedules a rebind, and the constructor
 * sets invalidateAll (0x2). executeBindings attaches the listener when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;


public class MsPropertyListMapSortButtonViewBindingImpl extends MsPropertyListMapSortButtonViewBinding  {

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    public final CardView mboundView0;

    public MsPropertyListMapSortButtonViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One slot and no id table: the root itself is slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MsPropertyListMapSortButtonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, which replaces the initial -1; the mask 0x3 in
                // executeBindings matches it.
                mDirtyFlags = 0x2L;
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
    public final void setSortButtonListener(View.OnClickListener SortButtonListener) {
        // Any View.OnClickListener is kept without a cast, null included, and handed to safeClick.
        this.mSortButtonListener = SortButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(312);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a listener set during the pass is
            // bound on the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // sortButtonListener
        View.OnClickListener sortButtonListenerValue = mSortButtonListener;

        // 0x3 matches either the listener bit or invalidateAll; with neither set, the card is not
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {

            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, sortButtonListenerValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): sortButtonListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
