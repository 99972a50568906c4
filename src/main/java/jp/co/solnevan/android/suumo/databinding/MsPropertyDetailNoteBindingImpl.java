/*
 * Concrete note binding that holds the seven note views and binds no values into them. A dirty bit
 * set by invalidateAll and cleared by executeBindings is its only state, and hasPendingBindings
 * reports whether the bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailNoteBindingImpl extends MsPropertyDetailNoteBinding  {

    /**
     * Maps six view resource ids to the indexes 1 to 6; the table is filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closed_note_layout, 1);
        sViewsWithIds.put(R.id.closed_note_textView, 2);
        sViewsWithIds.put(R.id.next_textView, 3);
        sViewsWithIds.put(R.id.opend_note_layout, 4);
        sViewsWithIds.put(R.id.opend_note_textView, 5);
        sViewsWithIds.put(R.id.close_textView, 6);
    }

    /**
     * Holds only 0x1 or 0, and is accessed under the instance lock.
     */
    public long mDirtyFlags;

    public MsPropertyDetailNoteBindingImpl(DataBindingComponent bindingComponent, View root, TextView closeText, LinearLayout closedNoteLayout, TextView closedNoteText, TextView nextText, FrameLayout noteCloseLayout, LinearLayout openedNoteLayout, TextView openedNoteText) {
        super(bindingComponent, root, closeText, closedNoteLayout, closedNoteText, nextText, noteCloseLayout, openedNoteLayout, openedNoteText);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this layout has.
                mDirtyFlags = 0x1L;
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
        // Always false, because no observable field was registered with the superclass.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
