/*
 * Binding for the other property feature section that finds its own views. The public constructor
 * maps the root's tagged views into a two-slot array. The private constructor takes the
 * LinearLayout and the info table out of that array, clears their tags and marks everything dirty.
 * After that, setData or invalidateAll sets a dirty bit, and executeBindings passes the data's
 * rows to the table.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailOtherPropertyFeatureSection;

public class KrPropertyDetailOtherPropertyFeatureSectionBindingImpl extends KrPropertyDetailOtherPropertyFeatureSectionBinding {

    // bit 0: data changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public final KrPropertyDetailInfoTable table;

    public KrPropertyDetailOtherPropertyFeatureSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private KrPropertyDetailOtherPropertyFeatureSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        table = (KrPropertyDetailInfoTable) bindings[1];
        table.setTag(null);
        setRootTag(root);
        // Ensures the first pass calls setRows even if setData is never called, in which case it
        // passes null rows.
        invalidateAll();
    }

    @Override
    public final void setData(KrPropertyDetailOtherPropertyFeatureSection.ViewData data) {
        this.mData = data;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        KrPropertyDetailOtherPropertyFeatureSection.ViewData data = this.mData;
        long changedFlags = dirtyFlags & 3L;
        // Null data or no dirty bit gives null rows, and only a dirty pass reaches setRows.
        ArrayList rows = changedFlags != 0L && data != null ? data.getRows() : null;
        if (changedFlags != 0L) {
            table.setRows(rows);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
