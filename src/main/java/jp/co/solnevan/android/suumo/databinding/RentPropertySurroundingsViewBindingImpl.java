/*
 * Binds the surroundings section's visibility flags to three views. The constructor maps twelve
 * slots, with the ids from sViewsWithIds in slots 4 to 11 and tagged views in slots 0 to 3, then
 * invalidates. setNoticeVisible sets bit 0x2 and drives both a Space, which is gone when the
 * notice is off, and the label text. setExtraVisible sets bit 0x1 and drives the extra
 * LinearLayout, while setShouldLoadImage stores its value without requesting a rebind.
 * executeBindings takes and clears the flags under the lock and applies each group only when its
 * own bit or the full-rebind bit 0x4 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentSurroundingsView;

public class RentPropertySurroundingsViewBindingImpl extends RentPropertySurroundingsViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 are found by id. Slots 0 to 3 are found by tag, which is why those views
        // have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surroundings_section_begin_view, 4);
        sViewsWithIds.put(R.id.surroundings_section_surroundingsView, 5);
        sViewsWithIds.put(R.id.surroundings_section_inquiryTitleView, 6);
        sViewsWithIds.put(R.id.surroundings_section_propertySummaryView, 7);
        sViewsWithIds.put(R.id.surroundings_section_inquiryButtonsView, 8);
        sViewsWithIds.put(R.id.surroundings_section_advance_extra_layout, 9);
        sViewsWithIds.put(R.id.surroundings_section_advance_extra_buttonsView, 10);
        sViewsWithIds.put(R.id.surrounding_more_button, 11);
    }
    // views
    @NonNull
    public final Space mboundView3;
    @NonNull
    public final LinearLayout mboundView32;

    public RentPropertySurroundingsViewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 12 slots, 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private RentPropertySurroundingsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the label text view, is found by tag. Every other super argument comes from the
        // id table.
        super(bindingComponent, root
            , (RentPropertyDetailVerticalInquiryButtonsView) bindings[10]
            , (View) bindings[4]
            , (RentPropertyDetailInquiryButtonsView) bindings[8]
            , (RentPropertyDetailInquiryTitleView) bindings[6]
            , (TextView) bindings[1]
            , (RentPropertyDetailPropertySummaryView) bindings[7]
            , (RentSurroundingsView) bindings[5]
            , (View) bindings[11]
            );
        // Fails at construction without a component, since executeBindings calls the adapter
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // The Space in slot 2 is named mboundView3 and the LinearLayout in slot 3 is named
        // mboundView32. The names do not follow the slot numbers.
        this.mboundView3 = (Space) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView32 = (LinearLayout) bindings[3];
        this.mboundView32.setTag(null);
        this.surroundingsSectionLabelTextView.setTag(null);
        setRootTag(root);
        // On the first pass both Booleans are null: noticeHidden becomes true so the spacer is
        // gone, and the label and extra adapters receive null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    // always sets extraVisible to true
    @Override
    public final void setExtraVisible() {
        // No path in this class stores FALSE or null here again.
        this.mExtraVisible = Boolean.TRUE;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding, then requests the rebind that applies bit 0x1.
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public final void setNoticeVisible(@Nullable Boolean NoticeVisible) {
        // The raw Boolean is kept, including null. The label adapter receives it as is, while the
        // spacer uses its unboxed value.
        this.mNoticeVisible = NoticeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(373);
        super.requestRebind();
    }

    /**
     * Stored only: no view of this layout loads an image yet.
     */
    public boolean mShouldLoadImage;
    @Override
    public final void setShouldLoadImage(boolean ShouldLoadImage) {
        // No dirty bit is set and no rebind is requested, so a change here alters no view.
        this.mShouldLoadImage = ShouldLoadImage;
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
        Boolean extraVisible = mExtraVisible;
        Boolean noticeVisible = mNoticeVisible;
        boolean noticeHidden = false;

        // 0x6 is noticeVisible 0x2 or full 0x4. safeUnbox turns null into false, so null or false
        // gives noticeHidden true and the spacer gone, while TRUE gives false.
        if ((dirtyFlags & 0x6L) != 0) {
                noticeHidden = !(ViewDataBinding.safeUnbox(noticeVisible));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.mboundView3, noticeHidden);
            // Gets the raw Boolean, which may be null, unlike the spacer, which gets the negated
            // unboxed value.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.surroundingsSectionLabelTextView, noticeVisible);
        }
        // 0x5 is extraVisible 0x1 or full 0x4. A setNoticeVisible call alone (flags 0x2) gives 0x2
        // & 0x5 = 0 and leaves the extra layout as last bound.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(this.mboundView32, extraVisible);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extraVisible
        flag 1 (0x2L): noticeVisible
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
