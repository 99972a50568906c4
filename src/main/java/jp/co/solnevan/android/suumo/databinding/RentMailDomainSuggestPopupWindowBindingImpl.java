/*
 * Implements the suggestion popup binding with no bound values. The caller passes the root and the
 * six text views directly, and the dirty flag only records whether invalidateAll has asked for a
 * pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentMailDomainSuggestPopupWindowBindingImpl extends RentMailDomainSuggestPopupWindowBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll sets 0x1.
     */
    public long dirtyFlags;

    static {
        // Assigns the six item text views to slots 1 to 6 in order, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.item_1_textView, 1);
        sViewsWithIds.put(R.id.item_2_textView, 2);
        sViewsWithIds.put(R.id.item_3_textView, 3);
        sViewsWithIds.put(R.id.item_4_textView, 4);
        sViewsWithIds.put(R.id.item_5_textView, 5);
        sViewsWithIds.put(R.id.item_6_textView, 6);
    }

    @Override
    public final void executeBindings() {
        // Binds nothing; it only clears the flag under the lock so that hasPendingBindings turns
        // false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public RentMailDomainSuggestPopupWindowBindingImpl(DataBindingComponent component, View view, TextView item1TextView,
        TextView item2TextView, TextView item3TextView, TextView item4TextView, TextView item5TextView, TextView item6TextView) {
        super(component, view, item1TextView, item2TextView, item3TextView, item4TextView, item5TextView, item6TextView);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
