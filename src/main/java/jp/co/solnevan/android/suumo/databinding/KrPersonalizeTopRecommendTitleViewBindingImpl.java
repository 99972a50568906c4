/*
 * Binds the recommendation title view by attaching a ClickListenerAdapter, received through
 * setItemVariable, to the subtitle text view as its click listener. The setter stores the adapter,
 * sets bit 0x2 and requests a rebind. executeBindings takes and clears the flags and reapplies the
 * listener when the listener bit or the invalidate-all bit 0x4 is set. The title text view
 * receives no bound value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.ui.adapter.ClickListenerAdapter;

public class KrPersonalizeTopRecommendTitleViewBindingImpl extends KrPersonalizeTopRecommendTitleViewBinding {

    /**
     * Ids of views that are found but not bound, mapped to slots 2 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.KrPersonalizeTopHistoryViewCassette, 2);
        sViewsWithIds.put(R.id.matching_condition_sub_title, 3);
        sViewsWithIds.put(R.id.matching_condition_title, 4);
    }

    /**
     * Views arrive from the caller and are only stored and tagged.
     */
    public KrPersonalizeTopRecommendTitleViewBindingImpl(Object _bindingComponent, View _root
        , TextView subTitleTextView
        , TextView titleTextView
        ) {
        super(_bindingComponent, _root, subTitleTextView, titleTextView);
        setRootTag(_root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 is unused in this binding; 0x4 alone meets the 0x6 mask checked in
                // executeBindings.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItemVariable(ClickListenerAdapter ItemVariable) {
        // The adapter is stored in the listener field, so whatever it does when clicked is what
        // the subtitle does.
        this.mClickListener = ItemVariable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 170 after the value changes and before the rebind is requested.
        notifyPropertyChanged(170);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a call made during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Mask 0x6 is the listener bit 0x2 or invalidate-all 0x4; for example, setItemVariable
        // gives 0x2 and the subtitle listener is reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.subTitleTextView, clickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
