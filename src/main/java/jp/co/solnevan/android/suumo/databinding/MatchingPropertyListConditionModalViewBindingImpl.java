/*
 * Binds the condition modal layout. The constructor collects thirteen views into a slot array,
 * hands twelve of them to the base class, keeps one frame as mboundView1, and marks everything
 * dirty. Each setter stores its value, sets one bit in mDirtyFlags, notifies observers and
 * requests a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views whose bits are set. Listeners and summary text therefore reach the views only once a
 * binding pass has run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalClickListener;

public class MatchingPropertyListConditionModalViewBindingImpl extends MatchingPropertyListConditionModalViewBinding {

    /**
     * Maps layout ids to slots 4 to 12 of the bindings array; slots 0 to 3 hold the root and the
     * three views the binding pass writes to.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modalView, 4);
        sViewsWithIds.put(R.id.typeView, 5);
        sViewsWithIds.put(R.id.priceSliderView, 6);
        sViewsWithIds.put(R.id.occupiedAreaSliderView, 7);
        sViewsWithIds.put(R.id.roomLayoutView, 8);
        sViewsWithIds.put(R.id.walkTimeView, 9);
        sViewsWithIds.put(R.id.busToggle, 10);
        sViewsWithIds.put(R.id.buildingAgeView, 11);
        sViewsWithIds.put(R.id.searchTextView, 12);
    }

    public final android.widget.FrameLayout mboundView1;
    /**
     * Starts with every bit set, so any mask test in executeBindings passes until the flags are
     * first overwritten; bit meanings are listed in the flag mapping at the end of the class.
     */
    public long mDirtyFlags = -1L;

    public MatchingPropertyListConditionModalViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and returns a 13-slot array, which the
        // private constructor unpacks by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private MatchingPropertyListConditionModalViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView) bindings[11]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalToggleView) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView) bindings[7]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSliderView) bindings[6]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalRoomLayoutView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalTypeView) bindings[5]
            , (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.ui.MatchingPropertyListConditionModalSingleSliderView) bindings[9]
            );
        // Throws at construction if there is no binding component to supply the adapter that
        // executeBindings calls, instead of failing on the first rebind.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags the layout used to locate these views, leaving each view's tag free.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.layoutContainer.setTag(null);
        this.summaryText.setTag(null);
        // Links this binding to root so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit: it falls inside all three masks in executeBindings
                // (0xc, 0x9 and 0xa), so every bound view is rewritten.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id that matches none of the three branches changes nothing and returns false, so the
        // caller knows the variable is not part of this layout.
        if (294 == variableId) {
            setLayoutClickListener((View.OnClickListener) variable);
        }
        else if (228 == variableId) {
            setModalClickListener((View.OnClickListener) variable);
        }
        else if (379 == variableId) {
            setSummary((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLayoutClickListener(View.OnClickListener LayoutClickListener) {
        // The cast throws ClassCastException unless the listener is a
        // MatchingPropertyListConditionModalClickListener; null passes the cast.
        this.mLayoutClickListener = (MatchingPropertyListConditionModalClickListener) LayoutClickListener;
        synchronized(this) {
            // Bit 0x1 falls only under mask 0x9, so this change rebinds layoutContainer alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(294);
        super.requestRebind();
    }
    @Override
    public final void setModalClickListener(View.OnClickListener ModalClickListener) {
        this.mModalClickListener = (MatchingPropertyListConditionModalClickListener) ModalClickListener;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0xc, so only mboundView1 receives the new listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public final void setSummary(java.lang.String Summary) {
        this.mSummary = Summary;
        synchronized(this) {
            // Example: after only setSummary the flags are 0x2. Then 0x2 & 0xa is non-zero, while
            // 0x2 & 0xc and 0x2 & 0x9 are zero, so only summaryText is updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, rather than being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter runs meanwhile.
        MatchingPropertyListConditionModalClickListener layoutClickListener = mLayoutClickListener;
        java.lang.String summary = mSummary;
        MatchingPropertyListConditionModalClickListener modalClickListener = mModalClickListener;

        if ((dirtyFlags & 0xcL) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, modalClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.layoutContainer, layoutClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
        }
    }

    /* flag mapping
        flag 0 (0x1L): layoutClickListener
        flag 1 (0x2L): summary
        flag 2 (0x4L): modalClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
