/*
 * Binds the condition row layout. The constructor pulls four views into slots, passes the two text
 * views to the base class, keeps slot 1 as the clickable container, and marks everything dirty.
 * setClickListener records the listener and sets bit 0x1; executeBindings then applies that
 * listener to mboundView1 through the adapter. Neither text view receives any value from this
 * class.
 */
package jp.co.solnevan.android.suumo.databinding;


import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyListConditionViewBindingImpl extends MatchingPropertyListConditionViewBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor passes slot 3 as areaConditionTextView and slot 2 as
        // typeConditionTextView, matching the base constructor's parameter order.
        sViewsWithIds.put(R.id.type_condition_textView, 2);
        sViewsWithIds.put(R.id.area_condition_textView, 3);
    }

    public final android.widget.LinearLayout mboundView1;
    public long mDirtyFlags = -1L;

    public MatchingPropertyListConditionViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MatchingPropertyListConditionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Fails at construction if the binding component cannot supply the adapter that
        // executeBindings uses.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidate reapplies the listener even
                // when it is still null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (231 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        // Stored without a cast, so any View.OnClickListener or null is accepted.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(231);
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
            // Clearing inside the lock lets a concurrent setClickListener set a new bit for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 covers the listener bit and the full-refresh bit. Either 0x1 after
        // setClickListener or 0x2 after invalidateAll reapplies the current listener.
        if ((dirtyFlags & 0x3L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, clickListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
