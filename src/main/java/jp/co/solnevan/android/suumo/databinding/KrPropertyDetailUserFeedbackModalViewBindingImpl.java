/*
 * Binds the user feedback modal on the property detail screen. The public constructor maps the
 * inflated views into an eight-slot array. It hands the named views to the base class and
 * schedules a full bind. The two listener setters each store a FeedbackClickListener, set one
 * dirty bit and request a rebind. executeBindings later takes and clears the bits under the lock.
 * It then passes the primary listener to safeClick for the root frame and content layout, and the
 * secondary listener for the submit button. The invalidateAll bit covers all three views.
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

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.repository.buy.FeedbackClickListener;

public class KrPropertyDetailUserFeedbackModalViewBindingImpl extends KrPropertyDetailUserFeedbackModalViewBinding  {

    /**
     * Gives the bindings-array slot for each view found by id rather than by a binding tag; slots
     * 0 to 2 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userFbView, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.flow, 5);
        sViewsWithIds.put(R.id.sendTextView, 6);
    }
    public final FrameLayout mboundView0;

    public KrPropertyDetailUserFeedbackModalViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns an eight-entry array, slots 0
        // through 7, which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private KrPropertyDetailUserFeedbackModalViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the layout puts that view type at that slot; a different type would
        // throw ClassCastException while the binding is built.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[4]
            , (Flow) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[7]
            );
        // Fails at construction unless the component supplies SuumoBindingAdapterImpl, because
        // executeBindings calls it for every safeClick.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // The frame is the root view, so it sits in slot 0.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, so each view's tag
        // slot is left empty.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Must come after the fields are set, because the scheduled executeBindings reads
        // mboundView0, contentLayout and submitButton.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 falls inside both masks in executeBindings (0x5
                // and 0x6), so it alone rebinds all three views.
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
    public final void setPrimaryFeedbackClickListener(FeedbackClickListener FeedbackClickListener) {
        this.primaryFeedback = FeedbackClickListener;
        synchronized(this) {
            // Bit 0x1 falls only inside the 0x5 mask, so a new primary listener rebinds the root
            // frame and content layout but not the submit button.
            mDirtyFlags |= 0x1L;
        }
        // Property id 229 is sent to any callbacks registered on this binding; the rebind itself
        // is driven by the dirty bit.
        notifyPropertyChanged(229);
        requestRebind();
    }
    @Override
    public final void setSecondaryFeedbackClickListener(FeedbackClickListener SendClickListener) {
        this.secondaryFeedback = SendClickListener;
        synchronized(this) {
            // Bit 0x2 only matches the 0x6 mask, so only the submit button is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(302);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setter racing with this pass either
        // lands in the snapshot or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackClickListener feedbackClickListener = primaryFeedback;
        FeedbackClickListener sendClickListener = secondaryFeedback;
        // Example: after only setPrimaryFeedbackClickListener, dirtyFlags is 0x1, so 0x1 & 0x5 =
        // 0x1 runs this block, while 0x1 & 0x6 = 0 skips the submit button.
        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, feedbackClickListener);
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.contentLayout, feedbackClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.submitButton, sendClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackClickListener
        flag 1 (0x2L): sendClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
