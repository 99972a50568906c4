/*
 * Binds the inspection view's click listener. setClickListener stores it, sets bit 0x1 and
 * requests a rebind, and executeBindings attaches it to the text view in slot 1. Bit 0x2 stands
 * for the whole layout, so the constructor's invalidateAll makes the first pass attach the
 * listener even if none was set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeClickListener;

public class InspectionViewBindingImpl extends InspectionViewBinding {

    /**
     * Only the two layouts are found by id; slots 0 and 1 hold the frame root and the text view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inspection_parent_view, 2);
        sViewsWithIds.put(R.id.inspection_view, 3);
    }
    /**
     * All bits set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    /**
     * Finds the views under _root into a four-slot array, slots 0 to 3.
     */
    public InspectionViewBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    // Receives the views found for the layout's ids, indexed as in sViewsWithIds.
    private InspectionViewBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root
            ,(LinearLayout) bindings[2]
            ,(LinearLayout) bindings[3]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Kept as a field because it is the click target in executeBindings.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(_root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(PersonalizeClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the flags together so no setter's bit is lost between the read and the
        // reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalizeClickListener clickListener = mClickListener;

        // Example: setClickListener alone leaves 0x1, and 0x1 & 0x3 is 1, so the listener is
        // attached.
        if ((dirtyFlags & 0x3L) != 0) {
            // PersonalizeClickListener is passed as a View.OnClickListener; a null value replaces
            // any earlier listener with none.
            this.mboundView1.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
