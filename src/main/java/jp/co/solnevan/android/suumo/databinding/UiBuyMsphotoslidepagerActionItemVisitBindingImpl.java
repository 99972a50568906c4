/*
 * Binds the visit item's content layout to a click listener through the binding component's
 * safeClick. No views are found by id, so mapBindings gets a null id table and fills both slots
 * from tags. Listener changes and full invalidations set dirty bits under the lock, and
 * executeBindings takes them out and binds again when either bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.adapter.PhotoSlideClickListener;

public class UiBuyMsphotoslidepagerActionItemVisitBindingImpl extends UiBuyMsphotoslidepagerActionItemVisitBinding {

    @NonNull
    public final LinearLayout contentLayout;
    // bit 0: listener changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public UiBuyMsphotoslidepagerActionItemVisitBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the root at 0 and the content layout at 1, both found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private UiBuyMsphotoslidepagerActionItemVisitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Required because executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setListener(@Nullable View.OnClickListener listener) {
        // Arguments that are not PhotoSlideClickListener instances fail this cast; null is
        // accepted.
        this.listener = (PhotoSlideClickListener) listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Zeroing in the same locked block as the read keeps a concurrent setListener from
            // being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotoSlideClickListener listener = this.listener;

        // A snapshot of 1 (listener only), 2 (invalidateAll) or 3 (both) passes this mask and
        // applies the click binding again.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.contentLayout, listener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
