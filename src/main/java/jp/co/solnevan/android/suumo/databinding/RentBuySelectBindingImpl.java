/*
 * Attaches three click listeners to a screen with two cards and a submit button. Each setter
 * stores its listener, ORs one bit into mDirtyFlags and requests a rebind. executeBindings clears
 * the bits under the object's lock and then sets only the listeners whose own bit, or the
 * invalidate-all bit 0x8, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.rentbuyselect.RentBuySelectClickListener;

import jp.co.solnevan.android.suumo.R;

public class RentBuySelectBindingImpl extends RentBuySelectBinding {

    /**
     * Only the root layout is located by id, in slot 4. Slots 1 to 3 hold the two cards and the
     * button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root_layout, 4);
    }

    // dirty bits: 0x1 buy listener, 0x2 rent listener, 0x4 button listener, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final CardView mboundView1;
    public final CardView mboundView2;

    /**
     * Reads the tree into a five-slot array covering indexes 0 to 4.
     */
    public RentBuySelectBindingImpl(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private RentBuySelectBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
            , (ConstraintLayout) bindings[4]
            , (Button) bindings[3]
            );
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(view);
        // Sets 0x8 so the first pass attaches all three listeners, even null ones.
        invalidateAll();
    }

    @Override
    public final void setBuyListener(RentBuySelectClickListener listener) {
        this.buyListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        requestRebind();
    }

    @Override
    public final void setRentListener(RentBuySelectClickListener listener) {
        this.rentListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(281);
        requestRebind();
    }

    @Override
    public final void setButtonListener(View.OnClickListener listener) {
        this.buttonListener = (RentBuySelectClickListener) listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(310);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RentBuySelectClickListener buyListener = this.buyListener;
        RentBuySelectClickListener rentListener = this.rentListener;
        RentBuySelectClickListener buttonListener = this.buttonListener;
        // Masks: 0x9 is the buy bit 0x1 plus 0x8, 0xa is the rent bit 0x2 plus 0x8, and 0xc is the
        // button bit 0x4 plus 0x8.
        long buyDirty = 0x9L & dirtyFlags;
        long buttonDirty = dirtyFlags & 0xcL;
        // The rent listener goes on the first card and the buy listener on the second. Example:
        // after only setRentListener, dirtyFlags is 0x2, so only mboundView1 is updated.
        if ((0xaL & dirtyFlags) != 0L) {
            this.mboundView1.setOnClickListener(rentListener);
        }
        if (buyDirty != 0L) {
            this.mboundView2.setOnClickListener(buyListener);
        }
        if (buttonDirty != 0L) {
            this.submitButton.setOnClickListener(buttonListener);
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

    /**
     * Overwrites pending bits; 0x8 is in all three masks, so nothing pending is lost.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
