/*
 * Binds a screen whose only bound content is the included footer. This binding has no variables of
 * its own, and each pass just runs the footer's bindings. It watches the footer as local field 0,
 * forwards invalidateAll to it, and counts the footer's pending work in hasPendingBindings.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;

public class RentCityActivityBindingImpl extends RentCityActivityBinding {

    /**
     * Five slots, matching the array that mapBindings builds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 footer binding, 0x2 invalidate all
    public long mDirtyFlags;

    static {
        String[] layouts = {"rent_search_flow_footer"};
        // The include sits inside the view at slot 1, and its binding is stored at slot 2.
        sIncludes.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.rent_search_flow_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(footerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Forwarding makes the footer rewrite all of its views on the next pass.
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            RentSearchFlowFooterBinding binding = (RentSearchFlowFooterBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    public RentCityActivityBindingImpl(DataBindingComponent component, View view) {
        // Slot 0 is the root, 1 the row holding the footer include (2), 3 the toolbar and 4 the
        // list.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Delegates to the public constructor first, which calls invalidateAll, and only then clears
     * the tags on slots 0 and 1.
     */
    private RentCityActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (RentSearchFlowFooterBinding) bindings[2], (RecyclerView) bindings[4],
                (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
    }

    public RentCityActivityBindingImpl(DataBindingComponent component, View view,
            RentSearchFlowFooterBinding footerBinding, RecyclerView recyclerView, Toolbar toolbar) {
        super(component, view, footerBinding, recyclerView, toolbar);
        // Registers the footer as a contained binding so its rebinds are driven from this binding.
        setContainedBinding(this.footerBinding);
        setRootTag(view);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
