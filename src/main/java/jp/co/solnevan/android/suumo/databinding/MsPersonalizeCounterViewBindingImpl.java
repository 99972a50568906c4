/*
 * Binds the personalize counter view: it maps the root and two cards, then sets each card's click
 * listener from its own variable. Dirty bit 1 is the left listener, 2 the right and 4 a full
 * rebind. executeBindings snapshots and clears the bits and updates only the cards whose masks
 * match. Listeners go straight to setOnClickListener, so no binding component is required.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterClickListener;

public class MsPersonalizeCounterViewBindingImpl extends MsPersonalizeCounterViewBinding {

    public long dirtyFlags = -1;

    public final CardView leftCard;
    public final CardView rightCard;

    public MsPersonalizeCounterViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Three slots with no id table: slot 0 is the root LinearLayout, 1 the left card and 2 the
        // right card.
        final  Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);

        ((LinearLayout) bindings[0]).setTag(null);
        this.leftCard = (CardView) bindings[1];
        this.leftCard.setTag(null);
        this.rightCard = (CardView) bindings[2];
        this.rightCard.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first pass applies both listeners.
        invalidateAll();
    }

    @Override
    public final void setLeftClickListener(View.OnClickListener leftClickListener) {
        // A listener that is not an MsPersonalizeCounterClickListener fails this cast.
        super.leftClickListener = (MsPersonalizeCounterClickListener) leftClickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(256);
        requestRebind();
    }

    @Override
    public final void setRightClickListener(View.OnClickListener rightClickListener) {
        super.rightClickListener = (MsPersonalizeCounterClickListener) rightClickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(262);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final MsPersonalizeCounterClickListener leftClickListener = this.leftClickListener;
        final MsPersonalizeCounterClickListener rightClickListener = this.rightClickListener;
        // Mask 6 means the right listener or a full rebind, and mask 5 the left listener or a full
        // rebind. For example, after only setRightClickListener the flags are 2: 2 & 6 = 2 updates
        // the right card, and 2 & 5 = 0 leaves the left one alone.
        long dirtyFlagsRightClickListener = dirtyFlags & 6;
        long dirtyFlagsLeftClickListener = dirtyFlags & 5;

        if ((dirtyFlagsLeftClickListener) != 0) {
            this.leftCard.setOnClickListener(leftClickListener);
        }
        if (dirtyFlagsRightClickListener != 0) {
            this.rightCard.setOnClickListener(rightClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
