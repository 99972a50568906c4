/*
 * Sets two click listeners on two cards that sit under a LinearLayout root. Each setter stores its
 * listener, sets a dirty bit and asks for a rebind. executeBindings later copies and clears the
 * bits under the lock, then updates only the cards whose bits are set. The 0x8 bit from
 * invalidateAll is in both masks, so it makes both cards bind again.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class MylistCounterFooterBindingImpl extends MylistCounterFooterBinding  {

    /**
     * Starting at -1 turns every bit on, so the first executeBindings binds both cards even if no
     * setter has been called.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final androidx.cardview.widget.CardView firstCard;
    @NonNull
    public final androidx.cardview.widget.CardView secondCard;

    public MylistCounterFooterBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills a three-slot array: the root goes in slot 0, firstCard in slot 1 and
        // secondCard in slot 2, which is the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }


    private MylistCounterFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        android.widget.LinearLayout _root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view has been found in bindings, in the same way as the
        // cards below.
        _root.setTag(null);

        this.firstCard = (androidx.cardview.widget.CardView) bindings[1];
        this.firstCard.setTag(null);

        this.secondCard = (androidx.cardview.widget.CardView) bindings[2];
        this.secondCard.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty once the views are wired, so the first pass applies the current
        // listeners, which may still be null.
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns the value rather than OR-ing it in; 0x8 alone is enough because both
            // masks in executeBindings include it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never causes a rebind.
        return false;
    }

    @Override
    public final void setUpperClickListener(@Nullable View.OnClickListener UpperClickListener) {
        this.upperClickListener = UpperClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Sends the change notification before the rebind is requested; the rebind itself runs
        // later, in executeBindings.
        notifyPropertyChanged(149);
        requestRebind();
    }
    @Override
    public final void setLowerClickListener(@Nullable View.OnClickListener LowerClickListener) {
        this.lowerClickListener = LowerClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Because the bits are cleared under the lock, a setter that runs after this point
            // sets new bits for the next pass and its change is not lost.
            this.dirtyFlags = 0;
        }
        View.OnClickListener lowerClickListener = this.lowerClickListener;
        View.OnClickListener upperClickListener = this.upperClickListener;
        // 0xc is 0x4 (upper listener) plus 0x8 (invalidate all). For example, after only
        // setUpperClickListener the flags are 0x4, so this block runs and the next one does not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstCard.setOnClickListener(upperClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is 0x1 (lower listener) plus 0x8, so secondCard is reset only when its own
            // listener changes or on a full invalidate.
            this.secondCard.setOnClickListener(lowerClickListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): lowerClickListener
        flag 2 (0x4L): upperClickListener
        flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
