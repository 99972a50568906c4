/*
 * Binds a TelButtonStateVariable to the telephone row. setTelButtonState stores the state and
 * raises bit 1 of mDirtyFlags, and invalidateAll replaces the flags with bit 2. executeBindings
 * snapshots and clears the flags, then sets the FrameLayout's visibility from isFreeTel and
 * enables the container from isEnableTel.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.TelButtonStateVariable;

public class CalsaDexInfoTableTelRowBindingImpl extends CalsaDexInfoTableTelRowBinding  {
    /**
     * Gives mapBindings indexes 3 and 4 for the button and its TextView, which carry ids but no
     * binding expression; that is why mapBindings sizes its array at 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the first pass binds even when no state has been set.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView2;

    static {
        sViewsWithIds.put(R.id.top_section_tel_button, 3);
        sViewsWithIds.put(R.id.top_section_tel_button_textView, 4);
    }

    public CalsaDexInfoTableTelRowBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CalsaDexInfoTableTelRowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);
        // Views with ids that have no binding
        LinearLayout telButton = (LinearLayout) bindings[3];
        TextView telButtonTextView = (TextView) bindings[4];
        // executeBindings needs getSuumoBindingAdapterImpl, so a null component fails during
        // construction.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTelButtonState(TelButtonStateVariable telButtonState) {
        this.mTelButtonState = telButtonState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear happen under one lock, so a concurrent setTelButtonState raises the
            // flag again for the next pass rather than being lost.
            mDirtyFlags = 0L;
        }
        boolean isEnableTel = false;
        boolean isFreeTel = false;
        TelButtonStateVariable telButtonState = this.mTelButtonState;

        if ((dirtyFlags & 3L) != 0L) {
            // A null state leaves both flags false: the FrameLayout gets setVisible with true and
            // the container is disabled.
            if (telButtonState != null) {
                isFreeTel = telButtonState.isFreeTel();
                isEnableTel = telButtonState.isEnableTel();
            }

            // isFreeTel is negated, so with a free line setVisible receives false.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView2, !isFreeTel);
            this.container.setEnabled(isEnableTel);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
