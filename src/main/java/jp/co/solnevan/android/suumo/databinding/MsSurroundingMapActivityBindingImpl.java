/*
 * Concrete binding for the surrounding map screen. It binds no variables, so every override works
 * on one dirty flag. invalidateAll sets the flag under the lock and then requests a rebind, and
 * executeBindings clears it. hasPendingBindings returns true only between those calls.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingDrawerView;

public class MsSurroundingMapActivityBindingImpl extends MsSurroundingMapActivityBinding {

    /**
     * Pairs seven resource ids with indices 1 to 7: toolbar, drawer layout, the three buttons, the
     * bus stop layout and the drawer view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at zero, so a new instance has no pending bindings until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.drawer_layout, 2);
        viewIds.put(R.id.local_button, 3);
        viewIds.put(R.id.model_room_button, 4);
        viewIds.put(R.id.surrounding_button, 5);
        viewIds.put(R.id.bus_stop_layout, 6);
        viewIds.put(R.id.surrounding_drawer_view, 7);
    }

    public MsSurroundingMapActivityBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout busStopLayout, DrawerLayout drawerLayout, Button localButton, Button modelRoomButton, Button surroundingButton, MsSurroundingDrawerView surroundingDrawerView, Toolbar toolbar) {
        super(bindingComponent, root, busStopLayout, drawerLayout, localButton, modelRoomButton, surroundingButton, surroundingDrawerView, toolbar);
        // Tags the root with this binding so the binding can be retrieved from the view.
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The views are not written here, so the pass only resets the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Locked read that matches the locked writes in invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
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
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
