/*
 * Binds the stored click handler onto the card view. setClickHandler stores the handler, marks bit
 * 0x2 and requests a rebind; invalidateAll marks bit 0x4. executeBindings takes the flags under
 * the lock, clears them, and sets the card's listener when either bit is present. The flags start
 * at zero, and the constructor does not invalidate, so nothing is pending until one of those calls
 * is made.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class NewArrivalRecommendViewMoreListItemBindingImpl extends NewArrivalRecommendViewMoreListItemBinding  {

    public long mDirtyFlags;

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        // The argument must be a ClickDispatcher or null; any other listener throws
        // ClassCastException here, before any flag is set.
        this.mClickHandler = (ClickDispatcher) clickHandler;
        synchronized (this) {
            // The lock guards only the flags, so a binding pass running on another thread sees
            // either the old flags or the new ones, never a partial update.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(250);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ClickDispatcher clickHandler = mClickHandler;
        // The 6 mask joins the handler bit (2) and the invalidate-all bit (4). For example, flags
        // of 2 give 2 & 6 = 2, so the listener is set; flags of 0 skip the call.
        if ((dirtyFlags & 6L) != 0L) {
            this.cardView.setOnClickListener(clickHandler);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than OR-ing into them, which is harmless because 4
            // already covers the handler bit in the mask.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public NewArrivalRecommendViewMoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, cardView);
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
