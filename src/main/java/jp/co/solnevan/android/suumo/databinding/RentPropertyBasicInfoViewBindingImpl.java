/*
 * Wires the basic-information section's layout to its abstract binding. The constructor looks up
 * views in the inflated tree, fills the parent's fields and schedules a first binding pass.
 * Visibility is the only bound value: setVisible records it in mVisible and marks dirty bit 0x1,
 * and executeBindings later hands mVisible to the project's binding adapter for the inner
 * LinearLayout mboundView1. mDirtyFlags is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings, and every access to it is made under the instance lock.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView;

public class RentPropertyBasicInfoViewBindingImpl extends RentPropertyBasicInfoViewBinding {

    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding
     * expression. Slots 0 and 1 are not listed because those views are found by their binding tags
     * instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basic_section_begin_view, 2);
        sViewsWithIds.put(R.id.basic_section_visit_button, 3);
        sViewsWithIds.put(R.id.basic_section_infoTable, 4);
        sViewsWithIds.put(R.id.basic_section_inquiryTitleView, 5);
        sViewsWithIds.put(R.id.basic_section_propertySummaryView, 6);
        sViewsWithIds.put(R.id.basic_section_inquiryButtonsView, 7);
        sViewsWithIds.put(R.id.basic_section_advance_extra_layout, 8);
        sViewsWithIds.put(R.id.basic_section_advance_extra_buttonsView, 9);
    }
    public final LinearLayout mboundView1;

    public RentPropertyBasicInfoViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills an array of 10 slots from the root's view tree, one slot for each
        // index read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RentPropertyBasicInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RentPropertyDetailVerticalInquiryButtonsView) bindings[9]
            , (View) bindings[2]
            , (RentInfoTable) bindings[4]
            , (RentPropertyDetailInquiryButtonsView) bindings[7]
            , (RentPropertyDetailInquiryTitleView) bindings[5]
            , (RentPropertyDetailPropertySummaryView) bindings[6]
            , (LinearLayout) bindings[3]
            );
        // checked cast only; this view is not stored
        LinearLayout advanceExtraLayout = (LinearLayout) bindings[8];
        // Fails fast when the DataBindingComponent is missing, because executeBindings calls
        // getSuumoBindingAdapterImpl on it.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // mboundView1 is the only view whose properties executeBindings sets.
        this.mboundView1 = (LinearLayout) bindings[1];
        // The tag only served to locate the view during mapBindings, so it is cleared once the
        // reference is held.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor body runs after the mDirtyFlags initializer, so this call overwrites the
        // all-ones start value with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final void setVisible() {
        this.mVisible = Boolean.TRUE;
        // The bit is ORed in, so a visibility change made while a pass is pending adds to the
        // other pending bit instead of replacing it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 96 is the property id sent to callbacks registered for property changes on this binding.
        notifyPropertyChanged(96);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter running during the pass
        // therefore sets a new bit that triggers another pass, and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Visible = mVisible;

        // The mask 0x3 covers both the visible bit and the invalidateAll bit. Example: after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the adapter runs with mVisible
        // still null. After setVisible the flags are 0x1, and the adapter runs with TRUE.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView1, Visible);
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
                // Assigns rather than ORs. 0x2 alone still selects the only update in
                // executeBindings, so dropping the other bit loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
