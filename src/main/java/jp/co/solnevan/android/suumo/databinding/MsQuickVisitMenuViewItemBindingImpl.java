/*
 * Keeps binding state for the menu item layout without binding any value. invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings clears the flags under the lock, so
 * hasPendingBindings is true only between those calls. The eight views arrive through the
 * constructor in an order that differs from the indexes in sViewsWithIds.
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

public class MsQuickVisitMenuViewItemBindingImpl extends MsQuickVisitMenuViewItemBinding {

    /**
     * Maps the eight view ids to indexes 1 to 8 in a fixed order, filled once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.title_textView, 2);
        sViewsWithIds.put(R.id.time_textView, 3);
        sViewsWithIds.put(R.id.expand_imageView, 4);
        sViewsWithIds.put(R.id.body_layout, 5);
        sViewsWithIds.put(R.id.catchCopy_textView, 6);
        sViewsWithIds.put(R.id.main_textView, 7);
        sViewsWithIds.put(R.id.border, 8);
    }

    public long mDirtyFlags;

    /**
     * Views must be passed in this parameter order, which is not the index order above; for
     * example, borderView comes second here but has index 8.
     */
    public MsQuickVisitMenuViewItemBindingImpl(DataBindingComponent _bindingComponent, View _root, LinearLayout headerLayout,
            View borderView, TextView titleTextView, ImageView expandImageView, FrameLayout bodyLayout,
            TextView catchCopyTextView, TextView mainTextView, TextView timeTextView) {
        super(_bindingComponent, _root, headerLayout, borderView, titleTextView, expandImageView, bodyLayout,
                catchCopyTextView, mainTextView, timeTextView);
        // Tags _root with this binding.
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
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
