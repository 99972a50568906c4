/*
 * Binds a click listener onto the one button of the personalize change-type layout.
 * setClickHandler stores the listener, sets bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the flags, and sets the button's listener when either
 * bit is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public class PersonalizeChangeTypeViewBindingImpl extends PersonalizeChangeTypeViewBinding  {

    /**
     * Replaced by 2 when the constructor calls invalidateAll, so the first pass sets the listener,
     * which is null at that point.
     */
    public long mDirtyFlags = -1L;
    public final Button button;

    public PersonalizeChangeTypeViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps two tagged slots: 0 is the root linear layout and 1 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private PersonalizeChangeTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // After its tag is cleared, the button is kept as a field so that executeBindings can set
        // its listener.
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setClickHandler(PersonalizeClickListener clickHandler) {
        // The listener is stored without a cast, and null is allowed; on the next pass, null
        // removes the button's listener.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(161);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PersonalizeClickListener clickHandler = mClickHandler;
        // Mask 3 covers both bits. For example, flags of 1 after setClickHandler give 1 & 3 = 1,
        // so the listener is set.
        if ((dirtyFlags & 3L) != 0L) {
            this.button.setOnClickListener(clickHandler);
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
            // Overwrites the flags with 2, which is inside mask 3, so any pending bit still leads
            // to a rebind.
            mDirtyFlags = 2L;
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
