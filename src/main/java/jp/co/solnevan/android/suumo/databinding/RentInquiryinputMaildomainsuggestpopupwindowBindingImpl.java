/*
 * Provides the mail domain suggestion popup with a binding that has nothing to bind.
 * executeBindings only clears the dirty flag, and invalidateAll sets it to 1 and requests a
 * rebind, so hasPendingBindings is true from invalidateAll until the next executeBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentInquiryinputMaildomainsuggestpopupwindowBindingImpl extends RentInquiryinputMaildomainsuggestpopupwindowBinding {
    /**
     * Maps the tip image view to index 1 and the six item text views, item 1 through item 6, to
     * indices 2 through 7.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public RentInquiryinputMaildomainsuggestpopupwindowBindingImpl(DataBindingComponent bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No views are updated here; clearing the flag is what ends the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rent_maildomainsuggestpopupwindow_tip_imageview, 1);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_1_textview, 2);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_2_textview, 3);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_3_textview, 4);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_4_textview, 5);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_5_textview, 6);
        sViewsWithIds.put(R.id.ui_maildomainsuggestpopupwindow_item_6_textview, 7);
    }

  /**
   * Every id is refused because this binding declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
