package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

/**
 * Binds no variables. itemsLayout is found only through its id, so the dirty bits track just the
 * full-rebind request.
 */
public class RentInquiryRecommendsViewBindingImpl extends RentInquiryRecommendsViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.items_layout, 1);
    }

    public RentInquiryRecommendsViewBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout itemsLayout) {
        super(bindingComponent, root, itemsLayout);
        // The layout tag is cleared, as on every bound view, so an enclosing binding does not take
        // this root for one of its includes.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * There is nothing to apply, so a pass only clears the bits.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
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
