/*
 * Concrete binding for the room-layout fragment whose only live work is keeping the nested
 * headline-report binding in step with this one. invalidateAll invalidates both bindings.
 * executeBindings clears its own flags and then executes the nested binding. hasPendingBindings
 * returns true when either side has work. onFieldChange sets flag 0x1 when local field 0 reports
 * property id 0, and setVariable declines every id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public class MsRoomLayoutFragmentBindingImpl extends MsRoomLayoutFragmentBinding {
    /**
     * Records that the view in slot 0 includes the headline-report section layout, whose binding
     * goes in slot 1 of a 19-slot array.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Slots 2 to 18 hold the views that have ids, and with the root in slot 0 and the include in
     * slot 1 they fill all 19 slots declared above.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change reported by the nested section, and bit 0x2 marks a full
     * invalidation.
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"fragment_buy_mspropertydetail_headline_report_section"}, new int[]{1}
                , new int[]{jp.co.solnevan.android.suumo.R.layout.fragment_buy_mspropertydetail_headline_report_section});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(jp.co.solnevan.android.suumo.R.id.room_layout_type_textView, 2);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.room_layout_textView, 3);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.occupied_area_textView, 4);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.price_range_textView, 5);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.deposit_textView, 6);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.imageLayout, 7);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.imageView, 8);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.panorama_layout, 9);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.balcony_area_textView, 10);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.roof_balcony_area_textView, 11);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.private_garden_textView, 12);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.price_room_layout_supplement_textView, 13);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.pictContainer, 14);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.flow, 15);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.infoTable, 16);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.rooms_layout, 17);
        sViewsWithIds.put(jp.co.solnevan.android.suumo.R.id.sale_price_note_textView, 18);
    }

    public MsRoomLayoutFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            TextView roomLayoutTypeTextView, TextView roomLayoutTextView, Flow flow, FrameLayout imageLayout,
            AspectImageView imageView, DgMsInfoTable infoTable, TextView occupiedAreaTextView,
            FrameLayout panoramaLayout, ConstraintLayout pictContainer, TextView balconyAreaTextView,
            TextView roofBalconyAreaTextView, TextView privateGardenTextView,
            MsPropertyDetailHeadlineReportSectionBinding headlineReportSection, TextView priceRangeTextView,
            TextView depositTextView, TextView priceRoomLayoutSupplementTextView, LinearLayout roomsLayout,
            TextView salePriceNoteTextView) {
        super(bindingComponent, root, roomLayoutTypeTextView, roomLayoutTextView, flow, imageLayout, imageView,
                infoTable, occupiedAreaTextView, panoramaLayout, pictContainer, balconyAreaTextView,
                roofBalconyAreaTextView, privateGardenTextView, headlineReportSection, priceRangeTextView,
                depositTextView, priceRoomLayoutSupplementTextView, roomsLayout, salePriceNoteTextView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, so the embedded section does
        // not fall behind this one.
        executeBindingsOn(this.headlineReportSection);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, so a pending 0x1 is dropped. executeBindings
            // treats every nonzero value the same way.
            dirtyFlags = 2L;
        }
        // The child is invalidated before the rebind request, so its flags are already set when
        // the coming pass executes it.
        this.headlineReportSection.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the synchronized block ends, so this binding's monitor is not held while
        // the child takes its own lock.
        if (headlineReportSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Local field 0 is the headline-report section. Any other id falls through and returns
        // false.
        if (localFieldId == 0) {
            MsPropertyDetailHeadlineReportSectionBinding section = (MsPropertyDetailHeadlineReportSectionBinding) variable;
            // Only property id 0, which the data-binding runtime uses for "all properties
            // changed", marks this binding dirty. A single-property notice returns false.
            if (variableId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): headlineReportSection
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
