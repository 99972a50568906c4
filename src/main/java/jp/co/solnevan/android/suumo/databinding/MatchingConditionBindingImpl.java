/*
 * Attaches four click handlers to the matching condition screen's buttons: one per button, except
 * the submit handler, which goes to two buttons. Each setter stores its handler, sets one dirty
 * bit under the lock, notifies observers and requests a rebind. executeBindings takes and clears
 * the bits and reassigns only the handlers whose bit, or the full-rebind bit 0x10, is set. The
 * constructor takes views already found and leaves the flags at zero.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionClickHandler;

public class MatchingConditionBindingImpl extends MatchingConditionBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.matching_condition_toolbar, 6);
        sViewsWithIds.put(R.id.matching_condition_viewpager_indicator, 7);
        sViewsWithIds.put(R.id.matching_condition_pager, 8);
        sViewsWithIds.put(R.id.buttonsView, 9);
        sViewsWithIds.put(R.id.filterView, 10);
    }
    // dirty flags: 0x1L sideListener, 0x2L closeListener, 0x4L applyListener, 0x8L submitListener,
    // 0x10L full rebind
    public long mDirtyFlags;

    public MatchingConditionBindingImpl(DataBindingComponent bindingComponent, View root, Button buttonClose,
        RelativeLayout filterView, View horizontalSeparator, Button matchingConditionApply,
        ConstraintLayout matchingConditionButtons, ViewPager2 matchingConditionPager,
        Toolbar matchingConditionToolbar, ImageView s2OdanStatusImage, Button s2OdanStatusPrev,
        Button s2OdanStatusPrevDummy, Button s2OdanStatusSetting) {
        super(bindingComponent, root, buttonClose, filterView, horizontalSeparator, matchingConditionApply,
            matchingConditionButtons, matchingConditionPager, matchingConditionToolbar, s2OdanStatusImage,
            s2OdanStatusPrev, s2OdanStatusPrevDummy, s2OdanStatusSetting);
        // This only ties the binding to the root; nothing is marked dirty, so no handler is
        // assigned until a setter or invalidateAll runs.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this single bit reassigns all
                // four handlers, null ones included.
                mDirtyFlags = 0x10L;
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
    public final void setCloseListener(View.OnClickListener CloseListener) {
        // The cast requires a MatchingConditionClickHandler or null. The bits do not follow setter
        // order (close is 0x2 while side is 0x1), so keep the setter bits and the executeBindings
        // masks in step when editing.
        this.mCloseListener = (MatchingConditionClickHandler) CloseListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(147);
        requestRebind();
    }
    @Override
    public final void setApplyListener(View.OnClickListener ApplyListener) {
        this.mApplyListener = (MatchingConditionClickHandler) ApplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(242);
        requestRebind();
    }
    @Override
    public final void setSideListener(View.OnClickListener SideListener) {
        this.mSideListener = (MatchingConditionClickHandler) SideListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }
    @Override
    public final void setSubmitListener(View.OnClickListener SubmitListener) {
        this.mSubmitListener = (MatchingConditionClickHandler) SubmitListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(310);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so bits set later belong to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MatchingConditionClickHandler sideListener = mSideListener;
        MatchingConditionClickHandler closeListener = mCloseListener;
        MatchingConditionClickHandler applyListener = mApplyListener;
        MatchingConditionClickHandler submitListener = mSubmitListener;

        // Each mask is a handler bit plus 0x10: 0x12 close, 0x14 apply, 0x11 side and 0x18 submit.
        // For example, after setApplyListener and setSideListener the flags are 0x5, so the apply
        // and prev buttons are updated and the close and submit buttons stay as they were.
        if ((dirtyFlags & 0x12L) != 0) {
            this.buttonClose.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.matchingConditionApply.setOnClickListener(applyListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.s2OdanStatusPrev.setOnClickListener(sideListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The first start's next button on the kind page goes on as the other next button does.
            this.s2OdanStatusPrevDummy.setOnClickListener(submitListener);
            // Both buttons get the same handler instance, so the handler can tell them apart only
            // through the View passed to onClick.
            this.s2OdanStatusSetting.setOnClickListener(submitListener);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
