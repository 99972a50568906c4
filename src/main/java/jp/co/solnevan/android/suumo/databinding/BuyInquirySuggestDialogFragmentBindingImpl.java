/*
 * Binding for the suggestion dialog that stores the buttons view and close button passed to its
 * constructor and binds no data. invalidateAll sets the single flag 0x1 and requests a rebind, and
 * executeBindings only clears that flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;

public class BuyInquirySuggestDialogFragmentBindingImpl extends BuyInquirySuggestDialogFragmentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Records binding indexes 1 and 2 for the close image view id and the buttons view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview, 1);
        sViewsWithIds.put(R.id.fragment_buy_buyinquirysuggestdialog_buttonsview, 2);
    }

    public BuyInquirySuggestDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            ButtonsView buttonsView, ImageButton closeButton) {
        super(bindingComponent, root, buttonsView, closeButton);
        setRootTag(root);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a full rebind that has nothing to apply.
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no bound values, clearing the flags is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
