/*
 * Concrete binding for the inquiry-buttons layout that holds the balloon image and binds no
 * values. The only state it keeps is a dirty-flag word, which invalidateAll sets and
 * executeBindings clears.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsPropertyDetailInquiryButtonsViewBindingImpl extends MsPropertyDetailInquiryButtonsViewBinding  {

    /**
     * Static table from two view resource ids to the indexes 1 and 2, filled once when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ui_buy_msbuttonsview_textview, 1);
        sViewsWithIds.put(R.id.balloon_imageView, 2);
    }

    public long mDirtyFlags;

    public MsPropertyDetailInquiryButtonsViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView balloonImage) {
        super(bindingComponent, root, balloonImage);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x1 is the only flag this layout
                // has.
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
            // Clearing the flags is the whole rebind here, so hasPendingBindings returns false
            // from this point on.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
