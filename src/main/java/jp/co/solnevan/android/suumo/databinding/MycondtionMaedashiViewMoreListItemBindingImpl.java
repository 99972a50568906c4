/*
 * Concrete binding that wires the stored click listener onto the card. setClickListener casts and
 * saves the listener, marks bit 0x2 and asks for a rebind. executeBindings then takes and clears
 * the bits under the lock and sets the listener as the card's OnClickListener. invalidateAll uses
 * bit 0x4, and both paths pass the same mask.
 */
package jp.co.solnevan.android.suumo.databinding;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class MycondtionMaedashiViewMoreListItemBindingImpl extends MycondtionMaedashiViewMoreListItemBinding {


    /**
     * Bit 0x2 marks a new listener and bit 0x4 a full invalidate; every access is synchronized on
     * this object.
     */
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variableObject, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clear out the previous frame's dirty flags
            this.dirtyFlags = 0;
        }
        ClickDispatcher mlistener = mListener;

        // Mask 6 is 0x2 | 0x4. Flags of 2 after setClickListener or 4 after invalidateAll both
        // reach setOnClickListener, and a null listener removes the card's handler.
        if (((dirtyFlags & 6) != 0)) {
            cardView.setOnClickListener(mlistener);
        }
    }

    public MycondtionMaedashiViewMoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, CardView cardView) {
        super(bindingComponent, root, cardView);
        setRootTag(root);
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // Throws ClassCastException for a non-null listener that is not a ClickDispatcher. The
        // field is written before the flag is set, so the next executeBindings sees the new value.
        this.mListener = (ClickDispatcher) clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
