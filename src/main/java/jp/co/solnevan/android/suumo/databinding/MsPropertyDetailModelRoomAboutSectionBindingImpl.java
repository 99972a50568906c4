/*
 * Concrete binding for the About section that wires a ModelRoomClickListener to the
 * regular-holiday layout. setClickListener stores the listener and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2; both request a rebind. executeBindings takes and clears the flags
 * under the lock. If either bit was set, it passes the layout and the current listener to the
 * component's safeClick adapter.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.ModelRoomClickListener;

public class MsPropertyDetailModelRoomAboutSectionBindingImpl extends MsPropertyDetailModelRoomAboutSectionBinding  {

    /**
     * Maps nine view resource ids to the indexes 2 to 10; the table is filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.border_view, 2);
        sViewsWithIds.put(R.id.modelRoom_name_textView, 3);
        sViewsWithIds.put(R.id.business_hours_textView, 4);
        sViewsWithIds.put(R.id.regular_holiday_textView, 5);
        sViewsWithIds.put(R.id.mailaddress_textView, 6);
        sViewsWithIds.put(R.id.comment_textView, 7);
        sViewsWithIds.put(R.id.tel_textView, 8);
        sViewsWithIds.put(R.id.free_pictView, 9);
        sViewsWithIds.put(R.id.site_annotation_textView, 10);
    }

    /**
     * Bit 0x1 marks a newly set listener and 0x2 a full rebind; the field is read and written
     * under the instance lock.
     */
    public long mDirtyFlags;

    public MsPropertyDetailModelRoomAboutSectionBindingImpl(DataBindingComponent bindingComponent, View root, View borderView, TextView businessHours, TextView comment, PictView pictView, TextView mailAddress, TextView modelRoomName, TextView regularHoliday, TextView siteAnnotation, LinearLayout regularHolidayLayout, TextView telephoneTextView) {
        super(bindingComponent, root, borderView, businessHours, comment, pictView, mailAddress, modelRoomName, regularHoliday, siteAnnotation, regularHolidayLayout, telephoneTextView);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, but nothing is lost: executeBindings tests
                // both bits, so a listener set before this call is still bound.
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
    public final void setClickListener(ModelRoomClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps any pending 0x2 full rebind alongside the listener bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that id 315 changed, before the rebind is scheduled.
        notifyPropertyChanged(315);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setClickListener call that
        // arrives while this method runs sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so the listener bound is the latest one stored; it may
        // be null if setClickListener was never called.
        ModelRoomClickListener clickListener = mClickListener;

        // 0x1: listener changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: flags 0x1 give 0x1 & 0x3 = 1, so the adapter runs; flags 0 skip the call
            // and leave the layout's earlier wiring in place.
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.regularHolidayLayout, clickListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
