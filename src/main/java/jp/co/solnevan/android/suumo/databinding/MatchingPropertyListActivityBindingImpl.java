/*
 * Binds the matching-property-list screen: it finds the toolbar, conditions view, menu view and
 * RecyclerView in the inflated layout, holds the empty and error layouts as included child
 * bindings, and pushes four variables into them. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags under the
 * lock and applies only the changes those bits select. The two visibility Booleans set the
 * included layouts' showing state and together decide whether the RecyclerView is visible.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListClickListener;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListMenuView;

public class MatchingPropertyListActivityBindingImpl extends MatchingPropertyListActivityBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; slot 1 hosts both includes, whose bindings go to slots 3 and 4 in the order
        // of the names and layout resources.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] layouts = {"matching_property_list_empty_layout", "matching_property_list_error_layout"};
        sIncludes.setIncludes(1, layouts,
            new int[] {3, 4},
            new int[] {R.layout.matching_property_list_empty_layout, R.layout.matching_property_list_error_layout});
        // Id-mapped views take slots 5 to 9; slots 0 to 2 are filled without an entry here and are
        // cast by the constructor to the root, the include host and the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.conditionView, 6);
        sViewsWithIds.put(R.id.conditionsView, 7);
        sViewsWithIds.put(R.id.coordinatorLayout, 8);
        sViewsWithIds.put(R.id.fixedMatchingListMenuView, 9);
    }

    /**
     * Bits: 0x1 menu listener, 0x2 conditionsVisible, 0x4 conditions listener, 0x8 menuVisible,
     * 0x10 full refresh; 0x20 to 0x100 are set only inside executeBindings to record which
     * visibility branch ran.
     */
    public long mDirtyFlags = -1L;
    public final MatchingPropertyListEmptyLayoutBinding emptyLayoutBinding;
    public final MatchingPropertyListErrorLayoutBinding errorLayoutBinding;

    public MatchingPropertyListActivityBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MatchingPropertyListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A layout with another view type at slot 7, 9, 2 or 5 makes these casts throw
        // ClassCastException.
        super(bindingComponent, root
            , (MatchingPropertyListConditionsView) bindings[7]
            , (MatchingPropertyListMenuView) bindings[9]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.emptyLayoutBinding = (MatchingPropertyListEmptyLayoutBinding) bindings[3];
        if( this.emptyLayoutBinding != null) {
            setContainedBinding(this.emptyLayoutBinding);
        }
        this.errorLayoutBinding = (MatchingPropertyListErrorLayoutBinding) bindings[4];
        if( this.errorLayoutBinding != null) {
            setContainedBinding(this.errorLayoutBinding);
        }
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pushes all four variables and
        // refreshes both includes.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        emptyLayoutBinding.invalidateAll();
        errorLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setOnMenuClickListener(View.OnClickListener MenuClickListener) {
        // The cast means the argument must be a MatchingPropertyListClickListener or null, or a
        // ClassCastException is thrown; executeBindings hands this listener to the error layout,
        // not to the menu view.
        this.mMenuState = (MatchingPropertyListClickListener) MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }
    @Override
    public final void setConditionsVisible(Boolean ConditionsVisible) {
        // Null is allowed: safeUnbox in executeBindings reads it as false, which hides the
        // RecyclerView.
        this.mConditionsVisible = ConditionsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public final void setOnConditionsClickListener(View.OnClickListener ConditionsClickListener) {
        this.mConditionsState = (MatchingPropertyListClickListener) ConditionsClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override
    public final void setMenuVisible(Boolean MenuVisible) {
        this.mMenuVisible = MenuVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MatchingPropertyListClickListener menuClickListener = mMenuState;
        Boolean conditionsVisible = mConditionsVisible;
        MatchingPropertyListClickListener conditionsClickListener = mConditionsState;
        Boolean menuVisible = mMenuVisible;
        // 0x1a = 0x2 | 0x8 | 0x10, the only bits that affect list visibility, so a listener-only
        // change skips this block.
        long visibilityFlags = dirtyFlags & 0x1aL;
        int viewListVisibility = 0;
        boolean conditionsVisibleValue;
        if (visibilityFlags != 0) {
            conditionsVisibleValue = ViewDataBinding.safeUnbox(conditionsVisible);
            if (visibilityFlags != 0) {
                if (conditionsVisibleValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            conditionsVisibleValue = false;
        }
        boolean menuVisibleValue;
        // menuVisible is unboxed only on the 0x40 branch; for example, conditionsVisible false
        // with menuVisible true leaves false, and the list becomes GONE.
        if ((dirtyFlags & 0x40L) != 0) {
            menuVisibleValue = ViewDataBinding.safeUnbox(menuVisible);
        }
        else {
            menuVisibleValue = false;
        }
        long visibilityFlagsAfterRead = dirtyFlags & 0x1aL;
        if (visibilityFlagsAfterRead != 0) {
            // The list is shown only while both values are true
            if (!conditionsVisibleValue) {
                menuVisibleValue = false;
            }
            if (visibilityFlagsAfterRead != 0) {
                dirtyFlags |= menuVisibleValue ? 0x100L : 0x80L;
            }
            if (!menuVisibleValue) {
                // viewListVisibility stays 0 (View.VISIBLE) only for true and true; true with null
                // gives GONE.
                viewListVisibility = View.GONE;
            }
        }
        // Each mask pairs one variable bit with 0x10: 0x14 conditions listener, 0x12
        // conditionsVisible, 0x11 menu listener, 0x18 menuVisible. After only setMenuVisible,
        // dirtyFlags is 0x8, so only the error layout's showing state and the list visibility
        // change.
        if ((dirtyFlags & 0x14L) != 0) {
            this.emptyLayoutBinding.setClickListener(conditionsClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.emptyLayoutBinding.setShowing(conditionsVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.errorLayoutBinding.setClickListener(menuClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.errorLayoutBinding.setShowing(menuVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.recyclerView.setVisibility(viewListVisibility);
        }
        // Runs the includes after their variables are set above, so the new values reach their
        // views in this pass.
        executeBindingsOn(emptyLayoutBinding);
        executeBindingsOn(errorLayoutBinding);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
