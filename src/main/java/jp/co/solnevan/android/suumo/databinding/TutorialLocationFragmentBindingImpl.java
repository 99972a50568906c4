/*
 * Binds the location tutorial screen's one click listener to its button. setClickListener stores
 * the listener, raises bit 0x1 and requests a rebind; executeBindings takes the flags under the
 * lock and sets the listener when that bit or the full-rebind bit 0x2 is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class TutorialLocationFragmentBindingImpl extends TutorialLocationFragmentBinding  {

    /**
     * linearLayout2 is found by id into slot 2, so mapBindings can place it in the array although
     * it has no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 2);
    }
    // views
    @NonNull
    public final Button mboundView1;

    public TutorialLocationFragmentBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root, 1 the button and 2 the container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TutorialLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // the container has no binding; its cast only checks the view type
        LinearLayout layout = (LinearLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // Clearing the tag after capture keeps the binding tag off the button.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass attaches mClickListener even before any
        // setter call.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 has no variable; 0x1 belongs to the listener.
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
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // null is accepted and clears the button's listener on the next pass.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable id 266 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(266);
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
            // Flags are taken and cleared in one locked step so a concurrent setter's bit survives
            // for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Example: right after construction the flags are 0x2 and 0x2 & 0x3 is nonzero, so the
        // button gets mClickListener even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
