/*
 * Concrete binding for the photo action item; it takes its views ready-made from the caller and
 * binds no data. Its dirty flag only records whether invalidateAll has run since the last
 * executeBindings, which clears the flag and does nothing else.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideActionMylistButton;

public class KrPhotoActionItemFragmentBindingImpl extends KrPhotoActionItemFragmentBinding {

    /**
     * Associates six layout view ids with indexes 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_title, 1);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_description, 2);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_reservation_button, 3);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_inquiry_button, 4);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_mylist_title, 5);
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_photo_action_mylist_button, 6);
    }

    public KrPhotoActionItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout actionLinearLayout, TextView titleTextView, ButtonsView reservationButtonsView,
            BuyPhotoSlideActionMylistButton mylistButton, ButtonsView inquiryButtonsView) {
        super(bindingComponent, root, actionLinearLayout, titleTextView, reservationButtonsView, mylistButton,
                inquiryButtonsView);
        // Links root to this binding so the binding can be looked up from the root view.
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings is true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit defined and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The flag can be set only by invalidateAll, since this class has no setters.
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
            // There is nothing to write to the views; the pass only resets the flag so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
