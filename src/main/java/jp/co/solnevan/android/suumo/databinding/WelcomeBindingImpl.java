/*
 * Attaches two stored click listeners to the two buttons of the welcome layout. Each setter stores
 * its listener, sets its own dirty bit and requests a rebind, and invalidateAll sets bit 0x4,
 * which covers both buttons. executeBindings takes and clears the flags under the lock. It then
 * updates only a button whose own bit or the full-rebind bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class WelcomeBindingImpl extends WelcomeBinding  {

    public final Button firstButton;
    public final Button secondButton;

    public WelcomeBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Maps three views: the root layout at index 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstButton = (Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first bind attaches both listeners, even while they are
        // still null.
        invalidateAll();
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
    public final void setFirstClickListener(View.OnClickListener FirstClickListener) {
        // Stored before its bit is set, so the next bind that sees bit 0x1 reads this listener.
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(217);
        requestRebind();
    }
    @Override
    public final void setSecondClickListener(View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(214);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock keeps a setter call made during
        // this pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener firstClickListener = mFirstClickListener;
        View.OnClickListener secondClickListener = mSecondClickListener;

        // 0x1/0x2: first/second listener changed, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondButton.setOnClickListener(secondClickListener);
        }
    }

    /**
     * Replaced by 0x4 in the constructor through invalidateAll, so executeBindings never sees the
     * initial all-ones value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
