/*
 * Binds a dialog layout to four variables: a message string, shown in two text views, and three
 * click handlers, attached to the root layout and two buttons. Each setter stores its value, sets
 * one bit in dirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings then takes and clears those bits in one locked step. It reapplies only the views
 * whose bit, or the invalidate-all bit 0x10, is set. The constructor ends with invalidateAll, so
 * the first pass applies every variable, including those still null.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.ui.dialog.PreventionDialogClickListener;

public class RentInquiryCardsPreventionDialogFragmentBindingImpl extends RentInquiryCardsPreventionDialogFragmentBinding {

    /**
     * Gives the cardView id slot 5 of the six-slot bindings array so mapBindings can locate it; no
     * field here keeps that view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 5);
    }
    // views
    public final ConstraintLayout rootLayout;
    /**
     * titleTextView and bodyTextView are both filled from the single messageText variable in
     * executeBindings; no separate title variable exists.
     */
    public final TextView titleTextView;
    public final Button primaryButton;
    public final TextView bodyTextView;
    public final Button secondaryButton;

    /**
     * Bit 0x8 marks only messageText, so the next pass rewrites both text views and skips the
     * click bindings, whose masks 0x14, 0x12 and 0x11 exclude 0x8.
     */
    @Override
    public final void setMessageText(String MessageText) {
        this.messageText = MessageText;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Under bit 0x4 the next pass calls safeClick again on rootLayout with whatever listener is
     * stored at that moment.
     */
    @Override
    public final void setOkHandler(View.OnClickListener OkClickListener) {
        this.okHandler = OkClickListener;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    /**
     * The value kept in closeHandler is bound to secondaryButton under bit 0x1; the parameter name
     * follows that button rather than the setter name.
     */
    @Override
    public final void setCloseHandler(PreventionDialogClickListener SecondaryClickListener) {
        this.closeHandler = SecondaryClickListener;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    /**
     * The value kept in cancelHandler is bound to primaryButton under bit 0x2.
     */
    @Override
    public final void setCancelHandler(PreventionDialogClickListener PrimaryClickListener) {
        this.cancelHandler = PrimaryClickListener;
        synchronized(this) {
            // marks the bindings dirty flag.
            // must notify the listeners for this variable.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    /**
     * mapBindings walks the inflated view tree into a six-entry array, using the layout's binding
     * tags and sViewsWithIds, and the private constructor picks its views out by slot.
     */
    public RentInquiryCardsPreventionDialogFragmentBindingImpl(View view, DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 6, null, sViewsWithIds));
    }
    private RentInquiryCardsPreventionDialogFragmentBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Fails fast when no DataBindingComponent was supplied, because every click binding in
        // executeBindings goes through mBindingComponent's SuumoBindingAdapterImpl.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.bodyTextView = (TextView) bindings[3];
        // Clearing each bound view's tag after mapping removes the binding marker that mapBindings
        // used to find it.
        this.bodyTextView.setTag(null);
        this.primaryButton = (Button) bindings[2];
        this.primaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending variable bits; 0x10 is part of every mask
                // in executeBindings, so it already covers them all.
                dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so nothing observable can report a change and
        // this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so all views in this pass see one consistent value
        // even if a setter runs meanwhile.
        PreventionDialogClickListener secondaryClickListener = this.closeHandler;
        PreventionDialogClickListener primaryClickListener = this.cancelHandler;
        View.OnClickListener okClickListener = this.okHandler;
        String messageText = this.messageText;
        // Mask 0x14 is okHandler (0x4) plus invalidate-all (0x10). Example: after only
        // setOkHandler the flags are 0x4, so this branch runs and the other three are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.rootLayout, okClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, messageText);
            TextViewBindingAdapter.setText(this.bodyTextView, messageText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.primaryButton, primaryClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.secondaryButton, secondaryClickListener);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondaryClickListener
        flag 1 (0x2L): primaryClickListener
        flag 2 (0x4L): okClickListener
        flag 3 (0x8L): messageText
        flag 4 (0x10L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
