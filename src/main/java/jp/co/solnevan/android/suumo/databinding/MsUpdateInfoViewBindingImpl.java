/*
 * Attaches one ClickDispatchListener to the arrow image of an update-info layout. The constructor
 * takes views that were already looked up and does not invalidate, so nothing is pending until
 * setClickListener or invalidateAll sets a bit. The next pass then sets the arrow's click listener
 * if bit 0x1 or 0x2 is present.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener;

public class MsUpdateInfoViewBindingImpl extends MsUpdateInfoViewBinding  {

    /**
     * Maps the first-item, items, count layout and count text ids to slots 2 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstitem_layout, 2);
        sViewsWithIds.put(R.id.items_layout, 3);
        sViewsWithIds.put(R.id.count_layout, 4);
        sViewsWithIds.put(R.id.count_textView, 5);
    }
    /**
     * Starts at 0, so hasPendingBindings returns false right after construction.
     */
    public long mDirtyFlags;

    public MsUpdateInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView arrowImageView, NonMultipleLinearLayout itemsLayout, TextView countTextView, FrameLayout firstItemLayout, LinearLayout countLayout) {
        super(bindingComponent, root, arrowImageView, itemsLayout, countTextView, firstItemLayout, countLayout);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside mask 0x3, so a full invalidation reattaches the arrow
                // listener.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        // The cast throws ClassCastException for a listener that is not a ClickDispatchListener,
        // before any flag is set.
        this.mClickListener = (ClickDispatchListener) ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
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
            // The flags are read and cleared together under the lock, so a setter call during the
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        ClickDispatchListener clickListener = mClickListener;
        // This branch runs for either bit; for example, flags 0x1 & 0x3 = 0x1. Passing a null
        // listener clears the arrow's click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.arrowImageView.setOnClickListener(clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
