/*
 * Binds the card's click. setClickDispatcher stores the dispatcher, sets bit 0x2 and schedules a
 * rebind. executeBindings sets it as the card's OnClickListener when 0x2 or the all bit 0x4 is
 * present. The constructor receives the card directly and never calls invalidateAll, so
 * mDirtyFlags stays 0 and this binding attaches no listener until one of those calls runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class PersonalizeMylistViewMoreListItemBindingImpl extends PersonalizeMylistViewMoreListItemBinding {

    public PersonalizeMylistViewMoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, cardView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setClickDispatcher(@Nullable View.OnClickListener ClickDispatcher) {
        // The cast throws ClassCastException for a listener that is not a ClickDispatcher; null
        // passes through.
        this.mClickDispatcher = (ClickDispatcher) ClickDispatcher;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear happen under the lock, so a setter called during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        ClickDispatcher iVarMClickDispatcherAppListenersClickDispatcher = mClickDispatcher;

        // A null dispatcher is set as well, which removes the card's listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setOnClickListener(iVarMClickDispatcherAppListenersClickDispatcher);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
