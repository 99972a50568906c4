/*
 * Binds the station screen layout: a toolbar, the overText view and overSwitch, an expandable
 * list, and an included rent_search_flow_footer layout that has a binding of its own. Construction
 * maps the view tree into a seven-slot array, passes the typed views to the superclass and marks
 * everything dirty. mDirtyFlags is guarded by this object's lock, and invalidation, pending checks
 * and rebinds each also reach the footer binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;

public class RentStationActivityBindingImpl extends RentStationActivityBinding {

    /**
     * The view in slot 1 holds the footer include, and the footer's binding lands in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            1, new String[] {"rent_search_flow_footer"},
            new int[] {2},
            new int[] {R.layout.rent_search_flow_footer});
        // View ids go to slots 3 to 6, which the private constructor reads back with matching
        // casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.overText, 4);
        sViewsWithIds.put(R.id.overSwitch, 5);
        sViewsWithIds.put(R.id.listview, 6);
    }

    public RentStationActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RentStationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slot 1 is the footer's container; only their tags are cleared
        // here.
        this(bindingComponent, root, (RentSearchFlowFooterBinding) bindings[2], (ExpandableListView) bindings[6],
            (SwitchCompat) bindings[5], (TextView) bindings[4], (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
    }

    public RentStationActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            RentSearchFlowFooterBinding footer, ExpandableListView listView, SwitchCompat overSwitch,
            TextView overText, Toolbar toolbar) {
        super(bindingComponent, root, footer, listView, overSwitch, overText, toolbar);
        // Uses searchFlowFooter, which the superclass constructor must already have set;
        // invalidateAll below relies on it too.
        setContainedBinding(this.searchFlowFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here.
        if (searchFlowFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; it overwrites a pending footer bit rather than adding to
            // it.
            mDirtyFlags = 2L;
        }
        searchFlowFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the footer pass, so a footer change reported during that pass
        // sets bit 0 again.
        executeBindingsOn(searchFlowFooter);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return footer((RentSearchFlowFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean footer(RentSearchFlowFooterBinding object, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all properties changed"
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // true asks for a rebind; any other fieldId returns false and leaves the flags
                // untouched.
                return true;
            }
        }
        return false;
    }

    // bit 0: footer changed, bit 1: full rebind requested
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
