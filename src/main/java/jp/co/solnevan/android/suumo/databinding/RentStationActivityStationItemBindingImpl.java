/*
 * Implements the station-row binding without binding expressions: it keeps the supplied views and
 * a one-bit dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class RentStationActivityStationItemBindingImpl extends RentStationActivityStationItemBinding {

    /**
     * Maps each view id to a slot index, for example R.id.layout to 1 and R.id.divider to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public RentStationActivityStationItemBindingImpl(View root, View divider, CheckBox checkBox,
            LinearLayout layout, TextView textView, DataBindingComponent bindingComponent) {
        // Argument order matches the superclass: root, divider, checkBox, layout, textView, then
        // the component.
        super(root, divider, checkBox, layout, textView, bindingComponent);
        // mDirtyFlags stays 0 after construction because invalidateAll is not called, so nothing
        // is pending yet.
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
        // A pass has no views to update and only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns false because no observable is registered, so a field change never leads to a
     * rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bit 0: full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
