/*
 * Concrete binding for the same list layout. The layout binds no variables, so its binding cycle
 * only tracks a single dirty flag. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set. setVariable
 * refuses every id.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;

public class NewArrivalListViewBindingImpl extends NewArrivalListViewBinding  {

    /**
     * Maps three view ids to binding slots 1 to 3. It is filled once, in the static block below,
     * when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.empty_recommend_layout, 2);
        sViewsWithIds.put(R.id.empty_notification_layout, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into views, so a binding pass only clears the flag; after
            // it, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending; requestRebind then schedules
            // executeBindings, which sets the flag back to zero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change callback never leads to a rebind.
        return false;
    }

    public NewArrivalListViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                         LinearLayout emptyNotificationLayout, LinearLayout emptyRecommendLayout,
                                         ListView listView) {
        super(bindingComponent, root, emptyNotificationLayout, emptyRecommendLayout, listView);
        // Tags the root so the binding can later be found again from its view. This constructor
        // does not call invalidateAll, so mDirtyFlags starts at zero.
        setRootTag(root);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
