/*
 * Shows or hides three views from one RentDepositKeyMoneyFreeVariable. The typed setVariable
 * stores the value, marks bit 0x1 under the lock, notifies listeners and requests a rebind;
 * executeBindings then derives three gone flags from the variable and passes each to the binding
 * component's setGone adapter. The constructor only registers the binding on the root, so nothing
 * is pending until a setter or invalidateAll runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.rent.data.RentDepositKeyMoneyFreeVariable;

public class UixRentpropertylistListitemDepositkeymoneyfreeBindingImpl extends UixRentpropertylistListitemDepositkeymoneyfreeBinding {

    /**
     * Bit 0x1 marks the variable and 0x2 a full invalidation; it starts at 0, since the
     * constructor does not call invalidateAll.
     */
    public long mDirtyFlags;

    public UixRentpropertylistListitemDepositkeymoneyfreeBindingImpl(View root, LinearLayout keyMoneyLayout, TextView depositTextView,
            TextView freeTextView, DataBindingComponent bindingComponent) {
        super(root, keyMoneyLayout, depositTextView, freeTextView, bindingComponent);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVariable(RentDepositKeyMoneyFreeVariable value) {
        this.mVariable = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RentDepositKeyMoneyFreeVariable variable = mVariable;
        // 0x3 covers both bits, so either a new variable or invalidateAll recomputes all three
        // visibilities together.
        final long variableChanged = dirtyFlags & 0x3L;
        boolean depositTextGone = false;
        boolean keyMoneyLayoutGone = false;
        boolean freeTextGone = false;

        if (variableChanged != 0) {
            // A null variable reads as not free in both checks. Example: depositFree true and
            // keyMoneyFree false give the deposit text shown, the free text gone and the key money
            // layout shown; a null variable makes all three gone.
            boolean variableDepositFree = variable != null ? variable.isDepositFree() : false;
            boolean variableKeyMoneyFree = variable != null ? variable.isKeyMoneyFree() : false;
            keyMoneyLayoutGone = variable == null;
            depositTextGone = !variableDepositFree;
            freeTextGone = !variableKeyMoneyFree;
        }
        if (variableChanged != 0) {
                // Each call goes through mBindingComponent, so this pass needs the component given
                // at construction; a null component would throw NullPointerException here.
                mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.depositTextView, depositTextGone);

                mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.keyMoneyLayout, keyMoneyLayoutGone);

                mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.freeTextView, freeTextGone);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
