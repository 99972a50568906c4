/*
 * Binds a base-info section: the sold-out flag controls sectionTitle's visibility, the rows go to
 * the info table and the info text goes to bodyText. setViewData sets bit 0 and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock and applies all three values
 * together. The constructor requires a binding component that supplies SuumoBindingAdapterImpl,
 * because the visibility call goes through it, and then calls invalidateAll for the first pass.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailBaseInfoSection;
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailBaseInfoSectionBindingImpl extends KrPropertyDetailBaseInfoSectionBinding  {

    // views
    public final TextView bodyText;
    public final KrPropertyDetailInfoTable infoTable;
    public final TextView sectionTitle;

    public KrPropertyDetailBaseInfoSectionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array has four slots: 0 is the root LinearLayout used as the container, 1 is
        // sectionTitle, 2 is infoTable and 3 is bodyText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private KrPropertyDetailBaseInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[0]
            );
        // Fails at construction, not at the first bind, when no binding component was supplied,
        // since executeBindings dereferences mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.sectionTitle = (TextView) bindings[1];
        this.sectionTitle.setTag(null);
        this.infoTable = (KrPropertyDetailInfoTable) bindings[2];
        this.infoTable.setTag(null);
        this.bodyText = (TextView) bindings[3];
        this.bodyText.setTag(null);
        this.container.setTag(null);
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
    public final void setViewData(KrPropertyDetailBaseInfoSection.ViewData ViewData) {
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
        boolean viewDataIsSoldOut = false;
        String viewDataInfoText = null;
        ArrayList viewDataRows = null;
        KrPropertyDetailBaseInfoSection.ViewData viewData = mViewData;
        boolean viewDataIsNotSoldOut = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewData != null) {
                    // read viewData.isSoldOut
                    viewDataIsSoldOut = viewData.isSoldOut();
                    // read viewData.rows
                    viewDataRows = viewData.getRows();
                    // read viewData.infoText
                    viewDataInfoText = viewData.getInfoText();
                }
                // The negation runs even with null view data. isSoldOut then defaults to false, so
                // the title is passed as visible (true). With sold-out data the value passed is
                // false.
                viewDataIsNotSoldOut = !viewDataIsSoldOut;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.sectionTitle, viewDataIsNotSoldOut);
            // The rows are passed as the raw ArrayList from the view data, or null when there is
            // none. How null is handled is up to KrPropertyDetailInfoTable.
            this.infoTable.setRows(viewDataRows);
            TextViewBindingAdapter.setText(this.bodyText, viewDataInfoText);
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
