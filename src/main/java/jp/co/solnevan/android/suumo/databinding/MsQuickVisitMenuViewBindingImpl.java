/*
 * Keeps the menu layout's binding state without binding values: executeBindings only clears the
 * flags, and invalidateAll sets bit 0x1 and requests a rebind. Thus hasPendingBindings is false
 * after construction, true after invalidateAll and false again once the rebind runs.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MsQuickVisitMenuViewBindingImpl extends MsQuickVisitMenuViewBinding {

    /**
     * Maps three view ids to indexes 1 to 3, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.items_layout, 1);
        sViewsWithIds.put(R.id.arrow_imageView, 2);
        sViewsWithIds.put(R.id.bottomSpaceView, 3);
    }

    public long mDirtyFlags;

    public MsQuickVisitMenuViewBindingImpl(DataBindingComponent _bindingComponent, View _root, TextView headerTextView,
            Space bottomSpaceView, LinearLayout itemsLayout) {
        super(_bindingComponent, _root, headerTextView, bottomSpaceView, itemsLayout);
        // Tags _root with this binding so the binding can be found from the root view.
        setRootTag(_root);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for any field; none is observed.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
