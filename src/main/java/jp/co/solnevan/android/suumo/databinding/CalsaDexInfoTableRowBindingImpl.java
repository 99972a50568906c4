/*
 * Binds a TextRow to a head TextView and a body TextView. setTextRow stores the row and raises bit
 * 1, and invalidateAll replaces the flags with bit 2. executeBindings snapshots and clears the
 * flags under the lock, then copies getHead into mboundView1 and getBody into mboundView2.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.ui.view.CalsaDexInfoTable;

public class CalsaDexInfoTableRowBindingImpl extends CalsaDexInfoTableRowBinding  {
    /**
     * Starts at -1 so the first pass binds even before setTextRow is called.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public CalsaDexInfoTableRowBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects 3 views: the root LinearLayout at index 0 and the two TextViews at
        // 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private CalsaDexInfoTableRowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTextRow(CalsaDexInfoTable.TextRow textRow) {
        this.mTextRow = textRow;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(350);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, which drops bit 1, but mask 3 in
                // executeBindings still sees bit 2, so no pass is skipped.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CalsaDexInfoTable.TextRow textRow = this.mTextRow;
        String textRowHead = null;
        String textRowBody = null;

        // For example, after only setTextRow the flags are 1 and 1 & 3 is nonzero, so both views
        // are rewritten.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null row both texts stay null, which clears the two views.
            if (textRow != null) {
                textRowHead = textRow.getHead();
                textRowBody = textRow.getBody();
            }

            TextViewBindingAdapter.setText(this.mboundView1, textRowHead);
            TextViewBindingAdapter.setText(this.mboundView2, textRowBody);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
