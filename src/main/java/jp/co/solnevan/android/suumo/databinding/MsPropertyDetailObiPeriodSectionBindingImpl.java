/*
 * Concrete period-section binding that passes its four views straight to the parent and tags the
 * root. It holds no variables, so rebinding means nothing more than clearing a one-bit dirty flag
 * that invalidateAll sets. Until invalidateAll is called the flag stays 0, so hasPendingBindings
 * returns false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public class MsPropertyDetailObiPeriodSectionBindingImpl extends MsPropertyDetailObiPeriodSectionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-to-slot table for the picture, name, code and info-table views, slots 1 to 4; the
        // constructor below takes the views as arguments and does not consult it.
        sViewsWithIds.put(R.id.pictView, 1);
        sViewsWithIds.put(R.id.property_name_textView, 2);
        sViewsWithIds.put(R.id.property_code_textView, 3);
        sViewsWithIds.put(R.id.infoTable, 4);
    }

    public MsPropertyDetailObiPeriodSectionBindingImpl(DataBindingComponent bindingComponent, View root,
            InfoTable infoTable, PictView pictView, TextView propertyCodeTextView, TextView propertyNameTextView) {
        super(bindingComponent, root, infoTable, pictView, propertyCodeTextView, propertyNameTextView);
        // Links the root view back to this binding so it can be retrieved from the view later.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag, so plain assignment is enough before the rebind request.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read pairs with the locked writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is all a rebind does; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * Every id is reported as unhandled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
