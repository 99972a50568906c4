/*
 * Wires the rent feature section. mapBindings finds the tagged views plus seven views listed by
 * id, and the private constructor hands seven of them to the base class and keeps the extra-layout
 * container itself. Each of the two visibility setters sets its own dirty bit and schedules a
 * rebind. executeBindings then applies only the visibility whose bit, or the invalidate bit 0x4,
 * is set. Both visibilities go through mBindingComponent, so a DataBindingComponent is required at
 * construction.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.solnevan.android.suumo.R;

public class RentPropertyFeatureBindingImpl extends RentPropertyFeatureBinding  {

    /**
     * Maps each view id to its slot in the 10-slot bindings array, so mapBindings can place views
     * found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_section_begin_view, 3);
        sViewsWithIds.put(R.id.feature_section_pictsView, 4);
        sViewsWithIds.put(R.id.feature_section_inquiryTitleView, 5);
        sViewsWithIds.put(R.id.feature_section_propertySummaryView, 6);
        sViewsWithIds.put(R.id.feature_section_inquiryButtonsView, 7);
        sViewsWithIds.put(R.id.feature_section_advance_extra_layout, 8);
        sViewsWithIds.put(R.id.feature_section_advance_extra_buttonsView, 9);
    }
    /**
     * Kept here rather than in the base class; this is the view whose visibility follows
     * mExtraLayoutVisible.
     */
    @NonNull
    public final android.widget.LinearLayout extraLayoutContainer;

    public RentPropertyFeatureBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Array size 10 is the highest slot in sViewsWithIds, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RentPropertyFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 becomes the vertical buttons view, slot 3 beginView and slot 1 infoTable, and
        // slots 7, 5, 4 and 6 the inquiry buttons, title, pictures and summary views, matching the
        // base constructor's parameter order.
        super(bindingComponent, root
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView) bindings[9]
            ,(android.view.View) bindings[3]
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable) bindings[1]
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView) bindings[7]
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView) bindings[5]
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailFeaturePictsView) bindings[4]
            ,(jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView) bindings[6]
            );
        // Throws when the component is null, because executeBindings calls
        // getSuumoBindingAdapterImpl on it for both visibility updates.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        this.infoTable.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.extraLayoutContainer = (android.widget.LinearLayout) bindings[2];
        this.extraLayoutContainer.setTag(null);
        setRootTag(root);
        // Marks everything for binding once all fields are set, replacing the all-ones initial
        // value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks used by executeBindings (0x5 and 0x6), so a full
                // invalidation updates both views.
                mDirtyFlags = 0x4L;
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
    public final void setInfoTableVisible(@Nullable java.lang.Boolean InfoTableVisible) {
        this.mInfoTableVisible = InfoTableVisible;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5 but not in 0x6, so it refreshes infoTable alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setExtraLayoutVisible() {
        // Always stores TRUE; repeated calls still set bit 0x2 and rebind, which writes the same
        // value again.
        this.mExtraLayoutVisible = java.lang.Boolean.TRUE;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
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
            // Taken and cleared together, so a bit set during the pass survives to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean infoTableVisible = mInfoTableVisible;
        java.lang.Boolean extraLayoutVisible = mExtraLayoutVisible;

        // Example: after setInfoTableVisible(false) alone the flags are 0x1, so 0x1 & 0x5 = 1
        // updates infoTable while 0x1 & 0x6 = 0 leaves the extra layout untouched.
        if (((dirtyFlags & 0x5L) != 0)) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.infoTable, infoTableVisible);
        }
        // Until setExtraLayoutVisible has run, an invalidation passes a null Boolean here.
        if (((dirtyFlags & 0x6L) != 0)) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.extraLayoutContainer, extraLayoutVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoTableVisible
        flag 1 (0x2L): extraLayoutVisible
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
