/*
 * Binds the conditions bar. The constructor gathers eight views, passes three of them to the base
 * class, keeps two containers as mboundView1 and mboundView2, and marks everything dirty. Each
 * setter stores a listener, sets its own bit and requests a rebind. executeBindings applies the
 * tab listener to mboundView1 and the button listener to mboundView2, but only when the matching
 * bit is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.matching.listeners.ConditionsClickListener;

import jp.co.solnevan.android.suumo.R;

public class MatchingPropertyListConditionsViewBindingImpl extends MatchingPropertyListConditionsViewBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3, 7 and 5 go to the base class as the area text view, the button layout and the
        // scroll view, in that parameter order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_condition_textView, 3);
        sViewsWithIds.put(R.id.conditions_tab_layout, 4);
        sViewsWithIds.put(R.id.conditions_scroll_view, 5);
        sViewsWithIds.put(R.id.settingall_button_textView, 6);
        sViewsWithIds.put(R.id.conditions_button_layout, 7);
    }

    public final android.widget.LinearLayout mboundView1;
    public final android.widget.LinearLayout mboundView2;
    public long mDirtyFlags = -1L;

    public MatchingPropertyListConditionsViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MatchingPropertyListConditionsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[5]
            );
        // Fails at construction if the binding component cannot supply the adapter used for both
        // containers.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so a full invalidate reapplies both
                // listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 231 routes to the button listener and 145 to the tab listener; any other id returns
        // false.
        if (231 == variableId) {
            setButtonListener((View.OnClickListener) variable);
        }
        else if (145 == variableId) {
            setTabListener((ConditionsClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setButtonListener(View.OnClickListener ButtonListener) {
        // The cast throws ClassCastException unless the argument is a ConditionsClickListener;
        // null passes.
        this.mButtonListener = (ConditionsClickListener) ButtonListener;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0x6, so only mboundView2 is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }
    @Override
    public final void setTabListener(ConditionsClickListener TabListener) {
        this.mTabListener = TabListener;
        synchronized(this) {
            // Example: flags of 0x1 give 0x1 & 0x5 = 0x1 and 0x1 & 0x6 = 0, so only mboundView1
            // changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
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
            // The snapshot is taken and cleared under the lock, so a setter called during this
            // pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionsClickListener tabListener = mTabListener;
        ConditionsClickListener buttonListener = mButtonListener;

        if ((dirtyFlags & 0x5L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView1, tabListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView2, buttonListener);
        }
    }

    /* flag mapping
        flag 0 (0x1L): tabListener
        flag 1 (0x2L): buttonListener
        flag 2 (0x4L): null
    flag mapping end*/
}
