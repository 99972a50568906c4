/*
 * Concrete binding for the line layout with no data to bind. The views are passed to the
 * constructor, and executeBindings only resets the dirty flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class UiBuyMspropertydetailComparisonviewLineLayoutBindingImpl extends UiBuyMspropertydetailComparisonviewLineLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comparison_history_bottom_line, 1);
        // Maps two line-view ids to slots 1 and 2, although this constructor receives its views as
        // arguments and reads no bindings array.
        sViewsWithIds.put(R.id.comparison_nearby_bottom_line, 2);
    }
    /**
     * Zero after construction because the constructor does not call invalidateAll, so no binding
     * is pending until invalidateAll sets bit 0.
     */
    public long mDirtyFlags;

    public UiBuyMspropertydetailComparisonviewLineLayoutBindingImpl(DataBindingComponent bindingComponent, View root
        , View bottomLine
        , View topLine
        ) {
        super(bindingComponent, root, bottomLine, topLine);
        setRootTag(root);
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound; clearing the flag is what makes hasPendingBindings return false.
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
