/*
 * Concrete footer binding that receives its six views already built and only forwards them to the
 * base class. It has no variables, so invalidateAll and executeBindings just raise and clear a
 * single dirty bit.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

public class RentSearchFlowFooterBindingImpl extends RentSearchFlowFooterBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonsForSearch, 1);
        sViewsWithIds.put(R.id.searchButton, 2);
        sViewsWithIds.put(R.id.conditionButton, 3);
        sViewsWithIds.put(R.id.buttonsForConfigure, 4);
        sViewsWithIds.put(R.id.configureButton, 5);
        sViewsWithIds.put(R.id.clearButton, 6);
    }

    /**
     * Starts at 0, unlike the other bindings here that start at -1; the invalidateAll call in the
     * constructor sets bit 0x1.
     */
    public long mDirtyFlags;

    /**
     * Takes the views directly instead of mapping them from the root, so the caller must pass them
     * in the base constructor's order: both rows first, then the four buttons.
     */
    public RentSearchFlowFooterBindingImpl(DataBindingComponent bindingComponent, View root
            , LinearLayout buttonsForSearch
            , LinearLayout buttonsForConfigure
            , RentButtonView searchButton
            , RentButtonView conditionButton
            , RentButtonView configureButton
            , RentButtonView clearButton
            ) {
        super(bindingComponent, root, buttonsForSearch, buttonsForConfigure, searchButton, conditionButton,
                configureButton, clearButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // Only clears the flags. With nothing to bind, a pending pass just marks the binding as up
        // to date, after which hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
