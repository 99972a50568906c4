/*
 * Implements the comparison view binding with a four-bit dirty mask. Bit 0x1 marks a change in the
 * current-item binding, 0x2 a change in the line-layout binding, 0x4 a new item and 0x8 a full
 * invalidation. Setters and field callbacks OR bits in under the object lock and request a rebind.
 * executeBindings then takes and clears the mask, forwards the item to currentItemBinding when 0x4
 * or 0x8 is set, and runs both nested bindings. hasPendingBindings and invalidateAll reach into
 * the nested bindings as well, so this binding acts on the whole included tree.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;

public class MsPropertyDetailComparisonViewBindingImpl extends MsPropertyDetailComparisonViewBinding {
    /**
     * Eight view slots: indexes 0 to 3 cover the root and the two include hosts, and indexes 4 to
     * 7 cover the four id-mapped views below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Filled in the static block after the include table, giving the radio buttons and recycler
     * views slots 4 to 7.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit 0x1 is the current-item binding, 0x2 the line-layout binding, 0x4 the item variable and
     * 0x8 invalidateAll; all are read and written under the object lock.
     */
    public long dirtyFlags;

    static {
        // view: lineLayoutBinding
        String[] includedLayoutProperties_0 = new String[]{"ui_buy_mspropertydetail_comparisonview_line_layout"};	includes.setIncludes(0, includedLayoutProperties_0, new int[] {2}, new int[] {jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_comparisonview_line_layout});
        // view: currentItemBinding
        String[] includedLayoutProperties_1 = new String[]{"ui_buy_mspropertydetail_comparisonview_current_item"};	includes.setIncludes(1, includedLayoutProperties_1, new int[] {3}, new int[] {jp.co.solnevan.android.suumo.R.layout.ui_buy_mspropertydetail_comparisonview_current_item});
        viewIds = new SparseIntArray();
        // These slots follow the include indexes 2 and 3 registered just above, so the numbers
        // must not overlap them.
        viewIds.put(R.id.comparison_history_radio_button, 4);
        viewIds.put(R.id.comparison_nearby_radio_button, 5);
        viewIds.put(R.id.history_recyclerView, 6);
        viewIds.put(R.id.nearby_recyclerView, 7);
    }

    public MsPropertyDetailComparisonViewBindingImpl(DataBindingComponent bindingComponent, View root, UiBuyMspropertydetailComparisonviewCurrentItemBinding currentItemBinding, RadioButton historyRadioButton, UiBuyMspropertydetailComparisonviewLineLayoutBinding lineLayoutBinding, RadioButton nearbyRadioButton, RecyclerView historyRecyclerView, RecyclerView nearbyRecyclerView) {
        super(bindingComponent, root, currentItemBinding, historyRadioButton, lineLayoutBinding, nearbyRadioButton, historyRecyclerView, nearbyRecyclerView);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared in one locked step, so a setter that runs during this
        // pass adds fresh bits that trigger another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps the forwarded item consistent for the whole pass.
        MsPropertyDetailComparisonView.ItemVariable itemItemVariable = mItemVariable;

        // 0xc selects the item bit 0x4 and the invalidate bit 0x8. After setItemVariable the mask
        // is 0x4, and 0x4 & 0xc = 0x4, so the item is forwarded. After a nested change alone the
        // mask is 0x1, and 0x1 & 0xc = 0, so the item is not forwarded again.
        if ((dirtyFlags & 0xcL) != 0) {
            this.currentItemBinding.setItem(itemItemVariable);
        }
        // Both nested bindings run on every pass, after the item forward, so the current-item
        // binding renders the new item in the same frame.
        executeBindingsOn(lineLayoutBinding);
        executeBindingsOn(currentItemBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces, rather than ORs, any pending bits with 0x8. 0x8 alone triggers the
            // item forward in f(). The call then cascades to both nested bindings before requestRebind().
            dirtyFlags = 0x8L;
        }
        // Invalidating the nested bindings first makes every part of the included tree dirty
        // before the parent rebind is scheduled.
        lineLayoutBinding.invalidateAll();
        currentItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits here are checked first; the nested bindings are asked only when this
            // mask is empty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding that is dirty on its own keeps the parent reported as pending, so
        // executePendingBindings reaches it.
        if (lineLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (currentItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the current-item binding and local field 1 the line-layout binding,
            // matching the two fields declared in the super constructor; any other id is ignored.
            case 0 :
                return currentItemBinding((UiBuyMspropertydetailComparisonviewCurrentItemBinding) object, fieldId);
            case 1 :
                return lineLayoutBinding((UiBuyMspropertydetailComparisonviewLineLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean currentItemBinding(UiBuyMspropertydetailComparisonviewCurrentItemBinding currentItemBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; other ids return false and cause no rebind.
            case 0 :
                {
                    synchronized (this) {
                        // ORing keeps bits already pending from other sources.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean lineLayoutBinding(UiBuyMspropertydetailComparisonviewLineLayoutBinding lineLayoutBinding, int fieldId) {
        switch (fieldId) {
            // As with the current-item callback, only field id 0 counts, and it sets bit 0x2.
            case 0 :
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void setItemVariable(MsPropertyDetailComparisonView.ItemVariable itemVariable) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // item.
        this.mItemVariable = itemVariable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Observers are notified before the rebind is requested, so they see the new value at once
        // while the views update on the scheduled pass.
        notifyPropertyChanged(44);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
