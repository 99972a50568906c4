/*
 * Binds one row of the property detail info table: setViewRow stores the row and sets dirty bit 0,
 * invalidateAll sets bit 1, and executeBindings later copies the row's head text into titleView.
 * The dirty bits link the setters to the binding pass. executeBindings reads and clears them under
 * synchronized(this) in one step, so a change made during a pass sets a fresh bit and schedules
 * another pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailInfoTableViewRowBindingImpl extends KrPropertyDetailInfoTableViewRowBinding {

    /**
     * Filled once by the static block, which pairs the body container's view id with 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bit 0: view row changed, bit 1: full rebind requested
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ui_buy_krpropertydetail_krpropertydetailinfotable_view_row_body_container, 2);
    }

    @Override
    public final void setViewRow(KrPropertyDetailInfoTable.ViewRow viewRow) {
        this.mViewRow = viewRow;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        KrPropertyDetailInfoTable.ViewRow viewRow = this.mViewRow;
        // Flags are 1 after setViewRow and 2 after invalidateAll, and either gives a nonzero
        // result here, so both paths reach setText.
        long changedFlags = dirtyFlags & 3L;
        // A null row gives a null label, and that null is still passed to setText rather than
        // skipped.
        String label = changedFlags != 0L && viewRow != null ? viewRow.getHead() : null;
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 0 is replaced, but bit 1 alone still
            // passes the mask of 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public KrPropertyDetailInfoTableViewRowBindingImpl(View root, LinearLayout linearLayoutTitleContainer, TextView labelView, DataBindingComponent bindingComponent) {
        super(root, linearLayoutTitleContainer, labelView, bindingComponent);
        setRootTag(root);
        // Marks everything dirty so the first pass sets titleView even if setViewRow is never
        // called.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
