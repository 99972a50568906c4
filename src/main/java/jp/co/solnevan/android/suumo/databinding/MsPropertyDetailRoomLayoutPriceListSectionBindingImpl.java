/*
 * Concrete price-list section binding that forwards its five views to the parent and tags the
 * root. Without variables, the dirty flag is the whole state. It starts at 0, invalidateAll sets
 * it to 0x1 and requests a rebind, and executeBindings clears it without touching views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView;

public class MsPropertyDetailRoomLayoutPriceListSectionBindingImpl extends MsPropertyDetailRoomLayoutPriceListSectionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Five ids mapped to slots 1 to 5 in layout order, in the form mapBindings takes; the slot
        // order differs from the constructor's parameter order, and this constructor does not read
        // the table.
        sViewsWithIds.put(R.id.border_view, 1);
        sViewsWithIds.put(R.id.photoSlideView, 2);
        sViewsWithIds.put(R.id.caption_textView, 3);
        sViewsWithIds.put(R.id.note_textView, 4);
        sViewsWithIds.put(R.id.more_read_textView, 5);
    }

    public MsPropertyDetailRoomLayoutPriceListSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            View borderView, TextView captionTextView, TextView moreReadTextView, TextView noteTextView,
            MsPriceListPhotoSlideView photoSlideView) {
        // Arguments follow the parent's parameter order: more-read comes before note, unlike the
        // slot table above.
        super(bindingComponent, root, borderView, captionTextView, moreReadTextView, noteTextView, photoSlideView);
        // Registers this binding on the root view.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Single flag bit, set by assignment.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset alone finishes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Every variable id is unhandled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
