/*
 * Binds the login tutorial screen's two click listeners: the login listener goes to the button in
 * slot 1 and the register listener to the text in slot 2. Each setter stores its listener, raises
 * its own bit and requests a rebind; executeBindings takes the flags under the lock and resets
 * only the listener whose bit, or the full bit 0x4, is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class TutorialLoginFragmentBindingImpl extends TutorialLoginFragmentBinding  {

    /**
     * linearLayout2 is found by id into slot 3 so mapBindings places it in the array without a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 3);
    }
    // views
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final TextView mboundView2;

    public TutorialLoginFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: 0 root, 1 button, 2 text, 3 the container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TutorialLoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // the container has no binding; its cast only checks the view type
        LinearLayout layout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only 0x4 so the first pass attaches both listeners, null or not.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable; 0x1 is the register listener and 0x2 the login listener.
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
    public final void setLoginClickListener(@Nullable View.OnClickListener LoginClickListener) {
        // null is accepted and clears the button's listener on the next pass.
        this.mLoginClickListener = LoginClickListener;
        synchronized(this) {
            // Bit 0x2 leaves the register text's listener alone on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable id 255 changed before scheduling the
        // rebind.
        notifyPropertyChanged(255);
        super.requestRebind();
    }
    @Override
    public final void setRegisterClickListener(@Nullable View.OnClickListener RegisterClickListener) {
        this.mRegisterClickListener = RegisterClickListener;
        synchronized(this) {
            // Bit 0x1 touches only the register text on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies variable id 267 before scheduling the rebind.
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter called during this pass is kept for the next
            // one.
            mDirtyFlags = 0;
        }
        View.OnClickListener registerClickListener = mRegisterClickListener;
        View.OnClickListener loginClickListener = mLoginClickListener;
        // Example: after only setRegisterClickListener the flags are 0x1 and 0x1 & 0x6 is 0, so
        // the button keeps its current listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(loginClickListener);
        }
        // 0x5 is the register bit or the full bit; after only setLoginClickListener (0x2) the text
        // is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(registerClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerClickListener
        flag 1 (0x2L): loginClickListener
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
