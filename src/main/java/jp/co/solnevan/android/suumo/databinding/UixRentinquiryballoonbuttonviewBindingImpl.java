/*
 * Concrete binding with no variables: invalidateAll marks the one bit 0x1 and requests a rebind,
 * hasPendingBindings reports any set bit, and executeBindings only clears the flags. The static
 * table pairs the subtitle and appeal-text view ids with indices 1 and 2, and the constructor
 * registers the binding as the root's tag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public class UixRentinquiryballoonbuttonviewBindingImpl extends UixRentinquiryballoonbuttonviewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.inquiry_button_subtitle, 1);
        sViewsWithIds.put(R.id.inquiry_button_appeal_textview, 2);
    }
    /**
     * Starts at 0, since the constructor does not call invalidateAll, so nothing is pending at
     * first.
     */
    public long mDirtyFlags;

    public UixRentinquiryballoonbuttonviewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
