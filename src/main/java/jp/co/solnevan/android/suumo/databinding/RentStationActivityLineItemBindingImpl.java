/*
 * Implements the line-row binding without binding expressions: it keeps the views its caller
 * supplies and a one-bit dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentStationActivityLineItemBindingImpl extends RentStationActivityLineItemBinding {

    /**
     * Maps each view id to a slot index, for example R.id.checkbox to 2 and R.id.arrowImageView to
     * 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.companyTextView, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.lineTextView, 3);
        sViewsWithIds.put(R.id.arrowImageView, 4);
    }

    public RentStationActivityLineItemBindingImpl(DataBindingComponent bindingComponent, View root,
            ImageView arrowImageView, CheckBox checkBox, TextView lineTextView, TextView companyTextView) {
        super(bindingComponent, root, arrowImageView, checkBox, lineTextView, companyTextView);
        // invalidateAll is not called here, so mDirtyFlags starts at 0 and hasPendingBindings
        // returns false until invalidateAll runs.
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from data, so a pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * No observables exist, so this returns false and never schedules a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: full rebind requested
    public long mDirtyFlags;

  /**
   * false tells the caller that no variable was accepted for the given id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
