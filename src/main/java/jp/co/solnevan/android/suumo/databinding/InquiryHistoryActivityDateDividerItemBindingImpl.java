/*
 * Tracks whether a date divider row still needs a binding pass. invalidateAll marks it dirty and
 * asks for a rebind, and executeBindings only clears the flag, because the row has no variables to
 * push into its views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class InquiryHistoryActivityDateDividerItemBindingImpl extends InquiryHistoryActivityDateDividerItemBinding {

    /**
     * Maps the row's layout ids to the slot each found view takes in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_divider_top_space, 1);
        sViewsWithIds.put(R.id.date_divider_textview, 2);
    }
    public long mDirtyFlags;

    public InquiryHistoryActivityDateDividerItemBindingImpl(DataBindingComponent _bindingComponent, View _root, TextView dateDividerTextView, Space dateDividerTopSpace) {
        super(_bindingComponent, _root, dateDividerTextView, dateDividerTopSpace);
        setRootTag(_root);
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0b10 stands for the whole layout; hasPendingBindings reports true until
                // executeBindings resets the flags to zero.
                mDirtyFlags = 0b10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int variableId, Object variable, int fieldId) {
        // Returns false because no observed field exists to react to.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
