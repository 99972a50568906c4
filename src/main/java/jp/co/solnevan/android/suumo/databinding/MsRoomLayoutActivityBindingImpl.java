/*
 * Concrete binding for the room-layout screen that keeps only the dirty-flag bookkeeping the
 * data-binding runtime calls into, because no view here has a bound expression. invalidateAll sets
 * the single flag and schedules a rebind, executeBindings just clears it, and hasPendingBindings
 * reports whether it is still set. onFieldChange and setVariable both return false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsRoomLayoutActivityBindingImpl extends MsRoomLayoutActivityBinding {
    /**
     * Maps layout view ids to binding slots 1 to 11. The constructor shown here takes its views
     * directly rather than reading this table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is the only flag used, and any nonzero value means a rebind is pending. Every read
     * and write happens inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.prev_imageView, 3);
        sViewsWithIds.put(R.id.page_textView, 4);
        sViewsWithIds.put(R.id.next_imageView, 5);
        sViewsWithIds.put(R.id.page_layout, 6);
        sViewsWithIds.put(R.id.action_layout, 7);
        sViewsWithIds.put(R.id.charm, 8);
        sViewsWithIds.put(R.id.roomlayout_note_textView, 9);
        sViewsWithIds.put(R.id.common_note_textView, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
    }

    public MsRoomLayoutActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            MsPropertyDetailSubActionView actionView, FrameLayout pageLayout, TextView pageTextView,
            MsPropertyDetailSubFooterView footerView, ImageView prevImageView, TextView charmTextView,
            ImageView nextImageView, TextView commonNoteTextView, Toolbar toolbar, FrameLayout charm,
            TextView roomlayoutNoteTextView) {
        super(bindingComponent, root, actionView, pageLayout, pageTextView, footerView, prevImageView,
                charmTextView, nextImageView, commonNoteTextView, toolbar, charm, roomlayoutNoteTextView);
        // Tags the root view with this binding so the runtime can find the binding from the view
        // later.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only consumes the pending flag, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough because 0x1 is the only flag.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // With a local field count of 0, no observable is registered, so every change notice is
        // ignored.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
