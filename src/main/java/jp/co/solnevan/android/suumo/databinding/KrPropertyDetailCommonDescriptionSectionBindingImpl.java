/*
 * Binds a common description section: the rows go to infoTable, and the lead text and its
 * leadTextBlank flag go to leadTextView. setViewData stores the data, sets bit 0 and asks for a
 * rebind. executeBindings reads and clears the bits under the lock and applies all values whenever
 * bit 0 or the full-rebind bit 1 is set. The constructor insists on a binding component that
 * supplies SuumoBindingAdapterImpl, since the visibility call uses it, and then calls
 * invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailCommonDescriptionSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailCommonDescriptionSectionBindingImpl extends KrPropertyDetailCommonDescriptionSectionBinding  {

    // views
    public final KrPropertyDetailInfoTable infoTable;
    public final TextView leadTextView;

    public KrPropertyDetailCommonDescriptionSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has three slots: 0 is the root LinearLayout, 1 is infoTable and 2 is
        // leadTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private KrPropertyDetailCommonDescriptionSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Throws at construction if no component was given, instead of failing later inside
        // executeBindings.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        this.infoTable = (KrPropertyDetailInfoTable) bindings[1];
        this.infoTable.setTag(null);
        this.leadTextView = (TextView) bindings[2];
        this.leadTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setViewData(KrPropertyDetailCommonDescriptionSection.ViewData ViewData) {
        this.mViewData = ViewData;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewDataLeadText = null;
        KrPropertyDetailCommonDescriptionSection.ViewData viewData = mViewData;
        ArrayList viewDataRows = null;
        boolean viewDataLeadTextBlank = false;

        // Example: after setViewData the flags are 0x1, and 0x1 & 0x3 is nonzero, so the rows, the
        // text and the flag are all reread together.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewData != null) {
                    // read viewData.leadText
                    viewDataLeadText = viewData.getLeadText();
                    // read viewData.rows
                    viewDataRows = viewData.getRows();
                    // read viewData.leadTextBlank
                    viewDataLeadTextBlank = viewData.getLeadTextBlank();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With null view data the rows and the text are null, and the flag passed to
            // setVisible is false.
            this.infoTable.setRows(viewDataRows);
            TextViewBindingAdapter.setText(this.leadTextView, viewDataLeadText);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.leadTextView, viewDataLeadTextBlank);
        }
    }
    // dirty flag: bit 0 = view data changed, bit 1 = full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
