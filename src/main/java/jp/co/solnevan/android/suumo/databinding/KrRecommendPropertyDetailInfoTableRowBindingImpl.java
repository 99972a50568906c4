/*
 * Binds one text row of the info table to a label TextView and a value TextView. setRow stores the
 * row and sets bit 0, while invalidateAll sets bit 1, and both request a rebind. executeBindings
 * takes and clears the flags under the lock. When either bit is set, it copies the row's head,
 * body and body font size into the views. A null row clears both texts and passes a null size to
 * the adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable;

public class KrRecommendPropertyDetailInfoTableRowBindingImpl extends KrRecommendPropertyDetailInfoTableRowBinding  {

    public KrRecommendPropertyDetailInfoTableRowBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView labelView, TextView valueView) {
        super(bindingComponent, root, labelView, valueView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns the flag rather than ORing it, so a pending row change merges into
                // the full rebind. That is harmless because the 0x3 mask in executeBindings treats
                // both bits the same.
                mDirtyFlags = 0x2L;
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
    public final void setRow(KrRecommendPropertyDetailInfoTable.TextRow Row) {
        // The field is written outside the lock; only the flag update is synchronized, and the
        // rebind request follows the notification.
        this.mRow = Row;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setRow that arrives while
            // the views are being written sets a fresh bit and schedules another pass, rather than
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rowLabel = null;
        Float labelTextSize = null;
        KrRecommendPropertyDetailInfoTable.TextRow row = this.mRow;
        java.lang.String rowValue = null;

        // 0x3 matches either bit, so a row change and a full rebind take the same path. For
        // example, flags 0x1, 0x2 and 0x3 all read the current row.
        if ((dirtyFlags & 0x3L) != 0) {
                if (row != null) {
                    // read row.head
                    rowLabel = row.getHead();
                    // read row.body
                    rowValue = row.getBody();
                    // the body size is only applied while a row is bound
                    labelTextSize = row.getBodyFontSizeSp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The size goes through the binding component's adapter, so mBindingComponent must be
            // non-null whenever a pass runs.
            mBindingComponent.getSuumoBindingAdapterImpl().setTextSizeSp(this.valueView, labelTextSize);
            TextViewBindingAdapter.setText(this.labelView, rowLabel);
            TextViewBindingAdapter.setText(this.valueView, rowValue);
        }
    }
    // dirty flag: bit 0 = row changed, bit 1 = full rebind requested
    public long mDirtyFlags;

  /**
   * This returns false for every id, which tells the caller the id was not handled here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
