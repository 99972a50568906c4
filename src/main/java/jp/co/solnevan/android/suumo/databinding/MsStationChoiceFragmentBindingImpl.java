/*
 * Concrete binding for the station choice screen. No variables are bound, so every method works on
 * a single dirty flag. invalidateAll sets it under the lock and then requests a rebind, and
 * executeBindings clears it. hasPendingBindings reports true only between those two calls.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView;

public class MsStationChoiceFragmentBindingImpl extends MsStationChoiceFragmentBinding {

    /**
     * Pairs six resource ids with indices 1 to 6, starting with the over row's layout, text and
     * switch, then the list, the footer layout and the footer button.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at zero, so a new instance reports no pending bindings until invalidateAll is called.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.over_layout, 1);
        viewIds.put(R.id.over_textView, 2);
        viewIds.put(R.id.over_switch, 3);
        viewIds.put(R.id.listView, 4);
        viewIds.put(R.id.footer_layout, 5);
        viewIds.put(R.id.footer_button, 6);
    }

    public MsStationChoiceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, MsButtonView footerButton, LinearLayout footerLayout, ExpandableListView listView, LinearLayout overLayout, SwitchCompat overSwitch, TextView overTextView) {
        super(bindingComponent, root, footerButton, footerLayout, listView, overLayout, overSwitch, overTextView);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the pass; the exposed views are not written here.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Reads under the same lock as the writers, so a concurrent invalidateAll is never
                // missed.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Dirty before requestRebind() is called.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
